/*
 * Passes analytics callbacks on to the Umeng SDK. isEnabled starts the SDK, and the two pay
 * callbacks go straight to UMGameAgent. The activity callbacks, onEvent and onEventValue do
 * nothing. onEventMap copies the caller's map, adds extra entries and converts it with
 * UmengTracker.buildParams. It then sends one or two events, whose names are built from a suffix
 * chosen by the event name.
 */
package com.evtelin.report;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.reyun.tracking.utils.az;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import app.sdk.umeng.UmengTracker;
import app.asset.store.LogUtil;
import app.analytics2.AnalyticsListener;

import java.util.HashMap;

public class StatsReporter extends AnalyticsListener {
    private static final String logTag = null;

    @Override
    public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onActivityDestroy(Activity activity) {
    }

    @Override
    public void onActivityPause(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int i, int i2, Intent intent) {
    }

    @Override
    public void onActivityResume(Activity activity) {
    }

    @Override
    public boolean isEnabled(Context context) {
        // This runs on every call, unlike UmengEventTracker.init, which starts the SDK only once,
        // and it always reports the listener as enabled.
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 203), Base64DecryptUtils.decrypt(new byte[]{}, 247));
        UmengTracker.initSdk(context);
        return true;
    }

    @Override
    public void onEvent(Context context, String str) {
    }

    @Override
    public void onEventMap(Context context, String eventName, HashMap<String, String> params) {
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 60) + eventName);
        // The suffix stays empty unless eventName equals one of the six constants below, and an
        // empty suffix sends the event under its own name. eventName must not be null.
        String eventSuffix = "";
        if (eventName.equals(HexDecryptUtils.decrypt(new byte[]{}, 51))) {
            eventSuffix = HexDecryptUtils.decrypt(new byte[]{}, 99);
        } else if (eventName.equals(HexDecryptUtils.decrypt(new byte[]{}, 55))) {
            eventSuffix = HexDecryptUtils.decrypt(new byte[]{}, 125);
        } else if (eventName.equals(HexDecryptUtils.decrypt(new byte[]{}, 78))) {
            eventSuffix = Base64DecryptUtils.decrypt(new byte[]{}, 252);
        } else if (eventName.equals(HexDecryptUtils.decrypt(new byte[]{}, 231))) {
            eventSuffix = HexDecryptUtils.decrypt(new byte[]{}, 23);
        } else if (eventName.equals(HexDecryptUtils.decrypt(new byte[]{}, 160))) {
            eventSuffix = HexDecryptUtils.decrypt(new byte[]{}, 18);
        } else if (eventName.equals(HexDecryptUtils.decrypt(new byte[]{}, 140))) {
            eventSuffix = Base64DecryptUtils.decrypt(new byte[]{}, 218);
        }
        HashMap<String, Object> tmpMap = new HashMap<>();
        // params must not be null. One key is skipped and every other entry is copied, so the
        // caller's map is only read.
        for (String key : params.keySet()) {
            if (Base64DecryptUtils.decrypt(new byte[]{}, 95).equals(key)) {
                continue;
            }
            String value = params.get(key);
            // values of matching keys are sent as integers when they parse
            if (key.contains(HexDecryptUtils.decrypt(new byte[]{}, 12)) && !TextUtils.isEmpty(value)) {
                try {
                    tmpMap.put(key, Integer.valueOf(value));
                } catch (Exception ex) {
                    // Integer.valueOf throws NumberFormatException for a decimal, stray text or a
                    // value beyond int range, so the raw string is kept instead. A value of 12
                    // becomes the Integer 12, while 1.5 stays a String.
                    tmpMap.put(key, value);
                }
            } else {
                tmpMap.put(key, value);
            }
        }
        // These three entries are always added and overwrite any copied entry with the same key.
        // The next two are added only when their values are non-empty.
        tmpMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 36), az.TySEDAtcyculdjjnPW());
        tmpMap.put(HexDecryptUtils.decrypt(new byte[]{}, 26), az.fYeWqSbsZoNdAWKyIZ());
        tmpMap.put(HexDecryptUtils.decrypt(new byte[]{}, 169), az.enHqKNciQY());
        if (!TextUtils.isEmpty(az.SgloZOlk())) {
            tmpMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 125), az.SgloZOlk());
        }
        if (!TextUtils.isEmpty(az.JubhiyjcvFvgccOYLnJU())) {
            tmpMap.put(HexDecryptUtils.decrypt(new byte[]{}, 38), az.JubhiyjcvFvgccOYLnJU());
        }
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 15), HexDecryptUtils.decrypt(new byte[]{}, 108) + eventName + Base64DecryptUtils.decrypt(new byte[]{}, 52) + eventSuffix + Base64DecryptUtils.decrypt(new byte[]{}, 82) + tmpMap.toString());
        // The log above shows tmpMap before this conversion, and reParams is the map both branches
        // send.
        HashMap reParams = UmengTracker.buildParams(tmpMap);
        if (eventSuffix.length() > 0) {
            // For three particular names an extra event is sent first, so those names produce two
            // events per call.
            if (eventName.equals(Base64DecryptUtils.decrypt(new byte[]{}, 199)) || eventName.equals(HexDecryptUtils.decrypt(new byte[]{}, 186)) || eventName.equals(HexDecryptUtils.decrypt(new byte[]{}, 67))) {
                MobclickAgent.onEventObject(context, HexDecryptUtils.decrypt(new byte[]{}, 219) + params.get(HexDecryptUtils.decrypt(new byte[]{}, 170)) + HexDecryptUtils.decrypt(new byte[]{}, 74) + eventSuffix, reParams);
            }
            String paramValue = params.get(Base64DecryptUtils.decrypt(new byte[]{}, 142));
            // If the suffix contains a given substring, the middle part is a fixed string;
            // otherwise it is a param value. A missing key yields null, which concatenation writes
            // as the text null.
            String eventPart = eventSuffix.contains(HexDecryptUtils.decrypt(new byte[]{}, 97)) ? HexDecryptUtils.decrypt(new byte[]{}, 29) : paramValue;
            MobclickAgent.onEventObject(context, Base64DecryptUtils.decrypt(new byte[]{}, 150) + params.get(HexDecryptUtils.decrypt(new byte[]{}, 125)) + Base64DecryptUtils.decrypt(new byte[]{}, 64) + eventPart + Base64DecryptUtils.decrypt(new byte[]{}, 217) + eventSuffix, reParams);
        } else {
            MobclickAgent.onEventObject(context, eventName, reParams);
        }
    }

    @Override
    public void onEventValue(Context context, String str, String str2) {
    }

    @Override
    public void onPay(double d, double d2, int i) {
        // The pay type i goes through unchanged, whereas UmengEventTracker.pay maps it with
        // convertPayType first.
        UMGameAgent.pay(d, d2, i);
    }

    @Override
    public void onPayDetailed(double d, String str, int i, double d2, int i2) {
        UMGameAgent.pay(d, str, i, d2, i2);
    }
}
