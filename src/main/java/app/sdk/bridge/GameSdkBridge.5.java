package app.sdk.bridge;

import android.content.Context;
import androidx.lifecycle.LifecycleObserver;

import com.adnative.AdNativeBridge;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.gcm.ads.AdPlatform;
import com.invite.InviteHelper;
import com.qy.pp.SocialAgentManager;
import com.reyun.tracking.utils.az;
import com.signature.SignatureHelper;
import com.updater.UpdateHelper;

import ads.manager.core.AdManager3;
import app.boot.ClientConfig;
import app.boot.IntentRouter;
import app.boot.SdkManager;
import app.config.remote.AdConfig;
import app.sdk.core.plugin.registry.AdSdkRegistry;
import app.sdk.core.plugin.registry.modules.QbSdkModule;
import app.asset.store.LogUtil;
import app.asset.store.PermissionUtils;
import app.sdk.core.plugin.store.PrefsStore;
import app.asset.store.PrefsStore2;
import app.idcard.validation.IdCardValidator;
import app.ui.dialog.ConfigReader;
import app.ui.dialog.OrderPayManager;
import app.ui.dialog.PaySdkManager;
import app.ui.dialog.ProfileConfig;
import app.bridge.SdkInitCallback;
import app.bridge.SdkStub;

import java.io.BufferedInputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

// Bridge calls for the game side: signatures, survey and task queries, user info, invite and
// ad checks, and the start-up sequence with payment wiring.
public class GameSdkBridge implements LifecycleObserver, SdkBridgeApi {

    public Context context;

    public boolean isInit;

    private ProfileConfig mPayParams;

    // 红包模块是否存在
    public boolean isRedPacketModuleExist = false;
    
    public interface ResultCallback {
        void onResult(boolean success, String result);
    }

    public String getSignature() {
        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 175), HexDecryptUtils.decrypt(new byte[]{}, 189));
        try {
            String signature = SignatureHelper.getSignature();
            LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 17), HexDecryptUtils.decrypt(new byte[]{}, 188) + signature);
            return signature;
        } catch (Exception e) {
            LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 78), HexDecryptUtils.decrypt(new byte[]{}, 30) + e.toString());
        }
        return "";
    }


    public String getStrFromBufferInputSteam(BufferedInputStream bufferedInputStream) {
        if (null == bufferedInputStream) {
            return "";
        }
        int size = 512;
        byte[] buffer = new byte[size];
        StringBuilder result = new StringBuilder();
        try {
            int len = 0;
            do {
                len = bufferedInputStream.read(buffer);
                if(len>0){
                    result.append(new String(buffer, 0, len));
                }

            } while (len >= size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str = result.toString();
        return str;
    }

    public int getSurveyResState() {
        int state = 3;
        if (AdSdkRegistry.surveyModule != null) {
            state = AdSdkRegistry.surveyModule.getState();
        }
        return state;
    }
    public void getSurveyVerForNet() {
        if (AdSdkRegistry.surveyModule != null) {
            AdSdkRegistry.surveyModule.requestVersion();
        }
    }
    public void getSurveyWinConfig() {
        if (AdSdkRegistry.surveyModule != null) {
            AdSdkRegistry.surveyModule.requestWinConfig();
        }
    }
    public String getTasksActvitys() {
        String json = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 137), "");
        return json;
    }
    public String getUnshippedOrderList() {
        return OrderPayManager.getInstance().getUnshippedOrderList();
    }
    public void getUnshippedOrderListInThread() {
        OrderPayManager.getInstance().getUnshippedOrderListInThread();
    }
    public String getUpdateInfo() {
        return UpdateHelper.getUserTag();
    }
    public void getUserInfo(int time, final ResultCallback callback) {
        if (AdConfig.getInstance().isPreloadEnabled()) {
            String json = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 81), "");
            HashMap map = new HashMap();
            map.put(HexDecryptUtils.decrypt(new byte[]{}, 52), json);
            if (null != callback) {
                callback.onResult(true, new JSONObject(map).toString());
            }
            return;
        }

        SocialAgentManager.getInstance().updateUserInfo(time, new SdkInitCallback() {
            @Override
            public void onReady(SdkStub sdkStub) {
                if (null != callback) {
                    if (null != sdkStub) {
                        sdkStub.send(new HashMap<>());
                        // a non-null reply is not handled and fails here
                        throw new NullPointerException();
                    }
                    callback.onResult(false, "");
                }
            }
        });

    }


    public void getUserSysInfo(String str) {
        if (isRedPacketModuleExist) {
            AdSdkRegistry.redPacketModule.getUserSysInfo(str);
        }
    }


    public String getUuid() {
        return az.KthMqRHFMeBjCqoxE();
    }
    public void getVerForNet() {
        if (AdSdkRegistry.versionModule != null) {
            AdSdkRegistry.versionModule.requestVersion();
        }
        return;
    }
    public String getVerName() {
        return az.qIHnbbnzQwdlH();
    }
    public int getVideoLimitOpenNum() {
        int limit = AdNativeBridge.getVideoLimitOpenNum();
        return limit;
    }


    public void getWeChatInfo(final int index) {
        if (isRedPacketModuleExist) {
            AdSdkRegistry.redPacketModule.getWeChatInfo(index);
        }
    }
    public String getWifiSSID() {
        return az.FHFL();
    }
    public String getXyxConfigString() {
        String json = AdConfigManager.getInstance().getSessionToken();
        return json;
    }

    public boolean grantedPermission(String permission) {
        return PermissionUtils.isGranted(context, permission);
    }

    public void hideUpdateWin() {
        UpdateHelper.markStarted();
    }
    public boolean identityCardVerification(String a) {
        String iRet = IdCardValidator.validateIdCard(a);
        if (!iRet.equals(HexDecryptUtils.decrypt(new byte[]{}, 209))) {
            return false;
        }
        return true;
    }
    public void init() {
        if (!isInit) {
            this.isInit = true;
            boolean debug = true;
            try {
                if (context.getApplicationInfo() == null) {
                    debug = false;
                } else {
                    debug = ((context.getApplicationInfo().flags & 2) != 0);
                }
            } catch (Exception e) {
                // treated as debuggable
            }
            LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 160), HexDecryptUtils.decrypt(new byte[]{}, 120));
            az.hUAGWheMAuuIelgc();


            setIntegralCallBack();
            setAdCallback();
            setJniCallBack();
            setSurveyCallBack();
            setSurveyProductCallBack();


            ClientConfig.Builder builder = new ClientConfig.Builder();
            builder.disableCache();

            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 10) + debug);

            builder.debug(debug);
            builder.disableRetry();
            ClientConfig clientConfig = builder.build();
            IntentRouter.initialize(context, clientConfig);

            initPay();

            AdNativeBridge.setInitialized(true);

            SdkManager.getInstance3().startIfReady();
            initAppLaunch(context);
            initOppoPush(context);
            initVivoPush(context);
            startSplash();
            initQbSdk(context);
            initNotice();
        }
    }

    public void initContext(Context context) {
        this.context = context;
    }

    public void initGameConfig(int logLevl) {
        SdkManager.getInstance3().setLogLevel(logLevl);

    }
    public void initPay() {
        OrderPayManager.getInstance().setGameExitCallback(new Runnable() {
            @Override
            public void run() {
                applicationExit();
            }
        });
        OrderPayManager.getInstance().setPayResultCallback(new PaySdkManager.ChannelListener() {
            @Override
            public void onOrder(ProfileConfig param) {
                final int billingPonit = param.getIndex();
                final String channel=param.getAlias();
                final String orderId = param.getNickname();
                mPayParams = param;
                switch (param.getStatus()){
                    case 0:
                        reportPayResult(orderId,param.getCount(),1,0);
                        EventBus.getDefault().post(new EventTracker(11,Base64DecryptUtils.decrypt(new byte[]{}, 202), billingPonit,channel, orderId));
                        break;
                    case 1:
                        reportPayResult(orderId,param.getCount(),2,0);
                        EventBus.getDefault().post(new EventTracker(11,Base64DecryptUtils.decrypt(new byte[]{}, 237), billingPonit,channel, orderId));
                        break;
                    case 2:
                        reportPayResult(orderId,param.getCount(),3,0);
                        EventBus.getDefault().post(new EventTracker(11,HexDecryptUtils.decrypt(new byte[]{}, 48), billingPonit,channel, orderId));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onChannel(AdPlatform param) {
            }
        });
        PaySdkManager.getInstance2().setOrderCallbackAndFlush(new PaySdkManager.OrderCallback() {
            @Override
            public void onOrderResult(ProfileConfig param) {
                final int billingPonit = param.getIndex();
                final String channel=param.getAlias();
                final String ting_id = param.getNickname();
                mPayParams = param;
                switch (param.getStatus()){
                    case 0:
                        reportPayResult(ting_id,param.getCount(),1,1);
                        String orderId = PrefsStore2.getString(Base64DecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 15), "");
                        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 155) + orderId + HexDecryptUtils.decrypt(new byte[]{}, 202) + ting_id);
                        if (orderId.contains(ting_id)) {
                            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 215));
                            TJChargeResult(ting_id);
                        } else {
                            EventBus.getDefault().post(new EventTracker(11, HexDecryptUtils.decrypt(new byte[]{}, 231), billingPonit, channel, ting_id));
                        }
                        break;
                    case 1:
                        reportPayResult(ting_id,param.getCount(),2,1);
                        EventBus.getDefault().post(new EventTracker(11, Base64DecryptUtils.decrypt(new byte[]{}, 16), billingPonit,channel, ting_id));
                        break;
                    case 2:
                        reportPayResult(ting_id,param.getCount(),3,1);
                        EventBus.getDefault().post(new EventTracker(11,HexDecryptUtils.decrypt(new byte[]{}, 161), billingPonit,channel, ting_id));
                        break;
                    default:
                        break;
                }
            }
        });
        OrderPayManager.getInstance().setUnshippedCallback(new OrderPayManager.UnshippedOrderCallback() {
            @Override
            public void onUnshippedOrders(int count, String list) {
                EventBus.getDefault().post(new EventTracker(26, count+"", list));
            }
        });
    }
    public void initQbSdk(Context context){
        QbSdkModule qbSdkModule = AdSdkRegistry.qbSdkModule;
        if (qbSdkModule != null) {
            qbSdkModule.init(context);
        }
    }
    public void inviteADReport(int orderNum){
        InviteHelper.reportAd(orderNum);
    }
    public void inviteBindWX(String userId,String orderNum,String payType,String  payAccount){
        InviteHelper.bindWeChat(userId,orderNum,payType,payAccount);
    }

    public void inviteGetRankInfo() {
        InviteHelper.getRankInfo();
    }
    public void inviteLogin() {
        InviteHelper.login();
    }
    public void invitePassReport(int orderNum) {
        InviteHelper.reportPass(orderNum);
    }
    public void inviteShare() {
        InviteHelper.share();
    }
    public void inviteVisit() {
        InviteHelper.visit();
    }
    public void inviteWithDraw(int orderNum, float disc) {
        InviteHelper.withdraw(orderNum,disc);
    }
    public boolean isAdBeOpenInLevel(String type, int level) {
        return AdNativeBridge.isAdOpenInLevel(type,level);
    }
    public boolean isAdReady(String type) {
        String readyType = Base64DecryptUtils.decrypt(new byte[]{}, 156);
        if (type.equals(readyType)) {
            return true;
        }
        return AdManager3.getManager().canHandleUrl(type);
    }
    public boolean isAdTypeExist(String type) {
        return AdNativeBridge.isAdTypeExist(type);
    }
    public boolean isBillingPointExist(String point) {
        boolean result = false;
        try {
            Integer.valueOf(point);
        } catch (Exception e) {
            return result;
        }
        ConfigReader feeInfo = OrderPayManager.getInstance().getDefaultFeeInfo();
        if (feeInfo != null && feeInfo.findItemById(Integer.parseInt(point)) != null) {
            result = true;
        }
        return result;
    }


}
