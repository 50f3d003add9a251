/*
 * Adapts the AnalyticsBase hooks to the Umeng and UMGameAgent SDKs. applicationOnCreate
 * pre-initializes the SDK, and init starts it once and sets the inited flag. Only the resume,
 * pause and destroy hooks check that flag. Events get common params from
 * UmengTracker.buildCommonParams, with an int conversion for one event id. Pay calls remap their
 * pay type through convertPayType.
 */
package com.evtelin.umeng;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.reyun.tracking.utils.az;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import app.sdk.analytics.AnalyticsBase;
import app.sdk.umeng.UmengTracker;
import app.asset.store.DeviceUtils;
import app.asset.store.LogUtil;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class UmengEventTracker extends AnalyticsBase {

    private static final String TAG = null;
    /**
     * Set by init and never reset. Until then, onResume, onPause and onDestroy return early, while
     * page, profile, event and game calls are not gated.
     */
    private boolean inited = false;

    /**
     * Returns a two-element array with the device id and MAC. Both stay null when context is null,
     * and exceptions are swallowed, so if getMac throws, info[0] keeps its value and info[1] stays
     * null.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] info = new String[2];
        if(context != null) {
            try {
                info[0] = DeviceConfig.getDeviceIdForGeneral(context);
                info[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
                ;
            }
        }

        return info;
    }

    @Override
    public void applicationAttachBaseContext(Application application) {
    }

    @Override
    public void applicationOnCreate(Application application) {
        // Runs at application creation, before init. It passes a value read through
        // DeviceUtils.getMetaDataValue and a value from az.
        UMConfigure.preInit(application, DeviceUtils.getMetaDataValue(application, HexDecryptUtils.decrypt(new byte[]{}, 173)), az.MNusy());
    }

    @Override
    public void onActivityResult(Activity activity, int i, int i2, Intent intent) {
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        if (!this.inited) {
            return;
        }
        MobclickAgent.onKillProcess(activity);
    }

    @Override
    public void onPageEnd(String str) {
        MobclickAgent.onPageEnd(str);
    }

    @Override
    public void onPageStart(String str) {
        MobclickAgent.onPageStart(str);
    }

    @Override
    public void onPause(Activity activity) {
        if (!this.inited) {
            return;
        }
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (!this.inited) {
            return;
        }
        MobclickAgent.onResume(activity);
    }

    @Override
    public void profileSignIn(String str) {
        MobclickAgent.onProfileSignIn(str);
    }

    @Override
    public void profileSignIn(String str, String str2) {
        MobclickAgent.onProfileSignIn(str, str2);
    }

    @Override
    public void profileSignOff() {
        MobclickAgent.onProfileSignOff();
    }

    @Override
    public void setDebugMode(boolean z) {
    }

    @Override
    public void setOpenGLContext(GL10 gl10) {
    }

    @Override
    public void event(Context context, String str) {
        // Passes null as the source, so the event carries only what buildCommonParams produces
        // from null.
        event(context, str, (HashMap<String, String>) null);
    }

    @Override
    public void event(Context context, String eventId, HashMap<String, String> source) {
        //debug log of event id and params
        HashMap<String, Object> params = UmengTracker.buildCommonParams(source);
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 110) + eventId + HexDecryptUtils.decrypt(new byte[]{}, 91) + params);
        //change value to int base on eventName
        if(TextUtils.equals(eventId, Base64DecryptUtils.decrypt(new byte[]{}, 162)) && params.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 251))) {
            try {
                String rawValue = (String) params.get(HexDecryptUtils.decrypt(new byte[]{}, 44));
                params.remove(HexDecryptUtils.decrypt(new byte[]{}, 52));
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 240), Integer.parseInt(rawValue));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // An empty map is sent as null rather than as an empty map.
        if(params.size() == 0) {
            MobclickAgent.onEventObject(context, eventId, null);
        } else {
            MobclickAgent.onEventObject(context, eventId, params);
        }
    }

    @Override
    public void event(Context context, String str, String str2) {
        // The key is the event id itself and the value is str2, so ("level", "3") becomes
        // {level=3}.
        HashMap hashMap = new HashMap();
        hashMap.put(str, str2);
        event(context, str, (HashMap<String, String>) hashMap);
    }

    @Override
    public void eventValue(Context context, String str, HashMap<String, String> hashMap, int i) {
        MobclickAgent.onEventValue(context, str, hashMap, i);
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> list) {
        MobclickAgent.setFirstLaunchEvent(context, list);
    }

    @Override
    public void bonus(double d, int i) {
        UMGameAgent.bonus(d, i);
    }

    @Override
    public void buy(String item, int number, double price) {
        UMGameAgent.buy(item, number, price);
    }

    @Override
    public void bonus(String type, int count, double amount, int coins) {
        UMGameAgent.bonus(type, count, amount, coins);
    }

    @Override
    public void failLevel(String str, String str2) {
        // str2 is ignored and only the level name is reported, and finishLevel does the same.
        UMGameAgent.failLevel(str);
    }

    @Override
    public void finishLevel(String str, String str2) {
        UMGameAgent.finishLevel(str);
    }

    @Override
    public void pay(double d, double d2, int i) {
        // convertPayType maps the pay type first, so 120 is reported as 70.
        UMGameAgent.pay(d, d2, convertPayType(i));
    }

    @Override
    public void pay(double d, String str, int i, double d2, int i2) {
        UMGameAgent.pay(d, str, i, d2, convertPayType(i2));
    }

    @Override
    public void setPlayerLevel(int level) {
        UMGameAgent.setPlayerLevel(level);
    }

    @Override
    public void startLevel(String str) {
        UMGameAgent.startLevel(str);
    }

    @Override
    public void use(String item, int number, double price) {
        UMGameAgent.use(item, number, price);
    }

    @Override
    public boolean init(Context context) {
        if (!this.inited) {
            // initSdk runs only on the first call. The flag is set either way and true is always
            // returned, so later calls do nothing more.
            UmengTracker.initSdk(context);
        }
        this.inited = true;
        return true;
    }

    // maps 1..29 to 21..49 and 100..149 to 50..99; anything else becomes 1
    private static int convertPayType(int sourceType) {
        // The default of 1 covers 0, negatives, 30..99 and 150 and up. For example, 5 gives 25, 29
        // gives 49, 100 gives 50 and 149 gives 99, and the final check keeps results within 1..99.
        int result = 1;
        if (sourceType >= 1 && sourceType <= 29) {
            result = sourceType + 20;
        }
        else if (sourceType >= 100 && sourceType < 150) {
            result = sourceType + 50 - 100;
        }
        return result > 0 && result < 100 ? result : 1;
    }
}
