package app.sdk.bridge;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;
import androidx.lifecycle.LifecycleObserver;

import com.adbridge.AdNativeBridge;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ha.cx.TrackingManager;
import ads.manager.core.AdManager3;
import app.sdk.core.base.order.AdSdkRegistry;
import app.sdk.core.base.order.state.OrderData;
import app.sdk.core.base.order.state.OrderDataV3;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.asset.store.MainThreadExecutor;
import app.sdk.core.base.util.PrefsStore;
import app.asset.store.PrefsStore2;
import app.config.remote.AdConfig;
import app.boot.SdkManager;
import app.remote.StatReporter;
import app.ui.dialog.ConfigReader;
import app.ui.dialog.OrderPayManager;
import app.sdk.ui.dialog.PayParams;
import java.util.HashMap;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class GameSdkBridge implements LifecycleObserver, EmptyMarker {
    public Context context;
    private PayParams mPayParams;
    public int bannerCount;

    public void gameSystemReport(int i, String str, int i2, int i3, int i4, String str2, String str3, String str4) {
        String replace = str2;
        String replace2 = str3;
        String replace3 = str4;
        if (replace != null) {
            replace = replace.replace(HexDecryptUtils.decrypt(new byte[]{}, 80), HexDecryptUtils.decrypt(new byte[]{}, 197));
        }
        if (replace2 != null && !replace2.isEmpty()) {
            replace2 = replace2.replace(HexDecryptUtils.decrypt(new byte[]{}, 24), Base64DecryptUtils.decrypt(new byte[]{}, 87));
        }
        if (replace3 != null && !replace3.isEmpty()) {
            replace3 = replace3.replace(HexDecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 210));
        }
        SdkManager.getInstance3().reportDetailed(i, str, i2, i3, i4, replace, replace2, replace3);
    }

    public void gameSystemLogin(int i, String str, String str2, String str3, String str4, int i2, int i3, int i4, int i5, String str5, String str6, String str7, String str8) {
        String str9 = str5;
        if (str9 != null) {
            str9 = str9.replace(HexDecryptUtils.decrypt(new byte[]{}, 232), Base64DecryptUtils.decrypt(new byte[]{}, 206));
        }
        // When enabled, the stored value replaces the one passed in by the game
        if (AdConfig.getInstance().isPreloadEnabled()) {
            SdkManager.getInstance3().reportFullEvent(i, str, str2, str3, str4, i2, i3, i4, i5, str9, PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 196), ""), str7, str8);
            return;
        }
        SdkManager.getInstance3().reportFullEvent(i, str, str2, str3, str4, i2, i3, i4, i5, str9, str6, str7, str8);
    }

    public void useCDKey(String str) {
        StatReporter.fetchResultAsync(str, new StatReporter.ResultCallback() {
            @Override
            public void onResult(final StatReporter.ReportResult reportResult) {
                MainThreadExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(HexDecryptUtils.decrypt(new byte[]{}, 235), HexDecryptUtils.decrypt(new byte[]{}, 24));
                        GameSdkBridge.this.showToast(reportResult.token);
                        EventBus.getDefault().post(new MessageArgs(14, reportResult.key, reportResult.region, reportResult.token));
                    }
                });
            }
        });
    }

    public void sumbitRankData(String str, int i, int i2, int i3, int i4) {
    }

    public String wordFilter(String str) {
        return SdkManager.getInstance3().convertText(str);
    }

    public void getLoginNoticeConfig() {
        SdkManager.getInstance3().queryRecords();
    }

    public void openFeedback(String str) {
        SdkManager.getInstance3().reportUserInfo(str, "");
    }

    public void wordFilterUpdate() {
        SdkManager.getInstance3().clearSession();
    }

    public void openFeedback(String str, String str2) {
        SdkManager.getInstance3().reportUserInfo(str, str2);
    }

    public int getGiftCtrlFlagUse(int i) {
        return -1;
    }

    public void updateADCfg() {
        SdkManager.getInstance3().pauseSdk();
    }

    public void xyxAdClickExposure(boolean z, String str) {
        AdConfigManager.getInstance().notifyListener(z, str);
    }

    public void openMiniProgram(String str, String str2) {
    }

    public void closeBanner() {
    }

    public int getButtonType(int i) {
        return 0;
    }

    public void notifyNotification(int i, String str, long j, int i2, HashMap<String, String> hashMap) {
    }

    public void startLevel(String str) {
        TrackingManager.getInstance().startLevel(str);
    }

    public void use(String str, int i, double d) {
        TrackingManager.getInstance().use(str, i, d);
    }

    public void bonus(String str, int i, double d, int i2) {
        TrackingManager.getInstance().bonus(str, i, d, i2);
    }

    public void TJCustomEvent(String str, String str2) {
        TrackingManager.getInstance().event(this.context, str, str2);
    }

    public void TJCustomEvent(String str, HashMap<String, String> hashMap) {
        TrackingManager.getInstance().event(this.context, str, hashMap);
    }

    public void updateOrderState(String str) {
        OrderData orderData = AdSdkRegistry.orderData;
        if (orderData != null) {
            orderData.setState(str);
        }
    }

    public void updateOrderStateV3(String str) {
        OrderDataV3 orderDataV3 = AdSdkRegistry.orderDataV3;
        if (orderDataV3 != null) {
            orderDataV3.setState(str);
        }
    }

    public void openAd(final String str, final int i, final int i2, final int i3, final int i4) {
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 214), Base64DecryptUtils.decrypt(new byte[]{}, 163) + str);
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (AdNativeBridge.isAdShowing(str)) {
                    GameSdkBridge.this.closeAd(str);
                }
                if (str.equals(Base64DecryptUtils.decrypt(new byte[]{}, 59))) {
                    GameSdkBridge gameSdkBridge = GameSdkBridge.this;
                    int i = gameSdkBridge.bannerCount;
                    // Only the first banner request goes to the handler; later ones fall through
                    if (i <= 0) {
                        gameSdkBridge.bannerCount = i + 1;
                        Handler handler = gameSdkBridge.mHandler;
                        handler.sendMessage(handler.obtainMessage(1));
                        return;
                    }
                }
                boolean tryShowAd = AdManager3.getManager().tryShowAd(str, i, i3, i4);
                EventBus.getDefault().post(new MessageArgs(20, tryShowAd, str));
                GameSdkBridge.this.mHandler.sendMessage(GameSdkBridge.this.mHandler.obtainMessage(0));
            }
        });
    }

    public void orderPay(int i, int i2) {
        OrderPayManager.getInstance().orderPay(i, i2);
    }

    public void orderPay(int i, String str) {
        OrderPayManager.getInstance().orderPay(i, str);
    }

    public void orderPay(int i, int i2, String str) {
        OrderPayManager.getInstance().orderPay(i, i2, str);
    }

    public void orderPay(int i, int i2, int i3, String str) {
        OrderPayManager.getInstance().orderPay(i, i2, i3, str);
    }

    public void orderPay(final int i, final int i2, final String str, final String str2, final int i3, final String str3, final String str4, final String str5) {
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().orderPay(i, i2, str, str2, i3, str3, str4, str5, HexDecryptUtils.decrypt(new byte[]{}, 234));
            }
        });
    }

    public void orderPay(int i, int i2, String str, String str2, int i3, String str3, String str4, String str5, String str6) {
        ConfigReader defaultFeeInfo = OrderPayManager.getInstance().getDefaultFeeInfo();
        if (defaultFeeInfo != null) {
            ConfigReader.ConfigItem findItemById = defaultFeeInfo.findItemById(i);
            if (findItemById != null) {
                int sortOrder = findItemById.getSortOrder();
                OrderPayManager.getInstance().orderPay(i, sortOrder, getDefaultPayType(), str, str2, i3, str3, str4, str5, str6);
            }
        }
    }

    public void orderPay(HashMap<String, String> hashMap) {
        if (!hashMap.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 241))) {
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 123), "" + getDefaultPayType());
        }
        OrderPayManager.getInstance().orderPay(0, hashMap);
    }

    public void orderPay(int i, HashMap<String, String> hashMap) {
        if (!hashMap.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 2))) {
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 189), "" + getDefaultPayType());
        }
        OrderPayManager.getInstance().orderPay(i, hashMap);
    }

    public void orderPay(boolean z, String str) {
        try {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 249), Base64DecryptUtils.decrypt(new byte[]{}, 255) + str);
            HashMap parseJsonMap = PrefsStore2.parseJsonMap(str);
            if (!parseJsonMap.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 74))) {
                parseJsonMap.put(HexDecryptUtils.decrypt(new byte[]{}, 227), "" + getDefaultPayType());
            }
            if (z) {
                OrderPayManager.getInstance().orderPay(1, parseJsonMap);
            } else {
                OrderPayManager.getInstance().orderPay(0, parseJsonMap);
            }
        } catch (Exception e2) {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 67) + e2.toString());
        }
    }

    public void orderPay(String str) {
        try {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 19), Base64DecryptUtils.decrypt(new byte[]{}, 55) + str);
            HashMap parseJsonMap = PrefsStore2.parseJsonMap(str);
            if (!parseJsonMap.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 67))) {
                parseJsonMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 244), "" + getDefaultPayType());
            }
            if (Objects.equals(parseJsonMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 217)), HexDecryptUtils.decrypt(new byte[]{}, 108))) {
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 76));
                OrderPayManager.getInstance().orderPay(1, parseJsonMap);
                return;
            }
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{-37, -70, -41, -78, -1, -98, -16, -111, -10, -109, -31}, 156), HexDecryptUtils.decrypt(new byte[]{}, 99));
            OrderPayManager.getInstance().orderPay(0, parseJsonMap);
        } catch (Exception e2) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 32), HexDecryptUtils.decrypt(new byte[]{}, 1) + e2.toString());
        }
    }

    public void showPayFailDialog() {
        if (this.mHandler != null) {
            this.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (GameSdkBridge.this.mPayParams != null) {
                        OrderPayManager.getInstance().showPayFailDialog(GameSdkBridge.this.context, GameSdkBridge.this.mPayParams);
                    }
                }
            });
        }
    }

    public void showToast(String str) {
        Toast.makeText(this.context, str, 0).show();
    }

    public interface ExitCallback {
        void onExit();
    }

    public interface NoticeConfigListener {
        void onFailure(boolean z, String str);

        void onSuccess(boolean z, String str);
    }

    public interface ResultCallback {
        void onResult(boolean z, String str);
    }
}
