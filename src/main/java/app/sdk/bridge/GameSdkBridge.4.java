package app.sdk.bridge;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;
import androidx.lifecycle.LifecycleObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.adbridge.AdNativeBridge;
import com.invite.InviteHelper;
import com.reyun.tracking.utils.az;
import com.nativebridge.LogBridge;
import com.sdk.config.ConfigReader;

import ads.manager.core.AdInfo;
import ads.manager.core.AdManager;
import ads.manager.core.AdManager2;
import ui.ad.view.NativeAdData2;
import app.config.remote.AdConfig;
import app.boot.SdkManager;
import app.remote.StatReporter;
import app.sdk.core.service.display.DisplayUtils;
import app.sdk.core.service.module.AdSdkRegistry;
import app.sdk.core.service.module.account.callback.AccountLevelCallback;
import app.sdk.core.service.module.api.ChargeManager;
import app.sdk.core.service.module.api.IntegralData;
import app.sdk.core.service.module.api.OrderData;
import app.sdk.core.service.module.api.OrderDataV3;
import app.asset.store.AssetUtils;
import app.asset.store.LocationHelper;
import app.asset.store.PrefsStore2;
import app.sdk.pay.order.FeeInfo;
import app.ui.dialog.OrderPayManager;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GameSdkBridge implements LifecycleObserver, EmptyMarker {
    public Context context;

    private NoticeConfigListener noticeConfigListener = null;
    private Map<String, Object> natMap = new HashMap<>();
    private HashMap<String,String> mDeeplinkParams;
    public String nodeInfo;
    public String sceneName;

    public boolean keyEnabled = false;
    public boolean isRedPacketModuleExist = false;

    public interface NoticeConfigListener {
        void onNoticeConfigResult(boolean p0, String p1);

        void onNoticeConfigUpdate(boolean p0, String p1);
    }

    public void getAccountLevel() {
        AdSdkRegistry.accountService.requestAccountLevel(new AccountLevelCallback() {
            @Override
            public void onResult(String result) {
                EventBus.getDefault().post(new EventTracker(28, result));
            }
        });
    }

    public String getAdPositionParam ( String adPoc , String adPlaform  )  {
        return AdNativeBridge.getPositionParam(adPoc,adPlaform);
    }

    public String getAndroidId()  {
        return az.nxDSFV();
    }

    public String getAppid()  {
        return az.TySEDAtcyculdjjnPW();
    }

    public String getAppKey()  {
        return az.fMwFCI();
    }

    public String getChannel()  {
        String channel = az.MNusy();
        if (channel.contains(HexDecryptUtils.decrypt(new byte[] {}, 36))) {
            channel = Base64DecryptUtils.decrypt(new byte[] {}, 255);
        }
        return channel;
    }

    public String getAppName()  {
        return az.tRsBqYWzvtTNO();
    }

    public String getBuyUserId()  {
        return az.JubhiyjcvFvgccOYLnJU();
    }

    public String getBuyChannel()  {
        return az.SgloZOlk();
    }

    public String getDnid()  {
        return az.KTFVc();
    }

    public String getPrjid()  {
        return az.fYeWqSbsZoNdAWKyIZ();
    }

    public int getCurBatteryLev()  {
        return az.OUkH();
    }

    public int getIsHarmonyOs()  {
        return az.vnpHMIj();
    }

    public void getInviteInfo () {
        InviteHelper.requestInviteInfo();
    }

    public void getInviteDevoteList(int i10, int i11) {
        InviteHelper.requestDevoteList(i10, i11);
    }

    public void getInviteDrawList(int i10, int i11) {
        InviteHelper.requestDrawList(i10, i11);
    }

    public void getBlackConfig ( String userId )  {
        SdkManager.getInstance3().setUserId(userId);
    }

    // Banner height in pixels, chosen by the ad type configured for the position
    public int getBannerHeight ( String adPoc )  {
        int bannerHeight = 0;
        String adPlatform = AdNativeBridge.findAdPlatform(adPoc,0,0,0,0,0);
        if (adPlatform == null || adPlatform.length() <= 0) {
            adPlatform = AdNativeBridge.findAdPlatform(adPoc,0,0,0,0,1);
        }
        if (adPlatform != null && adPlatform.length() > 0) {
            AdInfo adIdConfig = AdManager2.getInstance().findAdInfo(adPlatform);
            if (adIdConfig != null) {
                int adType = adIdConfig.getAdType();
                if (adType == 1) {
                    bannerHeight = DisplayUtils.dpToPx(SdkManager.getInstance3().getContext(), 80f);
                } else if (adType == 2) {
                    bannerHeight = DisplayUtils.dpToPx(SdkManager.getInstance3().getContext(), 100f);
                } else if (adType == 3) {
                    bannerHeight = DisplayUtils.dpToPx(SdkManager.getInstance3().getContext(), 120f);
                } else if (adType == 4) {
                    bannerHeight = DisplayUtils.dpToPx(SdkManager.getInstance3().getContext(), 150f);
                } else {
                    bannerHeight = DisplayUtils.dpToPx(SdkManager.getInstance3().getContext(), 50f);
                }
            }
        }
        return bannerHeight;
    }

    public void getCashConfig() {
        LogBridge.requestCashConfig();
    }

    public void getChatList() {
        if (isRedPacketModuleExist) {
            AdSdkRegistry.redPacketService.requestChatList();
        }
    }

    public void getDhmInfo(String dhmData) {
        StatReporter.sendReport(dhmData);
    }

    public boolean getAuditSwitch()
    {
        String pkgNameConfig = ConfigReader.getNativeConfig(HexDecryptUtils.decrypt(new byte[] {}, 237));
        if (!TextUtils.isEmpty(pkgNameConfig)) {
            return pkgNameConfig.equals(HexDecryptUtils.decrypt(new byte[] {}, 159));
        }

        return false;
    }

    public int getNetState()
    {
        return az.rEMJ();
    }

    public String getCustomSwitch(String switchName) {
        String nativeConfigValue = ConfigReader.getNativeConfig(switchName);
        return nativeConfigValue;
    }

    public String getFeeItemByTypeAndId(int feeType, int feeId) {
        FeeInfo feeInfo = OrderPayManager.getInstance().getFeeInfo(feeType);
        if (feeInfo != null) {
            FeeInfo.FeeItem findItemById = feeInfo.findItemById(feeId);
            if (findItemById != null) {
                return findItemById.describe();
            }
        }
        return "";
    }

    public int getChargeStatus() {
        return az.TIFF();
    }

    public int getMarketType() {
        return OrderPayManager.getInstance().getMarketType();
    }

    public int getDefaultPayType() {
        return OrderPayManager.getInstance().getDefaultPayType();
    }

    public String getConfigValue ( String key )  {
        return SdkManager.getInstance3().getConfigValue(key);
    }

    public void getSceneName()  {
        EventTracker event = new EventTracker(9);
        EventBus.getDefault().post(event);
    }

    public String getConfigVigameValue ( String key )  {
        String str = AdConfig.getInstance().getConfigValue(key);
        return str;
    }

    public boolean getConsumeOrderSwitch() {
        return !AdConfig.getInstance().getConfigValue(HexDecryptUtils.decrypt(new byte[] {}, 139)).equals(Base64DecryptUtils.decrypt(new byte[] {}, 76));
    }

    public int getHideAdFlag() {
        return PrefsStore2.getInt(Base64DecryptUtils.decrypt(new byte[] {}, 224), HexDecryptUtils.decrypt(new byte[] {}, 63), 0);
    }

    public int getMusicVolume() {
        return az.RyMGcg();
    }

    public void getMailConfig(String serviceUrl) {
        SdkManager.getInstance3().reportCrash(serviceUrl);
    }

    public String getImei() {
        return az.MusUyuBUEljSfDsAerE();
    }

    public String getImsi() {
        return az.OJXnck();
    }

    public void getNodeInfo() {
        EventBus.getDefault().post(new EventTracker(18));
    }

    public String getAutoNodeInfo() {
        return nodeInfo;
    }

    public String getAutoSceneName() {
        return sceneName;
    }

    public void getProdouctData()
    {
        OrderData aiOrderData = AdSdkRegistry.orderService;
        if (aiOrderData != null) {
            aiOrderData.requestProductData();
        }
    }

    public void getOrderData(String orderInfo) {
        OrderData aiOrderData = AdSdkRegistry.orderService;
        if (aiOrderData != null) {
            aiOrderData.requestOrderData(orderInfo);
        }
    }

    public void getLostOrderData() {
        OrderData aiOrderData = AdSdkRegistry.orderService;
        if (aiOrderData != null) {
            aiOrderData.requestLostOrderData();
        }
    }

    public void getProdouctDataV3() {
        OrderDataV3 aiOrderDataV3 = AdSdkRegistry.orderServiceV3;
        if (aiOrderDataV3 != null) {
            aiOrderDataV3.requestProductData();
        }
    }

    public void getOrderDataV3(String str) {
        OrderDataV3 aiOrderDataV3 = AdSdkRegistry.orderServiceV3;
        if (aiOrderDataV3 != null) {
            aiOrderDataV3.requestOrderData(str);
        }
    }

    public void getLostOrderDataV3() {
        OrderDataV3 aiOrderDataV3 = AdSdkRegistry.orderServiceV3;
        if (aiOrderDataV3 != null) {
            aiOrderDataV3.requestLostOrderData();
        }
    }

    public void getReportUserData() {
        SdkManager.getInstance3().requestReportUserData();
    }

    public String getOaid() {
        return az.BICBlbcxBQmLE();
    }

    public void getLoginNoticeConfig(NoticeConfigListener noticeConfigListener) {
        this.noticeConfigListener = noticeConfigListener;
        SdkManager.getInstance3().requestLoginNoticeConfig();
    }

    public void getGameNoticeConfig() {
        SdkManager.getInstance3().flushQueue();
    }

    public void getHbGroupMsg(int type, String data) {
        if (isRedPacketModuleExist) {
            AdSdkRegistry.redPacketService.requestGroupMessage(type, data);
        }
    }

    public HashMap<String, String> getDeeplinkParams() {
        return mDeeplinkParams;
    }

    public String getLaunchOption() {
        if (mDeeplinkParams == null) {
            return "";
        }
        JSONObject params = new JSONObject(mDeeplinkParams);
        return params.toString();
    }

    public long getElapsedRealtime() {
        return az.svBflk();
    }

    public String getPkgName() {
        return az.hDYwCXmDxPUj();
    }

    public int getQuestionResState() {
        ChargeManager chargeManager = AdSdkRegistry.questionService;
        if (chargeManager != null) {
            return chargeManager.getResState();
        }
        return 3;
    }

    public void getQuestionWinConfig() {
        ChargeManager chargeManager = AdSdkRegistry.questionService;
        if (chargeManager != null) {
            chargeManager.requestWinConfig();
        }
    }

    public String getFeeInfoByType(int feeType) {
        FeeInfo feeInfo = OrderPayManager.getInstance().getFeeInfo(feeType);
        if (feeInfo != null) {
            return feeInfo.getXmlContent();
        }
        return "";
    }

    public String getDefaultFeeInfo() {
        FeeInfo defaultFeeInfo = OrderPayManager.getInstance().getDefaultFeeInfo();
        if (defaultFeeInfo != null) {
            return defaultFeeInfo.getXmlContent();
        }
        return "";
    }

    public String getDefaultFeeItem(int feeId) {
        FeeInfo defaultFeeInfo = OrderPayManager.getInstance().getDefaultFeeInfo();
        if (defaultFeeInfo != null) {
            FeeInfo.FeeItem findItemById = defaultFeeInfo.findItemById(feeId);
            if (findItemById != null) {
                return findItemById.describe();
            }
        }
        return "";
    }

    public String getRedPacketSwitch() {
        return ConfigReader.getNativeConfig(HexDecryptUtils.decrypt(new byte[] {}, 35));
    }


    public String getNativeData(String adPoc) {
        JSONObject dataObj = new JSONObject();
        Map map = new HashMap<>();
        NativeAdData2 nativeAdData = AdManager.shared().fetchSlot(adPoc);
        if (nativeAdData != null) {
            AdInfo nativeAdInfo = nativeAdData.getController();
            map.put(Base64DecryptUtils.decrypt(new byte[] {}, 222), nativeAdInfo.getAdId());
            map.put(HexDecryptUtils.decrypt(new byte[] {}, 85), nativeAdData.getVideoUrl());
            map.put(HexDecryptUtils.decrypt(new byte[] {}, 32), nativeAdData.getActionUrl());
            map.put(HexDecryptUtils.decrypt(new byte[] {}, 254), nativeAdData.getHeadline());
            dataObj = new JSONObject(map);
            natMap.put(adPoc, nativeAdData);
        } else {
            return "";
        }
        return dataObj.toString();
    }

    public void getIntegralData() {
        IntegralData integralData = AdSdkRegistry.integralService;
        if (integralData != null) {
            integralData.requestIntegralData();
        }
    }

    public boolean getKeyEnable() {
        return keyEnabled;
    }

    public String getOpenGLVersion()
    {
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(Base64DecryptUtils.decrypt(new byte[] {}, 49)));
        return activityManager.getDeviceConfigurationInfo().getGlEsVersion();
    }

    public String getAssetsFileData(String filename)
    {
        return AssetUtils.readAssetText(filename, SdkManager.getInstance3().getContext());
    }

    public String getLsn()
    {
        return az.enHqKNciQY();
    }

    public String getCity() {
        return LocationHelper.getInstance().getCity();
    }

    public String getIp() {
        return LocationHelper.getInstance().getIp();
    }

}
