package app.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.nativead.AdNativeBridge;
import com.qy.pp.SocialAgentManager;
import com.webview.WebViewActivity2;
import com.game.mi.R;

import ads.manager.core.AdManager2;
import ads.manager.core.AdManager3;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.asset.store.MainThreadExecutor;
import app.boot.SdkManager;
import app.bridge.BannerAdRenderer;
import app.bridge.SdkInitCallback;
import app.launcher2.AppLauncher;
import app.ui.dialog.OrderPayManager;
import app.sdk.registry.AdSdkRegistry;
import app.sdk.registry.service.AppService;
import app.sdk.registry.service.IntegralData;
import app.sdk.registry.service.NotificationSettingsHandler;
import app.sdk.registry.service.OrderData;
import app.sdk.registry.service.OrderDataV3;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GameSdkBridge implements LifecycleObserver, EmptyMarker {

    public Context context;


    // banner广告是否已打开
    private boolean isOpenBanner;
    //打开广告记录
    private TrackingInfo mOpenAdRecord;
    private InputDialog mCDKeyDialog;

    public interface ResultCallback {
        void onResult(boolean success, String msg);
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 97));
    }

    /**
     * 公告
     */
    public void openActivityNotice() {
        SdkManager.getInstance3().reportLaunch();
    }

    public void openActivityPage() {
        SdkManager.getInstance3().reportExit();
    }

    /**
     * 活動
     * @param  name
     * @param  url
     */
    public void openActivityWeb(String name, String url) {
        SdkManager.getInstance3().reportEvent(name, url);
    }

    /**
     * 打开广告
     * @param adId
     */
    
    public void openAd(final String adId) {
        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 85) + adId);

        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                long currentTimeMillis = System.currentTimeMillis();
                // 同一广告一秒内重复打开则忽略
                if (null != mOpenAdRecord && mOpenAdRecord.getEventName().equals(adId) && (currentTimeMillis - mOpenAdRecord.getTimestamp()) <= 1000) {
                    LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 212), Base64DecryptUtils.decrypt(new byte[]{}, 236) + adId + Base64DecryptUtils.decrypt(new byte[]{}, 232));
                    return;
                }
                if (null == mOpenAdRecord) {
                    mOpenAdRecord = new TrackingInfo();
                }
                mOpenAdRecord.setEventName(adId);
                mOpenAdRecord.setTimestamp(currentTimeMillis);
                if (adId.equals(Base64DecryptUtils.decrypt(new byte[]{}, 17))) {
                    isOpenBanner = true;
                }
                LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 215), HexDecryptUtils.decrypt(new byte[]{}, 139) + isOpenBanner);
                boolean show = false;
                if (!AdNativeBridge.isHandledByNative(adId) || Base64DecryptUtils.decrypt(new byte[]{}, 231).equals(adId)) {
                    show = AdManager3.getManager().showAdWithDefaults(adId);
                    EventBus.getDefault().post(new EventTracker(20, show, adId));
                } else {
                    LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 175) + adId + HexDecryptUtils.decrypt(new byte[]{}, 42));
                }
                if (show) {
                    mHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * 评价
     */
    public void openAppraise() {
        OrderPayManager.getInstance().openAppraise();
    }

    /**
     * 登陆授权
     */
    public void openAuth() {
        try {
            AppService accountSystem = AdSdkRegistry.authService;
            if (accountSystem != null) {
                accountSystem.authorize(context);
            } else {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 11));
            }
        } catch (Throwable e) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 246));
        }
    }

    /**
     * 自动跳转
     * @param  type
     */
	
	public void openAutoPos(String type) {
        AdNativeBridge.openAutoPos(type);
    }
    /**
     * 输入激活码
     */
    public void openCDKeyDialog() {
        if (mCDKeyDialog == null) {
            mCDKeyDialog = new InputDialog(context, R.style.cdkey_dialog);
        }

        mCDKeyDialog.setListener(new InputDialog.OnSubmitListener() {
            @Override
            public void onSubmit(String cdkey) {
                useCDKey(cdkey);
                mCDKeyDialog.dismiss();
            }
        });
        mCDKeyDialog.show();
    }

    /**
     * 客服中心
     * @param selectRegion
     * @param name
     * @param autoShow
     */
    public void openClientCenter(String selectRegion, String name, boolean autoShow) {
        Log.d(HexDecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 95) + autoShow);
        SdkManager.getInstance3().reportDeviceInfo(selectRegion, name, autoShow);
    }

    public void openDB() {
       AppLauncher.launchApp(context);
    }

    /**
     * 打开系统三方应用
     *
     * @param uri
     * @return 1 成功, 0 失败
     */
    public int openDeepLink(String uri) {
        try {
            Log.i(HexDecryptUtils.decrypt(new byte[]{}, 118), HexDecryptUtils.decrypt(new byte[]{}, 82) + uri);
            Intent intent = new Intent();
            intent.setAction(HexDecryptUtils.decrypt(new byte[]{}, 70));
            intent.setData(Uri.parse(uri));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    public void openDialogWeb(String name, String url) {
        SdkManager.getInstance3().showAd(name, url);
    }

    /**
     * 退出游戏
     */
    public void openExitGame() {
        AdManager2.getInstance().onExit();
        OrderPayManager.getInstance().openExitGame();
        MainHandler.postDelayed2(new Runnable() {
            @Override
            public void run() {
                openAd(Base64DecryptUtils.decrypt(new byte[]{}, 223));
            }
        }, 500);
    }

    /**
     * 反馈
     */
    public void openFeedback() {
        SdkManager.getInstance3().reportUserInfo("", "");

    }

    public void openInnerUrl(String language) {
        SdkManager.getInstance3().reportCustom(language);
    }

    public void openIntegralActivity() {
        IntegralData activity = AdSdkRegistry.integralActivity;
        if (activity != null) {
            activity.open();
        }
    }

    /**
     * 商店
     * @param url
     */
    public void openMarket(String url) {
        OrderPayManager.getInstance().openMarket(url);
    }

    /**
     * @param appid
     * @param url
     */
    public void openMarketPlus(String appid, String url) {
        SdkManager.getInstance3().handleJsonResult(appid, url);
    }

    /**
     * 更多遊戲
     */
    public void openMoreGame() {
        OrderPayManager.getInstance().openMoreGame();
    }

    /**
     * 积分商城
     */
    public void openNewIntegralActivity(String activity) {
        OrderData orderData = AdSdkRegistry.newIntegralActivity;
        if (orderData != null) {
            orderData.open(activity);
        }
    }

    /**
     * 积分商城
     */
    public void openNewIntegralActivityV3(String activity) {
        OrderDataV3 orderDataV3 = AdSdkRegistry.newIntegralActivityV3;
        if (orderDataV3 != null) {
            orderDataV3.open(activity);
        }
    }

    /**
     * 通知设置
     */
    public boolean openNotificationSettings(){
        NotificationSettingsHandler integralConduct = AdSdkRegistry.notificationSettings;
        if (integralConduct != null) {
            return integralConduct.openSettings();
        }
        return false;
    }
    /**
     * 隐私政策
     */
    public void openPrivacyPolicy() {
        SdkManager.getInstance3().trackLaunch();
    }

    public void openQuestionH5(String url) {
        if (AdSdkRegistry.questionH5 != null) {
            Log.e(HexDecryptUtils.decrypt(new byte[]{}, 208), Base64DecryptUtils.decrypt(new byte[]{}, 123) + url);
            AdSdkRegistry.questionH5.open(url);
        }
    }

    public void openQuestionnaire(final String url) {
        MainThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    Intent intent = new Intent(context, WebViewActivity2.class);
                    intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 240), url);
                    context.startActivity(intent);
                } else {
                    LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 104), HexDecryptUtils.decrypt(new byte[]{}, 50) + url);
                }
            }
        });
    }

    /**
     * 排行榜
     */
    public void openRank() {
        SdkManager.getInstance3().trackInstall();
    }

    public void openSurveyH5(String url) {
        if (AdSdkRegistry.surveyH5 != null) {
            Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 250), Base64DecryptUtils.decrypt(new byte[]{}, 107) + url);
            AdSdkRegistry.surveyH5.open(url);
        }
    }

    /**
     * 打开自定义URL
     * @param  url
     */
	 
    public void openUrl(String url) {
        SdkManager.getInstance3().openUrl(url);
    }

    /**
     * 用户协议
     */
    public void openUserAgreement() {
        SdkManager.getInstance3().reportPageView();
    }

    public void openUserAgreementByWeb() {
        SdkManager.getInstance3().reportPageView();
    }

    public void openUserAgreementNoCompany() {
        SdkManager.getInstance3().reportPageView();
    }

    /**
     * 微信客服
     * @param appId
     * @param path
     * @param callback
     */
    public void openWxCustomer(String appId, String path, final ResultCallback callback) {
        SocialAgentManager.getInstance().openWxCustomer(appId, path, new SdkInitCallback() {
            @Override
            public void onReady(BannerAdRenderer adEngine) {
                if (callback != null && adEngine != null) {
                    JSONObject result = new JSONObject();

                    try {
                        result.put(HexDecryptUtils.decrypt(new byte[]{}, 98), adEngine.getResult());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 72), HexDecryptUtils.decrypt(new byte[]{}, 228) + result.toString());
                    callback.onResult(true, result.toString());
                }
            }
        });
    }

}
