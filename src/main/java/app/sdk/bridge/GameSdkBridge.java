package app.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.lifecycle.LifecycleObserver;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.manager.core.AdConfigManager;
import app.sdk.ad.manager.AdSettings;
import app.launch.params.NoticePopupManager;
import app.sdk.core.base.MainLooper;
import app.sdk.core.base.channel.SdkRegistry;
import app.sdk.core.base.channel.listener.AppLaunchListener;
import app.sdk.core.base.channel.listener.OppoPushHandler;
import app.sdk.core.base.channel.listener.SdkInitListener;
import app.asset.store.LogUtil;
import app.sdk.core.base.util.TaskScheduler;
import app.sdk.core.runtime.config.CdKeyConfig;
import app.sdk.core.runtime.lifecycle.ActivityTracker;
import app.sdk.pay.model.PayParams;
import java.util.HashMap;
import java.util.Map;

public class GameSdkBridge implements LifecycleObserver, PermissionListener {

    public interface NoticeConfigListener {
        void onSuccess(boolean success, String content);

        void onFailure(boolean success, String content);
    }

    public interface ExitCallback {
        void onExit();
    }

    public static GameSdkBridge gameManager;
    public Context context;
    public boolean isInit;
    public boolean isKey;
    private boolean isOpenBanner;

    private InputDialog mCDKeyDialog;
    private HashMap<String, String> mDeeplinkParams;
    private OpenAdRecord mOpenAdRecord;
    private PayParams mPayParams;
    public String nodeInfo;
    public String sceneName;
    public final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 66);

    public int bannerCount = 0;
    public boolean keyEnabled = false;

    public int keyTime = 6;
    public boolean isRedPacketModuleExist = false;
    private final String TASK_DATA = HexDecryptUtils.decrypt(new byte[]{}, 177);
    private ExitCallback exitCallBack = null;
    private NoticeConfigListener noticeConfigListener = null;

    /*
     * 0: 定时刷新广告配置(30秒一次)
     * 2: 刷新一次广告配置
     * 3: CDKey 倒计时(每秒一次)
     * */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 0:
                    mHandler.removeMessages(0);
                    AdConfigManager.getInstance().loadConfig();
                    mHandler.sendEmptyMessageDelayed(0, 30 * 1000);
                    break;
                case 2:
                    mHandler.removeMessages(2);
                    AdConfigManager.getInstance().loadConfig();
                    break;
                case 3:
                    mHandler.removeMessages(3);
                    keyTime--;
                    LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 198),
                            Base64DecryptUtils.decrypt(new byte[]{}, 239) + keyTime
                                    + Base64DecryptUtils.decrypt(new byte[]{}, 26) + keyEnabled);
                    if (keyTime <= 0) {
                        keyTime = 0;
                        isKey = true;
                        keyEnabled = true;
                    } else {
                        mHandler.sendEmptyMessageDelayed(3, 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private Map<String, Object> natMap = new HashMap<>();

    private void adConfigLoaded() {
        AdConfigManager.getInstance().loadConfig();
        if (isOpenBanner) {
            isOpenBanner = false;
            openAd(Base64DecryptUtils.decrypt(new byte[]{}, 0));
        }
    }

    public static GameSdkBridge getInstance() {
        if (gameManager == null) {
            gameManager = new GameSdkBridge();
        }
        return gameManager;
    }

    private void initAppLaunch(Context context) {
        AppLaunchListener appLaunchListener = SdkRegistry.appLaunchListener;
        if (appLaunchListener != null) {
            appLaunchListener.onAppLaunch(context);
        }
    }

    private void initNotice() {
        TaskScheduler.runDelayed(() -> GameSdkBridge.getInstance().getLoginNoticeConfig(new NoticeConfigListener() {
            @Override
            public void onSuccess(boolean success, String content) {
                LogUtil.infoMessage(HexDecryptUtils.decrypt(new byte[]{}, 47),
                        Base64DecryptUtils.decrypt(new byte[]{}, 37) + success
                                + Base64DecryptUtils.decrypt(new byte[]{}, 35) + content);
                if (success) {
                    NoticePopupManager.getInstance().showNotice(content);
                }
            }

            @Override
            public void onFailure(boolean success, String content) {
                LogUtil.infoMessage(Base64DecryptUtils.decrypt(new byte[]{}, 216),
                        HexDecryptUtils.decrypt(new byte[]{}, 161) + success
                                + Base64DecryptUtils.decrypt(new byte[]{}, 107) + content);
            }
        }), 3000L);
    }

    private void initOppoPush(Context context) {
        MainLooper.getHandler().postDelayed(() -> {
            LogUtil.verboseMessage(HexDecryptUtils.decrypt(new byte[]{}, 52),
                    Base64DecryptUtils.decrypt(new byte[]{}, 187));
            OppoPushHandler oppoPushHandler = SdkRegistry.oppoPushHandler;
            if (oppoPushHandler != null) {
                oppoPushHandler.init(context);
            }
        }, 3000L);
    }

    private void initVivoPush(Context context) {
        if (SdkRegistry.vivoPushHandler != null) {
            LogUtil.verboseMessage(Base64DecryptUtils.decrypt(new byte[]{}, 232),
                    Base64DecryptUtils.decrypt(new byte[]{}, 253));
            SdkRegistry.vivoPushHandler.init(context);
        } else {
            LogUtil.verboseMessage(Base64DecryptUtils.decrypt(new byte[]{}, 139),
                    Base64DecryptUtils.decrypt(new byte[]{}, 159));
        }
    }

    private void initsdk() {

        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 139),
                Base64DecryptUtils.decrypt(new byte[]{}, 27));
        init();
        SdkInitListener sdkInitListener = SdkRegistry.sdkInitListener;
        if (sdkInitListener != null) {
            sdkInitListener.onSdkInit();
        }

        if (keyTime > 0) {
            if (mHandler != null) {
                mHandler.removeMessages(3);
                mHandler.sendEmptyMessageDelayed(3, 1000);
            }
        }

        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 30 * 1000);
        }
    }

    private void startSplash() {
        if (AdSettings.getInstance().isSplashEnabled()) {
            SplashAdManager.getInstance().showSplash(ActivityTracker.getInstance().getTopActivity());
        }
    }

    public boolean CDKeyIsSupport() {
        return CdKeyConfig.isSupported();
    }

    public void CallNoticeConfigListener(String pkg, int type, String content) {
        if (noticeConfigListener != null) {
            if (type == 0) {
                noticeConfigListener.onSuccess(true, content);
            } else {
                noticeConfigListener.onFailure(false, content);
            }
            noticeConfigListener = null;
        }
    }

    public void OpenWebGLGame(String pkg) {
        if (SdkRegistry.webGameLauncher != null) {
            Activity activity = ActivityTracker.getInstance().getTopActivity();
            SdkRegistry.webGameLauncher.openWebGame(activity, pkg);

        }

    }

}
