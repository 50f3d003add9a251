package app.sdk.bridge;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.netcash.NetCashApi;
import com.sdkconfig.ConfigBridge;
import com.ha.cx.TrackingManager;
import com.qy.pp.SocialAgentManager;
import com.reyun.tracking.utils.az;
import com.reporter.KafkaReporter;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.sdk.core.base.plugin.AdSdkRegistry;
import app.settings.AppSettings;
import app.ui.dialog.OrderPayManager;
import app.ui.dialog.ConfigReader;
import app.ui.dialog.SyncManager;
import ads.manager.core.AdInfo;
import ui.ad.view.NativeAdData2;
import app.bridge.SdkInitCallback;
import app.bridge.SdkStub;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class GameSdkBridge implements LifecycleObserver, BridgeApi {
    
    public Context context;

    public boolean isInit;
    public boolean isKey;

    public int keyTime = 6;

    /**
     * 是否红包模块存在
     */
    public boolean isRedPacketModuleExist = false;

    public interface ResultCallback {
        void onResult(boolean isSuccess, String message);
    }

    private Map<String, Object> natMap = new HashMap<>();

    public boolean isPayReady() {
        ConfigReader feeInfo = OrderPayManager.getInstance().getDefaultFeeInfo();
        return feeInfo != null && feeInfo.getCount() > 1;
    }

    public boolean isMoreGameBtn() {
        return OrderPayManager.getInstance().isMoreGame();
    }

    public boolean isSupportExit() {
        return OrderPayManager.getInstance().isExitGame();
    }

    public boolean isKey() {
        return isKey;
    }

    public boolean isSameAdParam(AdInfo isf) {
        if (natMap != null && !natMap.isEmpty()) {
            for (Object value : natMap.values()) {
                NativeAdData2 sdbObj = (NativeAdData2) value;
                if (sdbObj != null && isf.getId() == sdbObj.getController().getId()) {
                    return true;
                }
            }
        }
        return false;
    }

    public void onPageStart(String page) {
        TrackingManager.getInstance().onPageStart(page);
    }

    public void onPageEnd(String page) {
        TrackingManager.getInstance().onPageEnd(page);
    }

    public void netCashEnterWallet() {
        NetCashApi.enterWallet();
    }

    public void netCashLogin() {
        NetCashApi.login();
    }

    public void netCashWXLogin(String openID, String unionID, String areaCode, String phone) {
        NetCashApi.wxLogin(openID, unionID, areaCode, phone);
    }

    public void netCashWithdraw(String money, int type, float cashMoney) {
        NetCashApi.withdraw(money, type, cashMoney);
    }

    public void netCashGetRecordRequire(String token) {
        NetCashApi.getRecordRequire(token);
    }

    public void netCashCustomWithDraw(String money, float cashMoney) {
        NetCashApi.customWithDraw(money, cashMoney);
    }

    public void netCashBindWX(String openID, String unionID, String areaCode, String phone) {
        NetCashApi.bindWX(openID, unionID, areaCode, phone);
    }

    public void netCashBindAL(String account) {
        NetCashApi.bindAL(account);
    }

    public void netCashGetUserInfo(String openID, String unionID) {
        NetCashApi.getUserInfo(openID, unionID);
    }

    public void netCashGetCoins() {
        NetCashApi.getCoins();
    }

    public void netCashQuickAward(int money, String id, int unionID) {
        NetCashApi.quickAward(money, id, unionID);
    }

    public void netCashGetWithDrawConfig() {
        NetCashApi.getWithDrawConfig();
    }

    public void netCashWithDrawCoins(String userId, int chargeType, float cashMoney) {
        NetCashApi.withDrawCoins(userId, chargeType, cashMoney);
    }

    public void netCashAwardCoins(int money) {
        NetCashApi.awardCoins(money);
    }

    public void netCashLimitWithdraw(String money, int type, float cashMoney) {
        NetCashApi.limitWithdraw(money, type, cashMoney);
    }

    public void netCashGetPiggly() {
        NetCashApi.getPiggly();
    }

    public void netCashGetPigglyInfo() {
        NetCashApi.getPigglyInfo();
    }

    public void netCashGetNewWithDraw(String money, String id, float cashMoney) {
        NetCashApi.getNewWithDraw(money, id, cashMoney);
    }

    public void netCashGetRequireWithDraw(String money, String id, float cashMoney) {
        NetCashApi.getRequireWithDraw(money, id, cashMoney);
    }

    public void kafkaReport(int code, String msg) {
        KafkaReporter.report(code, msg);
    }

    //bridge////////////////////////////////////////////////

    public String nativeGetConfigString() {
        return ConfigBridge.getConfigString();
    }

    public boolean isNewWbVer() {
        return SyncManager.getInstance().isOverLimit();
    }

    public boolean isExistModule(String str) {
        boolean z = true;
        if (!str.contains(HexDecryptUtils.decrypt(new byte[]{0x36}, 12))) {
            return false;
        }
        String[] split = str.split(HexDecryptUtils.decrypt(new byte[]{}, 19));
        String replace = str.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 223), Base64DecryptUtils.decrypt(new byte[]{}, 164));
        String string = split.length == 2 ? AppSettings.getInstance().getString(split[0] + Base64DecryptUtils.decrypt(new byte[]{}, 107) + split[1], false) : AppSettings.getInstance().getString(split[0] + HexDecryptUtils.decrypt(new byte[]{}, 212) + split[1] + Base64DecryptUtils.decrypt(new byte[]{}, 235) + split[2], true);
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 37), replace + HexDecryptUtils.decrypt(new byte[]{}, 222) + string);
        if (!TextUtils.isEmpty(string) && !string.equals(replace)) {
            return z;
        }
        // no stored value differs: look for a matching asset instead
        AssetManager assets = this.context.getAssets();
        try {
            String[] list = assets.list(Base64DecryptUtils.decrypt(new byte[]{}, 224));
            z = false;
            if (list != null && list.length > 0) {
                for (String s : list) {
                    LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 181), HexDecryptUtils.decrypt(new byte[]{}, 31) + s);
                    if (s.contains(replace)) {
                        z = true;
                    }
                }
            }
            return z;
        } catch (IOException e) {
        }
        return false;
    }

    public boolean isSupportSocialAgent(int i) {
        return SocialAgentManager.getInstance().isSupportSocialAgent(i);
    }

    public void loginAndGetUserInfo(int i, ResultCallback resultCallback) {
        SocialAgentManager.getInstance().login(i, new SdkInitCallback() {
            @Override
            public void onReady(SdkStub sdkStub) {
                if (sdkStub != null) {
                    sdkStub.getVersionCode();
                    // always ends in a NullPointerException
                    throw null;
                }
                if (resultCallback != null) {
                    resultCallback.onResult(false, "");
                }
            }
        });
    }

    public void login(int i, ResultCallback resultCallback) {
        SocialAgentManager.getInstance().login(i, new SdkInitCallback() {
            @Override
            public void onReady(SdkStub sdkStub) {
                if (resultCallback != null) {
                    if (sdkStub != null) {
                        sdkStub.getVersionCode();
                        // always ends in a NullPointerException
                        throw null;
                    }
                    resultCallback.onResult(false, "");
                }
            }
        });
    }

    ///////////////////////// lifecycler /////////////////////////

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 191), HexDecryptUtils.decrypt(new byte[]{}, 34));
        if (AdSdkRegistry.integralData != null) {
            AdSdkRegistry.integralData.init();
        } else {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 29), Base64DecryptUtils.decrypt(new byte[]{}, 116));
        }
        if (AdSdkRegistry.orderData != null) {
            AdSdkRegistry.orderData.init();
        } else {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 85));
        }
        if (AdSdkRegistry.orderDataV3 != null) {
            AdSdkRegistry.orderDataV3.init();
        } else {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 220), HexDecryptUtils.decrypt(new byte[]{}, 93));
        }
        try {
            if (AdSdkRegistry.paymentModule != null) {
                AdSdkRegistry.paymentModule.init();
                isRedPacketModuleExist = true;
            } else {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 246), Base64DecryptUtils.decrypt(new byte[]{}, 227));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (AdSdkRegistry.chargeManager != null) {
            AdSdkRegistry.chargeManager.init();
        } else {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 93));
        }
        if (AdSdkRegistry.orderInfo != null) {
            AdSdkRegistry.orderInfo.init();
        } else {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 207));
        }
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(3, 1000);
        }
        if (!TextUtils.isEmpty(az.SgloZOlk())) {
            HexDecryptUtils.decrypt(new byte[]{}, 158);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 128));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 254), Base64DecryptUtils.decrypt(new byte[]{}, 141));
        if (isInit) {
            initsdk();
        } else {
            MainHandler.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    initsdk();
                }
            }, 1L);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 215));
        if (keyTime > 0 && mHandler != null) {
            mHandler.removeMessages(3);
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 222), HexDecryptUtils.decrypt(new byte[]{}, 93));

        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (AdSdkRegistry.integralData != null) {
            AdSdkRegistry.integralData.cancel();
        }

        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }

        if (AdSdkRegistry.orderData != null) {
            AdSdkRegistry.orderData.cancel();
        }

        if (AdSdkRegistry.orderDataV3 != null) {
            AdSdkRegistry.orderDataV3.cancel();
        }
    }

}
