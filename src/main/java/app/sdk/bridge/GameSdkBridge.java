/*
 * Bridges a game's calls into the SDK layer. The single instance forwards tracking, payment, ad,
 * invite, cash, survey and social requests to manager singletons and to modules registered in
 * AdSdkRegistry. Their callbacks come back to the game as EventTracker or RecordData posts on
 * EventBus. As a LifecycleObserver it starts work on resume: initsdk runs init once to register
 * callbacks and wire payment, then keeps two timed jobs on mHandler, a 30-second config refresh
 * and a one-second countdown. Fields such as natMap, bannerCount, isOpenBanner and mOpenAdRecord
 * link the paths that open ads, close ads and handle ad events.
 */
package app.sdk.bridge;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.adexposure.ExposureReporter;
import com.adnative.AdNativeBridge;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.elleno.WebViewActivity2;
import com.game.mi.R;
import com.gcm.ads.AdPlatform;
import com.ha.cx.TrackingManager;
import com.invite.InviteHelper;
import com.nativebridge.LogBridge;
import com.nativegame.NativeGame;
import com.netcash.NetCashApi;
import com.noticeplugin.NoticePlugin;
import com.pvp.PvpSdk;
import com.qy.pp.SocialAgentManager;
import com.reporter.KafkaReporter;
import com.resultplugin.ResultPlugin;
import com.reyun.tracking.utils.az;
import com.sdk.config.ConfigReader;
import com.signature.SignatureHelper;
import com.statusplugin.StatusPlugin;
import com.updater.UpdateHelper;

import ads.manager.core.AdInfo;
import ads.manager.core.AdManager;
import ads.manager.core.AdManager2;
import ads.manager.core.AdManager3;
import app.asset.store.AssetUtils;
import app.asset.store.LocationHelper;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.asset.store.PermissionUtils;
import app.asset.store.PrefsStore;
import app.asset.store.PrefsStore2;
import app.config.loader.SdkConfig;
import app.boot.ClientConfig;
import app.boot.IntentRouter;
import app.boot.SdkManager;
import app.bridge.SdkInitCallback;
import app.bridge.SdkStub;
import app.config.remote.AdConfig;
import app.idcard.validation.IdCardValidator;
import app.idcard.validation.NoticeDialog;
import app.idcard.validation.ReportUploader;
import app.launch.params.NoticePopupManager;
import app.launcher2.AppLauncher;
import app.profile.listener.ProfileCallback;
import app.profile.model.ProfileDetails;
import app.profile.model.ProfileInfo;
import app.remote.StatReporter;
import app.sdk.ad.manager.AdEventContent;
import app.sdk.ad.manager.AdEventType;
import app.sdk.ad.manager.AdSettings;
import app.sdk.core.base.channel.listener.AppLaunchListener;
import app.sdk.core.base.channel.listener.OppoPushHandler;
import app.sdk.core.base.channel.listener.WebGameLauncher;
import app.sdk.core.base.channel.listener.SdkInitListener;
import app.core.platform.common.sdk.AdSdkRegistry;
import app.sdk.core.common.module.callback.ConfigCallback;
import app.sdk.core.common.module.callback.IntegralCallback;
import app.sdk.core.common.module.callback.ListenerCallback;
import app.sdk.core.common.module.callback.SurveyCallback;
import app.sdk.core.jni.report.ReportListenerHolder;
import app.sdk.core.plugin.host.listener.AppWakeup;
import app.sdk.core.plugin.registry.modules.QbSdkModule;
import app.sdk.core.runtime.config.CdKeyConfig;
import app.sdk.core.service.module.account.callback.AccountLevelCallback;
import app.sdk.core.service.module.api.ChargeManager;
import app.sdk.core.service.module.api.IntegralData;
import app.sdk.core.service.module.api.OrderData;
import app.sdk.core.service.module.api.OrderDataV3;
import app.sdk.core.service.module.api.RedPacketModule;
import app.sdk.core.service.module.api.SurveyModule;
import app.sdk.device.DeviceInfoProvider.AppProvider;
import app.ad.item.core.registry.service.AppService;
import app.sdk.registry.service.NotificationSettingsHandler;
import app.settings.AppSettings;
import app.ui.dialog.OrderPayManager;
import app.ui.dialog.PaySdkManager;
import app.ui.dialog.ProfileConfig;
import app.ui.dialog.SyncManager;
import ui.ad.view.NativeAdData2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GameSdkBridge — 游戏接口桥接核心类
 * SDK 桥接层，提供埋点与支付上报接口。
 */
public class GameSdkBridge implements LifecycleObserver {

    /**
     * Callback for one login-notice request. getLoginNoticeConfig stores it, and
     * CallNoticeConfigListener later calls onSuccess(true, ...) or onFailure(false, ...) and then
     * drops it, so each stored listener hears at most one result.
     */
    public interface NoticeConfigListener {
        void onSuccess(boolean success, String content);

        void onFailure(boolean success, String content);
    }

    /**
     * Run by applicationExit after the app tasks and the top activity are finished, and right
     * before System.exit(0) ends the process.
     */
    public interface ExitCallback {
        void onExit();
    }

    /**
     * Public and static, so other code can read it directly. getInstance creates an instance only
     * while this is null and otherwise returns whatever is stored here.
     */
    public static GameSdkBridge gameManager;
    /**
     * Set only by initContext and null until then. init, dialogs, system services, permission
     * checks, the asset list, deep links and the TJCustomEvent overloads all read it.
     */
    public Context context;
    /**
     * Becomes true at the start of the first init call and is never reset, so the body of init
     * runs once per instance. initsdk reads it before calling init to decide whether onSdkInit
     * should fire.
     */
    public boolean isInit;
    /**
     * Set to true only by handler case 3 when keyTime reaches 0, and read through isKey().
     */
    public boolean isKey;
    // banner广告是否已打开
    private boolean isOpenBanner;

    /**
     * Created on the first openCDKeyDialog call, using the context current at that moment, and
     * reused on every later call.
     */
    private InputDialog mCDKeyDialog;
    /**
     * Replaced by setDeeplinkParams. getDeeplinkParams returns this map itself, and
     * getLaunchOption serializes it to JSON or returns "" while it is null.
     */
    private HashMap<String, String> mDeeplinkParams;
    //打开广告记录
    private TrackingInfo mOpenAdRecord;
    /**
     * Holds the last ProfileConfig delivered by either payment callback in initPay.
     * showPayFailDialog passes it on and does nothing while it is still null.
     */
    private ProfileConfig mPayParams;
    /**
     * Written by setNodeInfo and returned by getAutoNodeInfo; null until the first set.
     */
    public String nodeInfo;
    /**
     * Written by setSceneName and returned by getAutoSceneName; null until the first set.
     */
    public String sceneName;
    public final String TAG = HexDecryptUtils.decrypt(new byte[]{}, 66);

    /**
     * Counts banner requests made through the five-argument openAd. Only while it is 0 or less is
     * the request routed through handler message 1. closeAd resets it to 0 for two fixed ids, and
     * onAdStateChanged sends message 1 again while it is above 0.
     */
    public int bannerCount = 0;
    /**
     * Turned on by the countdown in handler case 3, or set after a delay by setKeyEnable.
     * getKeyEnable reads it.
     */
    public boolean keyEnabled = false;

    /**
     * Seconds left in the key countdown. Case 3 takes one off per tick, so from 6 the flags turn
     * on after six uninterrupted ticks. onPause keeps the value, so the countdown resumes where it
     * stopped.
     */
    public int keyTime = 6;
    // 红包模块是否存在
    /**
     * 是否红包模块存在
     */
    public boolean isRedPacketModuleExist = false;
    private final String TASK_DATA = HexDecryptUtils.decrypt(new byte[]{}, 177);
    /**
     * Set by setExitCallBack and run by applicationExit just before the process exits.
     */
    private ExitCallback exitCallBack = null;
    /**
     * Holds the listener of the pending login-notice request. A new getLoginNoticeConfig call
     * replaces it, and CallNoticeConfigListener clears it after its one call.
     */
    private NoticeConfigListener noticeConfigListener = null;

    /*
     * 0: 定时刷新广告配置(30秒一次)
     * 2: 刷新一次广告配置
     * 3: CDKey 倒计时(每秒一次)
     * */
    public Handler mHandler = new Handler() {
        // The no-argument Handler constructor binds to the Looper of the thread that builds the
        // singleton, so every case runs on that thread. Each case first removes queued copies of
        // its own code, so at most one message of that kind waits at a time.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                // A self-rescheduling refresh: reload now, then queue itself again in 30 seconds.
                // The loop stops only when onPause removes code 0 or onDestroy clears the queue.
                // openYsAd, showMsgAD and the five-argument openAd send code 0 with no delay,
                // which reloads at once and restarts the 30-second interval.
                case 0:
                    mHandler.removeMessages(0);
                    AdConfigManager.getInstance().loadConfig();
                    mHandler.sendEmptyMessageDelayed(0, 30 * 1000);
                    break;
                // Shows the ad at a fixed position with default settings and posts EventTracker
                // code 20 with the result. The five-argument openAd sends this for the first
                // banner request, and onAdStateChanged sends it while bannerCount is above 0.
                case 1:
                    mHandler.removeMessages(1);
                    boolean show = AdManager3.getManager().showAdWithDefaults(Base64DecryptUtils.decrypt(new byte[]{}, 59));
                    EventBus.getDefault().post(new EventTracker(20, show, Base64DecryptUtils.decrypt(new byte[]{}, 59)));
                    break;
                // A one-off reload that does not reschedule itself. openAd sends it after a
                // successful show, and setAdCallback sends it 3 seconds after registration when
                // SdkManager already has user info.
                case 2:
                    mHandler.removeMessages(2);
                    AdConfigManager.getInstance().loadConfig();
                    break;
                // One tick of the key countdown. onCreate starts the chain, and initsdk restarts
                // it on each resume while keyTime is still above 0.
                case 3:
                    mHandler.removeMessages(3);
                    keyTime--;
                    LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 198),
                            Base64DecryptUtils.decrypt(new byte[]{}, 239) + keyTime
                                    + Base64DecryptUtils.decrypt(new byte[]{}, 26) + keyEnabled);
                    // Trace from keyTime 6: the ticks give 5, 4, 3, 2, 1 and each queues the next
                    // one; the sixth tick gives 0, sets both flags and queues nothing more.
                    // Clamping to 0 also stops initsdk from restarting the chain and onPause from
                    // touching it later.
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
    /**
     * key: ad position id
     */
    private Map<String, Object> natMap = new HashMap<>();

    /**
     * Called from the ad SDK's onLoaded. It reloads the config and, if openAd marked a banner as
     * open, clears the mark and opens the fixed banner position again once. This way a banner
     * requested before loading finished gets shown.
     */
    private void adConfigLoaded() {
        AdConfigManager.getInstance().loadConfig();
        if (isOpenBanner) {
            isOpenBanner = false;
            openAd(Base64DecryptUtils.decrypt(new byte[]{}, 0));
        }
    }

    /**
     * Lazily creates the single instance on the first call, on whichever thread calls first. That
     * thread's Looper also becomes the thread mHandler runs on.
     */
    public static GameSdkBridge getInstance() {
        if (gameManager == null) {
            gameManager = new GameSdkBridge();
        }
        return gameManager;
    }

    /**
     * Passes the context to the launch listener registered in AdSdkRegistry; does nothing when
     * none is registered.
     */
    private void initAppLaunch(Context context) {
        AppLaunchListener appLaunchListener = AdSdkRegistry.appLaunchListener;
        if (appLaunchListener != null) {
            appLaunchListener.onAppLaunch(context);
        }
    }

    /**
     * After a 3-second delay, requests the login notice with a listener that hands successful
     * content to NoticePopupManager and only logs failures. The answer arrives through
     * CallNoticeConfigListener, which the NativeGame event listener registered in setJniCallBack
     * triggers.
     */
    private void initNotice() {
        MainHandler.postDelayed(() -> GameSdkBridge.getInstance().getLoginNoticeConfig(new NoticeConfigListener() {
            @Override
            public void onSuccess(boolean success, String content) {
                LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 47),
                        Base64DecryptUtils.decrypt(new byte[]{}, 37) + success
                                + Base64DecryptUtils.decrypt(new byte[]{}, 35) + content);
                if (success) {
                    NoticePopupManager.getInstance().showNextNotice(content);
                }
            }

            @Override
            public void onFailure(boolean success, String content) {
                LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 216),
                        HexDecryptUtils.decrypt(new byte[]{}, 161) + success
                                + Base64DecryptUtils.decrypt(new byte[]{}, 107) + content);
            }
        }), 3000L);
    }

    /**
     * The registry is read inside the delayed runnable, so a push handler registered during the
     * 3-second wait is still initialized; if none is registered by then, nothing happens.
     */
    private void initOppoPush(Context context) {
        MainHandler.getHandler().postDelayed(() -> {
            LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 52),
                    Base64DecryptUtils.decrypt(new byte[]{}, 187));
            OppoPushHandler oppoPushHandler = AdSdkRegistry.oppoPushHandler;
            if (oppoPushHandler != null) {
                oppoPushHandler.init(context);
            }
        }, 3000L);
    }

    /**
     * Runs at once during init; if no handler is registered yet it only logs and never retries.
     */
    private void initVivoPush(Context context) {
        if (AdSdkRegistry.vivoPushHandler != null) {
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 232),
                    Base64DecryptUtils.decrypt(new byte[]{}, 253));
            AdSdkRegistry.vivoPushHandler.init(context);
        } else {
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 139),
                    Base64DecryptUtils.decrypt(new byte[]{}, 159));
        }
    }

    /**
     * Called on every resume. It runs init (a no-op after the first time), fires onSdkInit once,
     * and restarts the countdown and the 30-second refresh that onPause stopped.
     */
    private void initsdk() {

        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 139),
                Base64DecryptUtils.decrypt(new byte[]{}, 27));
        // Captured before init() because init sets isInit to true. Reading the flag afterwards
        // would make onSdkInit never fire.
        boolean firstInit = !isInit;
        init();
        SdkInitListener sdkInitListener = AdSdkRegistry.sdkInitListener;
        if (firstInit && sdkInitListener != null) {
            sdkInitListener.onSdkInit();
        }

        // Once the countdown has finished (keyTime 0), it is not restarted. Removing pending code
        // 3 first keeps repeated resumes from running two countdown chains.
        if (keyTime > 0) {
            if (mHandler != null) {
                mHandler.removeMessages(3);
                mHandler.sendEmptyMessageDelayed(3, 1000);
            }
        }

        // Removing before sending keeps a single 30-second chain, no matter how often the app
        // resumes.
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 30 * 1000);
        }
    }

    /**
     * Shows the splash on SdkManager's current top activity, but only when AdSettings enables
     * splash.
     */
    private void startSplash() {
        if (AdSettings.getInstance().isSplashEnabled()) {
            SplashAdManager.getInstance().showSplash(SdkManager.getInstance3().getTopActivity());
        }
    }

    public boolean CDKeyIsSupport() {
        return CdKeyConfig.isSupported();
    }

    /**
     * pkg is not consulted. Type 0 means success and any other value means failure. Because the
     * listener is cleared after one call, a second event with no new getLoginNoticeConfig request
     * is ignored.
     */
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

    /**
     * Opens the web game on SdkManager's current top activity; does nothing when no web game
     * launcher is registered.
     */
    public void OpenWebGLGame(String pkg) {
        if (AdSdkRegistry.webGameLauncher != null) {
            Activity activity = SdkManager.getInstance3().getTopActivity();
            AdSdkRegistry.webGameLauncher.openWebGame(activity, pkg);

        }

    }

    /**
     * Reports a completed purchase at most once per transaction id. When SyncManager's limit flag
     * is set, it also starts a profile lookup whose result is only logged. It then checks and
     * extends the stored list of reported ids, and sends an event built either from the stored
     * order parameters or, when there are none, from the id alone.
     */
    public void TJChargeResult(String iapTransactionId) {
        // The lookup runs alongside the rest of this method. Its callback only writes logs and has
        // no effect on whether or what is reported below.
        if (SyncManager.getInstance().isOverLimit()) {
            SyncManager.getInstance().lookupWithRetry(iapTransactionId, new ProfileCallback() {
                @Override
                public void onProfileLoaded(ProfileInfo profile, ProfileDetails details) {
                    LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 114), HexDecryptUtils.decrypt(new byte[] {}, 121) + profile.toString());
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 251), HexDecryptUtils.decrypt(new byte[] {}, 255) + details.toString());
                }
            });
        }
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 127), HexDecryptUtils.decrypt(new byte[] {}, 215) + iapTransactionId);

        // ============ 1. 去重检查 ============
        String reportedOrders = PrefsStore2.getString(Base64DecryptUtils.decrypt(new byte[] {}, 102), HexDecryptUtils.decrypt(new byte[] {}, 171), "");
        // The stored value is every reported id joined with no separator, so membership is a
        // substring test. For example, with "A1B2" stored, a call with "B2" returns here.
        if (reportedOrders.contains(iapTransactionId)) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 214), HexDecryptUtils.decrypt(new byte[] {}, 125) + iapTransactionId);
            return;
        }

        // ============ 2. 标记已上报 ============
        String updatedList = reportedOrders + iapTransactionId;
        PrefsStore2.putString3(HexDecryptUtils.decrypt(new byte[] {}, 255), Base64DecryptUtils.decrypt(new byte[] {}, 160), updatedList);
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 155), Base64DecryptUtils.decrypt(new byte[] {}, 184) + updatedList);

        // ============ 3. 获取订单参数，构建埋点参数 ============
        HashMap<String, String> trackingParams = OrderPayManager.getInstance().getPayGiftParam(iapTransactionId, true);
        if (trackingParams != null && !trackingParams.isEmpty()) {
            // 有订单参数，使用完整订单信息构建埋点参数
            HashMap<String, String> eventParams = new HashMap<String, String>();
            // The first two fields come from the same two az calls that open TJPayResult and
            // TjPayCharge; the remaining fields are copied from the order parameters.
            eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 87), az.TySEDAtcyculdjjnPW());
            eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 192), az.fYeWqSbsZoNdAWKyIZ());
            eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 205), trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 187)));
            eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 46), trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 181)));
            // Concatenating with "" turns a missing value into the text "null" rather than a null
            // entry. Fields copied without it stay null when absent.
            eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 178), trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 86)) + "");
            eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 34), trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 36)) + "");
            eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 194), trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 215)));
            eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 250), trackingParams.get(HexDecryptUtils.decrypt(new byte[] {}, 67)));
            eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 206), trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 158)));
            eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 78), trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 189)) + "");
            eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 137), trackingParams.get(HexDecryptUtils.decrypt(new byte[] {}, 48)) + "");
            // The extra JSON is merged last, so its keys override fields of the same name set
            // above. A parse error is only logged, and the event is still sent with the fields
            // already set.
            String extraStr = trackingParams.get(Base64DecryptUtils.decrypt(new byte[] {}, 177));
            if (extraStr != null && extraStr.length() > 0) {
                try {
                    eventParams.putAll(SdkConfig.parseJsonMap(extraStr));
                } catch (Exception e) {
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 70), HexDecryptUtils.decrypt(new byte[] {}, 107) + e.toString());
                }
            }
            // Uses SdkManager's context rather than this.context, so this path works even when
            // initContext was never called.
            TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(), HexDecryptUtils.decrypt(new byte[] {}, 118), eventParams);
        } else {
            // 无订单参数，直接使用 iapTransactionId 上报
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 161), Base64DecryptUtils.decrypt(new byte[] {}, 160) + iapTransactionId);
            // The fallback event carries only the transaction id, under a different event name
            // than the full report above.
            HashMap<String, String> eventParams = new HashMap<String, String>();
            eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 244), iapTransactionId);
            TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(), Base64DecryptUtils.decrypt(new byte[] {}, 247), eventParams);
        }
    }

    /**
     * Uses this.context, so initContext must have run first; the other TJCustomEvent overloads
     * further down do the same.
     */
    public void TJCustomEvent(String eventName) {
        // 自定义事件
        TrackingManager.getInstance().event(this.context, eventName);
    }

    public void TJEventValue(String key, HashMap<String, String> params, int paraType) {
        TrackingManager.getInstance().eventValue(this.context, key, params, paraType);
    }

    public void TJPay(double amount, double currencyAmount, int type) {
        TrackingManager.getInstance().pay(amount, currencyAmount, type);
    }

    /**
     * Forwards to the five-argument pay overload of TrackingManager, which also carries the order
     * id and order type, unlike TJPay above.
     */
    public void TJPayAndBuy(double amount, String orderId, int orderType, double currencyAmount, int type) {
        TrackingManager.getInstance().pay(amount, orderId, orderType, currencyAmount, type);
    }

    /**
     * 支付结果埋点上报
     */
    public void TJPayResult(String _iaptid, int _iapttp, String _orderid, int _orderidtp, String _ordamt, int _mointp, String _orderIDyw, String _currency, int _montp, String _status, String _uid, int _paychnl) {
        // Int arguments become text through +"". String arguments go in as they are, except
        // _orderIDyw and _currency, which become "null" when null. _iaptid is stored under two
        // keys, and the event goes out with SdkManager's context.
        HashMap<String, String> eventParams = new HashMap<String, String>();
        eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 246), az.TySEDAtcyculdjjnPW());
        eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 75), az.fYeWqSbsZoNdAWKyIZ());
        eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 15), _iaptid);
        eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 165), _iapttp + "");
        eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 6), _orderid);
        eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 195), _ordamt);
        eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 111), _orderidtp + "");
        eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 251), _mointp + "");
        eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 178), _orderIDyw + "");
        eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 13), _currency + "");
        eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 21), _montp + "");
        eventParams.put(Base64DecryptUtils.decrypt(new byte[] {}, 134), _status);
        eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 74), _uid);
        eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 62), _paychnl + "");
        eventParams.put(HexDecryptUtils.decrypt(new byte[] {}, 196), _iaptid + "");
        TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(), Base64DecryptUtils.decrypt(new byte[] {}, 240), eventParams);
    }

    /** 发送埋点事件/TJC */
    public void TjPayCharge(HashMap<String, String> paramHashMap, String paramString1, int paramInt1,
                            String paramString2, int paramInt2) {
        // Builds the payment event that reportPayResult sends. Some fields come from the order map
        // and others from the arguments, and paramInt1 and paramInt2 become text. Three map fields
        // use +"" and so become "null" when absent; the others stay null.
        HashMap dicParam = new HashMap();
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 213), az.TySEDAtcyculdjjnPW());
        dicParam.put(HexDecryptUtils.decrypt(new byte[] {}, 88), az.fYeWqSbsZoNdAWKyIZ());
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 7), ((String)paramHashMap.get(HexDecryptUtils.decrypt(new byte[] {}, 2))));
        dicParam.put(HexDecryptUtils.decrypt(new byte[] {}, 246), ((String)paramHashMap.get(HexDecryptUtils.decrypt(new byte[] {}, 15))));
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 236), ((String)paramHashMap.get(HexDecryptUtils.decrypt(new byte[] {}, 0))));
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 168), ((String)paramHashMap.get(HexDecryptUtils.decrypt(new byte[] {}, 95))));
        dicParam.put(HexDecryptUtils.decrypt(new byte[] {}, 65), paramHashMap.get(HexDecryptUtils.decrypt(new byte[] {}, 14))+"");
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 91), paramHashMap.get(HexDecryptUtils.decrypt(new byte[] {}, 26))+"");
        dicParam.put(HexDecryptUtils.decrypt(new byte[] {}, 117), paramHashMap.get(Base64DecryptUtils.decrypt(new byte[] {}, 137))+"");
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 158), paramString1+"");
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 156), paramInt1+"");
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 162), paramString2);
        dicParam.put(Base64DecryptUtils.decrypt(new byte[] {}, 182), paramHashMap.get(Base64DecryptUtils.decrypt(new byte[] {}, 236)));
        dicParam.put(HexDecryptUtils.decrypt(new byte[] {}, 125), paramInt2+"");
        // The extra JSON is merged last and overrides earlier fields with the same key. A parse
        // failure is only logged, and the event is sent anyway.
        String str = (String)paramHashMap.get(Base64DecryptUtils.decrypt(new byte[] {}, 107));
        if (str != null && str.length() > 0) {
            try {
                dicParam.putAll(SdkConfig.parseJsonMap(str));
            } catch (Exception localException) {
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 108), HexDecryptUtils.decrypt(new byte[] {}, 72) + localException.toString());
            }
        }
        TrackingManager.getInstance().event(SdkManager.getInstance3().getContext(),
                HexDecryptUtils.decrypt(new byte[] {}, 83), dicParam);
    }

    public void cashMoney(final int type, String title, String body, final float price,
                          final int mulriple) {
        LogBridge.cashMoney(type, title, body, price, mulriple);
    }

    /** 用户登录 */
    public void gameSystemLogin(final int channel, final String uid, final String nickname, String roleid,
                                String roleLevel, int serverId, int professionId, int sex, int age,
                                HashMap<String, String> statisticsDic, String phoneNumber, String phoneSecret, String roleLevelMtime) {
        // The statistics map is serialized to JSON and one fixed substring in it is replaced. A
        // null map sends "". The String overload of gameSystemLogin near the end applies the same
        // replacement to ready-made JSON.
        String json = "";
        if(statisticsDic != null)
        {
            json = new JSONObject(statisticsDic).toString();
            json = json.replace(HexDecryptUtils.decrypt(new byte[] {}, 234), HexDecryptUtils.decrypt(new byte[] {}, 152));
        }

        // With preload enabled, the value stored in PrefsStore (default "") is sent in place of
        // phoneNumber. Otherwise the game's phoneNumber goes through unchanged.
        if(AdConfig.getInstance().isPreloadEnabled())
        {
            String error = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[] {}, 65), "");
            SdkManager.getInstance3().reportFullEvent(channel, uid, nickname, roleid, roleLevel, serverId, professionId, sex, age,
                    json, error, phoneSecret, roleLevelMtime);
        }else {
            SdkManager.getInstance3().reportFullEvent(channel, uid, nickname, roleid, roleLevel, serverId, professionId, sex, age,
                    json, phoneNumber, phoneSecret, roleLevelMtime);
        }
    }

    /** 读取配置，非空且不等于默认值时返回 1，否则返回 0 */
    public int authState() {
        String str = ConfigReader.getNativeConfig(HexDecryptUtils.decrypt(new byte[] {}, 142));
        if (!TextUtils.isEmpty(str)) {
            if (!str.equals(HexDecryptUtils.decrypt(new byte[] {}, 175))) {
                return 1;
            }
        }
        return 0;
    }

    /** 广告展示 */
    public void exposure(final String id, final String refID) {
        ExposureReporter.exposure(id, refID);
    }

    /**
     * Only asks SdkManager to fetch its config; no account state is changed here.
     */
    public void closeAccount() {
        SdkManager.getInstance3().fetchConfig();
    }

    /** 订单支付 */
    public void buy(final String paramString, final int paramInt1, final double paramDouble) {
        TrackingManager.getInstance().buy(paramString, paramInt1, paramDouble);
    }

    /**
     * Forwards the name, identity number, uid, role id, role level and sex unchanged to
     * SdkManager.sendReport.
     */
    public void gameSystemBind(final String name, final String idcard, final String uid, final String roleid, final String roleLevel, final int sex) {
        SdkManager.getInstance3().sendReport(name, idcard, uid, roleid, roleLevel, sex);
    }

    public void bonus(final double paramDouble, final int paramInt) {
        TrackingManager.getInstance().bonus(paramDouble, paramInt);
    }

    /**
     * Requests a token from ReportUploader. Only the string part of the result reaches the game,
     * as EventTracker code 24. A missing uploader or any Throwable is logged and not rethrown.
     */
    public void certification(String paramString1, String paramString2) {
        try {
            ReportUploader localReportUploader = ReportUploader.getInstance();
            if (localReportUploader != null) {
                localReportUploader.requestToken(paramString1, paramString2,
                        new ReportUploader.UploadListener() {
                            @Override
                            public void onResult(String paramAnonymous2String, int paramAnonymous2Int) {
                                EventBus.getDefault().post(new EventTracker(24, paramAnonymous2String));
                            }
                        });
            } else {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 84),
                        HexDecryptUtils.decrypt(new byte[] {}, 56));
            }
        } catch (Throwable an) {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 80),
                    HexDecryptUtils.decrypt(new byte[] {}, 146));
        }
    }

    /**
     * Asks NoticeDialog to fetch its remote config. A missing instance or any Throwable is only
     * logged.
     */
    public void gameHolidays() {
        try {
            NoticeDialog localNoticeDialog = NoticeDialog.getInstance();
            Log.v(Base64DecryptUtils.decrypt(new byte[] {}, 239), Base64DecryptUtils.decrypt(new byte[] {}, 141));
            if (localNoticeDialog != null) {
                localNoticeDialog.fetchRemoteConfig();
            } else {
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[] {}, 19),
                        Base64DecryptUtils.decrypt(new byte[] {}, 169));
            }
        } catch (Throwable an) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[] {}, 75),
                    Base64DecryptUtils.decrypt(new byte[] {}, 44));
        }
    }

    /** 退出游戏 */
    public void applicationExit() {
        // Exit order: remove every app task, finish the top activity if it is not already
        // finishing, run the exit callback, then System.exit(0). Nothing after the exit call runs,
        // so the callback is the last code that can react.
        Activity localActivity = SdkManager.getInstance3().getTopActivity();
        ActivityManager localActivityManager = localActivity == null ? null
                : (ActivityManager)localActivity.getSystemService(HexDecryptUtils.decrypt(new byte[] {}, 175));
        // ActivityManager.getAppTasks exists from API level 21 on. On older devices, or without a
        // top activity, only the steps below run.
        if (localActivityManager != null && Build.VERSION.SDK_INT >= 21) {
            List localList = localActivityManager.getAppTasks();
            if (localList != null) {
                Iterator localIterator = localList.iterator();
                while (localIterator.hasNext()) {
                    ActivityManager.AppTask localAppTask = (ActivityManager.AppTask)localIterator.next();
                    LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[] {}, 13),
                            HexDecryptUtils.decrypt(new byte[] {}, 200) + localAppTask.getTaskInfo());
                    localAppTask.finishAndRemoveTask();
                }
            }
        }
        // Skipped when there is no top activity or when it is already finishing. This avoids a
        // second finish call on the same activity.
        if ((localActivity != null) && (!localActivity.isFinishing())) {
            localActivity.finish();
        }
        if(exitCallBack != null)
        {
            exitCallBack.onExit();
        }
        System.exit(0);
    }

    /**
     * Hands the package name to SdkManager.showBanner; nothing is downloaded in this class.
     */
    public void downloadApp(final String packageName) {
        SdkManager.getInstance3().showBanner(packageName);
    }

    /** 按名称和参数类型反射调用本类的公开方法 */
    public Object doMethod(final String paramString, final List<Map> paramArrayOfMap) {
        // Calls a public method of this class by name. Each map supplies a Class under one fixed
        // key and the argument under another. getMethod matches exact parameter types, so ints
        // need int.class. For example, "getButtonType" with one map holding int.class and 5
        // returns an Integer 0. Lookup, access and invocation failures return null, and void
        // methods also return null.
        Integer num = paramArrayOfMap.size();
        Class[] arrayOfClass = new Class[0];
        Object[] arrayOfObject2 = new Object[0];
        Method m;
        try {
            if (num > 0) {
                arrayOfClass = new Class[num];
                arrayOfObject2 = new Object[num];
                for (int i=0; i<num; i++) {
                    arrayOfClass[i] = (Class)paramArrayOfMap.get(i).get(Base64DecryptUtils.decrypt(
                            new byte[] {}, 50));
                    arrayOfObject2[i] = paramArrayOfMap.get(i).get(HexDecryptUtils.decrypt(new byte[] {}, 124));
                }
            }

            // getMethod sees only public methods, including inherited ones, so private helpers
            // such as initsdk cannot be reached this way.
            m =
                    GameSdkBridge.this.getClass().getMethod(paramString, arrayOfClass);
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[] {}, 86),
                    Base64DecryptUtils.decrypt(new byte[] {}, 45) + m.getName());
            // invoke boxes primitive results, for example getBannerHeight comes back as an
            // Integer. An exception thrown inside the target arrives as InvocationTargetException
            // and ends as a null return.
            return m.invoke(GameSdkBridge.this, arrayOfObject2);
        }catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e){
            e.printStackTrace();
        }
        return null;
    }

    /** 关闭/隐藏广告视图 */
    public void closeAd(String paramString) {
        // For one fixed id, the banner mark is cleared so adConfigLoaded will not reopen it. The
        // block is recorded for every id. For two fixed ids, bannerCount goes back to 0 and
        // pending message 1 is dropped, so the next banner request through the five-argument
        // openAd goes via the handler again.
        if (paramString.equals(HexDecryptUtils.decrypt(new byte[] {}, 228)))
        {
            isOpenBanner = false;
        }
        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[] {}, 34),
                Base64DecryptUtils.decrypt(new byte[] {}, 58) + isOpenBanner);
        AdManager3.getManager().recordBlock(paramString);
        if ((!paramString.equals(Base64DecryptUtils.decrypt(new byte[] {}, 139))) && (!paramString.equals(HexDecryptUtils.decrypt(new byte[] {}, 222)))) {
            return;
        }
        this.bannerCount = 0;
        this.mHandler.removeMessages(1);
    }

    public void closeAutoPos(String paramString) {
        AdNativeBridge.closeAutoPos(paramString);
    }

    /** 关闭已缓存的原生广告，在主线程执行 */
    public void closeMSGAD(String paramString) {
        // Looks up the native ad cached by getNativeData or showMsgAD under this position and
        // closes it on the main thread. The map entry is left in place here; onAdStateChanged
        // removes entries.
        Map<String, Object> natMap = this.natMap;
        if (natMap != null && !natMap.isEmpty()) {
            NativeAdData2 adData = (NativeAdData2) this.natMap.get(paramString);
            if (adData != null) {
                AdInfo adInfo = adData.getController();
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AdManager3.getManager().closeNativeAd(adInfo);
                    }
                });
            }
        }
    }

    /** 消耗订单 */
    public String consumePayOrder(String orderId) {
        return OrderPayManager.getInstance().consumeOrderLocked(orderId);
    }

    /** 校验订单 */
    public void checkOrderId(String orderId) {
        OrderPayManager.getInstance().checkOrderId(orderId);
    }

    /** 游戏关卡完成 */
    public void finishLevel(String uid, String layer){
        TrackingManager.getInstance().finishLevel(uid, layer);
    }

    /** 游戏关卡失败 */
    public void failLevel(String uid, String layer){
        TrackingManager.getInstance().failLevel(uid, layer);
    }

    /** 自定义埋点事件上报 */
    public void gameSystemReport(int eventType, String param_1, int param_2, int param_3, int param_4, HashMap<String, String> param_5, String param_6, String param_7) {
        // The map argument becomes JSON with one fixed substring replaced, or "" when it is null.
        // param_6 and param_7 get their own fixed replacements only when they are non-empty. The
        // String overload near the end treats its third string slightly differently.
        String strJson = "";
        if(param_5 != null)
        {
            strJson = new JSONObject(param_5).toString();
            strJson = strJson.replace(HexDecryptUtils.decrypt(new byte[] {}, 143), Base64DecryptUtils.decrypt(new byte[] {}, 27));
        }
        if(param_6 != null && !param_6.isEmpty())
        {
            param_6 = param_6.replace(HexDecryptUtils.decrypt(new byte[] {}, 29), Base64DecryptUtils.decrypt(new byte[] {}, 209));
        }
        if(param_7 != null && !param_7.isEmpty())
        {
            param_7 = param_7.replace(HexDecryptUtils.decrypt(new byte[] {}, 129), Base64DecryptUtils.decrypt(new byte[] {}, 240));
        }
        SdkManager.getInstance3().reportDetailed(eventType, param_1, param_2, param_3, param_4, strJson, param_6, param_7);
    }

    /**
     * The level arrives asynchronously and reaches the game as EventTracker code 28 carrying the
     * result string.
     */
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

    /**
     * The channel from az is replaced by a fixed string whenever it contains a fixed marker;
     * otherwise it is returned unchanged.
     */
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
        // The first lookup uses 0 as the last argument and, when it finds no platform, a second
        // lookup uses 1. With no platform or no AdInfo, the method returns 0.
        String adPlatform = AdNativeBridge.findAdPlatform(adPoc,0,0,0,0,0);
        if (adPlatform == null || adPlatform.length() <= 0) {
            adPlatform = AdNativeBridge.findAdPlatform(adPoc,0,0,0,0,1);
        }
        if (adPlatform != null && adPlatform.length() > 0) {
            AdInfo adIdConfig = AdManager2.getInstance().findAdInfo(adPlatform);
            if (adIdConfig != null) {
                // Layout types map to heights in dp: 1 to 80, 2 to 100, 3 to 120, 4 to 150, and
                // anything else to 50. For example, layout type 3 asks dpToPx for 120 dp on
                // SdkManager's context.
                int adType = adIdConfig.getLayoutType();
                if (adType == 1) {
                    bannerHeight = AppProvider.dpToPx(SdkManager.getInstance3().getContext(), 80f);
                } else if (adType == 2) {
                    bannerHeight = AppProvider.dpToPx(SdkManager.getInstance3().getContext(), 100f);
                } else if (adType == 3) {
                    bannerHeight = AppProvider.dpToPx(SdkManager.getInstance3().getContext(), 120f);
                } else if (adType == 4) {
                    bannerHeight = AppProvider.dpToPx(SdkManager.getInstance3().getContext(), 150f);
                } else {
                    bannerHeight = AppProvider.dpToPx(SdkManager.getInstance3().getContext(), 50f);
                }
            }
        }
        return bannerHeight;
    }

    public void getCashConfig() {
        LogBridge.requestCashConfig();
    }

    /**
     * isRedPacketModuleExist is set only after the module's init succeeds in onCreate. Without
     * that, this and the other red-packet calls do nothing.
     */
    public void getChatList() {
        if (isRedPacketModuleExist) {
            AdSdkRegistry.redPacketModule.requestChatList();
        }
    }

    /**
     * Sends the given data through StatReporter.sendReport.
     */
    public void getDhmInfo(String dhmData) {
        StatReporter.sendReport(dhmData);
    }

    public boolean getAuditSwitch()
    {
        // True only when the native config value is non-empty and equals a fixed string; an empty
        // or missing value gives false.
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

    /**
     * Returns the raw native config value, which may be null or empty; the caller has to handle
     * both.
     */
    public String getCustomSwitch(String switchName) {
        String nativeConfigValue = ConfigReader.getNativeConfig(switchName);
        return nativeConfigValue;
    }

    public String getFeeItemByTypeAndId(int feeType, int feeId) {
        // Returns the text of item feeId in the fee info of feeType, or "" when either the fee
        // info or the item is missing.
        app.ui.dialog.BannerAdRenderer feeInfo = OrderPayManager.getInstance().getFeeInfo(feeType);
        if (feeInfo != null) {
            app.ui.dialog.BannerAdRenderer.ConfigItem findItemById = feeInfo.findItemById(feeId);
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

    /**
     * Posts a request as EventTracker code 9 and returns nothing. The stored scene name is read
     * with getAutoSceneName.
     */
    public void getSceneName()  {
        EventTracker event = new EventTracker(9);
        EventBus.getDefault().post(event);
    }

    public String getConfigVigameValue ( String key )  {
        String str = AdConfig.getInstance().getConfigValue(key);
        return str;
    }

    public boolean getConsumeOrderSwitch() {
        // True unless the AdConfig value under a fixed key equals a fixed string.
        return !AdConfig.getInstance().getConfigValue(HexDecryptUtils.decrypt(new byte[] {}, 139)).equals(Base64DecryptUtils.decrypt(new byte[] {}, 76));
    }

    public int getHideAdFlag() {
        // Reads the int that setHideAdFlag writes with the same two arguments; returns 0 before
        // anything has been written.
        return PrefsStore2.getInt(HexDecryptUtils.decrypt(new byte[] {}, 223), Base64DecryptUtils.decrypt(new byte[] {}, 51), 0);
    }

    public int getMusicVolume() {
        return az.RyMGcg();
    }

    /**
     * Passes serviceUrl to SdkManager.reportCrash.
     */
    public void getMailConfig(String serviceUrl) {
        SdkManager.getInstance3().reportCrash(serviceUrl);
    }

    public String getImei() {
        return az.MusUyuBUEljSfDsAerE();
    }

    public String getImsi() {
        return az.OJXnck();
    }

    /**
     * Posts EventTracker code 18 as a request; the stored value is read with getAutoNodeInfo.
     */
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
        // Like every OrderData and OrderDataV3 call in this class, this does nothing when the
        // module is not registered in AdSdkRegistry.
        OrderData aiOrderData = AdSdkRegistry.orderData;
        if (aiOrderData != null) {
            aiOrderData.requestProductData();
        }
    }

    public void getOrderData(String orderInfo) {
        OrderData aiOrderData = AdSdkRegistry.orderData;
        if (aiOrderData != null) {
            aiOrderData.requestOrderData(orderInfo);
        }
    }

    public void getLostOrderData() {
        OrderData aiOrderData = AdSdkRegistry.orderData;
        if (aiOrderData != null) {
            aiOrderData.requestLostOrderData();
        }
    }

    public void getProdouctDataV3() {
        OrderDataV3 aiOrderDataV3 = AdSdkRegistry.orderDataV3;
        if (aiOrderDataV3 != null) {
            aiOrderDataV3.requestProductData();
        }
    }

    public void getOrderDataV3(String str) {
        OrderDataV3 aiOrderDataV3 = AdSdkRegistry.orderDataV3;
        if (aiOrderDataV3 != null) {
            aiOrderDataV3.requestOrderData(str);
        }
    }

    public void getLostOrderDataV3() {
        OrderDataV3 aiOrderDataV3 = AdSdkRegistry.orderDataV3;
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

    /**
     * Replaces any listener still waiting, so only the most recent request is answered. The answer
     * comes through CallNoticeConfigListener.
     */
    public void getLoginNoticeConfig(NoticeConfigListener noticeConfigListener) {
        this.noticeConfigListener = noticeConfigListener;
        SdkManager.getInstance3().requestLoginNoticeConfig();
    }

    /**
     * Only asks SdkManager to flush its queue.
     */
    public void getGameNoticeConfig() {
        SdkManager.getInstance3().flushQueue();
    }

    public void getHbGroupMsg(int type, String data) {
        if (isRedPacketModuleExist) {
            AdSdkRegistry.redPacketModule.requestGroupMessage(type, data);
        }
    }

    public HashMap<String, String> getDeeplinkParams() {
        return mDeeplinkParams;
    }

    /**
     * Serializes the deep link parameters to a JSON object string, for example {"a":"1"} for a
     * single pair; returns "" when setDeeplinkParams has not run or got null.
     */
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

    /**
     * Returns 3 when no question service is registered; otherwise returns the service's own state.
     */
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

    /**
     * Returns the XML content of the fee info for feeType, or "" when there is none.
     */
    public String getFeeInfoByType(int feeType) {
        app.ui.dialog.BannerAdRenderer feeInfo = OrderPayManager.getInstance().getFeeInfo(feeType);
        if (feeInfo != null) {
            return feeInfo.getXmlContent();
        }
        return "";
    }

    public String getDefaultFeeInfo() {
        app.ui.dialog.BannerAdRenderer defaultFeeInfo = OrderPayManager.getInstance().getDefaultFeeInfo();
        if (defaultFeeInfo != null) {
            return defaultFeeInfo.getXmlContent();
        }
        return "";
    }

    public String getDefaultFeeItem(int feeId) {
        app.ui.dialog.BannerAdRenderer defaultFeeInfo = OrderPayManager.getInstance().getDefaultFeeInfo();
        if (defaultFeeInfo != null) {
            app.ui.dialog.BannerAdRenderer.ConfigItem findItemById = defaultFeeInfo.findItemById(feeId);
            if (findItemById != null) {
                return findItemById.describe();
            }
        }
        return "";
    }

    public String getRedPacketSwitch() {
        return ConfigReader.getNativeConfig(HexDecryptUtils.decrypt(new byte[] {}, 35));
    }


    /**
     * Fetches the native ad for this position, caches it in natMap under adPoc, and returns four
     * of its fields as JSON. An earlier entry for the same adPoc is replaced. Returns "" and
     * caches nothing when no ad is available.
     */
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
        IntegralData integralData = AdSdkRegistry.integralData;
        if (integralData != null) {
            integralData.requestIntegralData();
        }
    }

    public boolean getKeyEnable() {
        return keyEnabled;
    }

    /**
     * Uses this.context, so initContext must have run. The string comes from
     * ConfigurationInfo.getGlEsVersion, for example "3.2".
     */
    public String getOpenGLVersion()
    {
        ActivityManager activityManager = (ActivityManager) (context.getSystemService(Base64DecryptUtils.decrypt(new byte[] {}, 49)));
        return activityManager.getDeviceConfigurationInfo().getGlEsVersion();
    }

    /**
     * Reads the named asset as text through AssetUtils, using SdkManager's context.
     */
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

    // Bridge calls for the game side: signatures, survey and task queries, user info, invite and
    // ad checks, and the start-up sequence with payment wiring.
    public interface ResultCallback {
        /**
         * success tells whether the request worked; result is a JSON string, or "" on failure.
         */
        void onResult(boolean success, String result);
    }

    /**
     * Returns "" when SignatureHelper throws; the exception is only logged.
     */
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


    /**
     * Reads in 512-byte chunks and stops when a read returns fewer than 512 bytes. For example,
     * 1,000 available bytes read as 512 then 488, and the loop ends after 488. Each chunk is
     * decoded with the platform's default charset. The stream is not closed here.
     */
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

    /**
     * Returns 3 when no survey module is registered; otherwise returns the module's state.
     */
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
    /**
     * Returns the JSON stored in PrefsStore under a fixed key, or "" when nothing is stored.
     */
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
    /**
     * With preload enabled, the stored JSON is wrapped in a one-entry map under a fixed key and
     * returned at once as a success; time is then not used. Otherwise SocialAgentManager updates
     * the user info asynchronously, and answerUserInfo builds the reply.
     */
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
                answerUserInfo(sdkStub, callback);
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

    /**
     * Checks the permission against this.context.
     */
    public boolean grantedPermission(String permission) {
        return PermissionUtils.hasPermission(context, permission);
    }

    public void hideUpdateWin() {
        UpdateHelper.markStarted();
    }
    /**
     * True only when the validator's result string equals a fixed success value; any other result
     * gives false.
     */
    public boolean identityCardVerification(String a) {
        String iRet = IdCardValidator.validateIdCard(a);
        if (!iRet.equals(HexDecryptUtils.decrypt(new byte[]{}, 232))) {
            return false;
        }
        return true;
    }
    /**
     * One-time startup. It marks isInit first, works out the debug flag, and registers integral,
     * ad, native, survey and product callbacks. It then sets up IntentRouter and payment, marks
     * AdNativeBridge as initialized, and starts SdkManager, the launch listener, push, splash,
     * QbSdk and the delayed login notice.
     */
    public void init() {
        if (!isInit) {
            this.isInit = true;
            // Starts as true, so an exception from getApplicationInfo leaves the build treated as
            // debuggable; a null ApplicationInfo gives false.
            boolean debug = true;
            try {
                if (context.getApplicationInfo() == null) {
                    debug = false;
                } else {
                    // Bit value 2 is ApplicationInfo.FLAG_DEBUGGABLE. For example, flags 0x3 give
                    // true and flags 0x1 give false.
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


            // The client config is built with caching and retry disabled and the debug flag worked
            // out above. IntentRouter is then set up with this.context.
            ClientConfig.Builder builder = new ClientConfig.Builder();
            builder.disableCache();

            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 10) + debug);

            builder.debug(debug);
            builder.disableRetry();
            ClientConfig clientConfig = builder.build();
            IntentRouter.init(context, clientConfig);

            // Runs after the callbacks above are registered and before SdkManager.startIfReady.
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

    /**
     * Must run before any method that reads this.context, such as init, dialogs, vibration,
     * permission checks or the asset list.
     */
    public void initContext(Context context) {
        this.context = context;
    }

    public void initGameConfig(int logLevl) {
        SdkManager.getInstance3().setLogLevel(logLevl);

    }
    /**
     * Wires payment. OrderPayManager gets an exit hook and a result callback, and PaySdkManager
     * gets an order callback. Both callbacks map status 0, 1, 2 to pay types 1, 2, 3 in
     * reportPayResult and post EventTracker code 11. Unshipped orders are posted as code 26.
     * OrderPayManager.init runs last, after every callback is set.
     */
    public void initPay() {
        // Exiting from the payment side goes through applicationExit, which ends the process with
        // System.exit(0).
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
                // Saved before reporting so that showPayFailDialog can reuse the latest order
                // parameters.
                mPayParams = param;
                switch (param.getStatus()){
                    case 0:
                        // getCount() fills reportPayResult's status argument. This callback passes
                        // value 0, while the PaySdkManager callback below passes 1. For example,
                        // status 1 becomes reportPayResult(orderId, count, 2, 0).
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
                        // A stored string of order ids decides the path for a successful order:
                        // when it contains this id, TJChargeResult reports the charge (and does
                        // its own deduplication); otherwise the game gets EventTracker code 11.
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
                // The count is sent as text together with the list string, for example "2" and the
                // list.
                EventBus.getDefault().post(new EventTracker(26, count+"", list));
            }
        });
        OrderPayManager.getInstance().init(context);
    }
    /**
     * Initializes the QbSdk module when one is registered in AdSdkRegistry; otherwise nothing
     * happens.
     */
    public void initQbSdk(Context context){
        QbSdkModule qbSdkModule = AdSdkRegistry.qbSdkModule;
        if (qbSdkModule != null) {
            qbSdkModule.init(context);
        }
    }
    /**
     * The invite methods below forward their arguments unchanged to InviteHelper.
     */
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
    /**
     * One fixed type always counts as ready; any other type is checked with canHandleUrl.
     */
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
    /**
     * The point must parse as an integer before the default fee info is searched. "12" looks up
     * item 12, while "abc" or null fail to parse and return false.
     */
    public boolean isBillingPointExist(String point) {
        boolean result = false;
        try {
            Integer.valueOf(point);
        } catch (Exception e) {
            return result;
        }
        app.ui.dialog.BannerAdRenderer feeInfo = OrderPayManager.getInstance().getDefaultFeeInfo();
        if (feeInfo != null && feeInfo.findItemById(Integer.parseInt(point)) != null) {
            result = true;
        }
        return result;
    }

    /**
     * Needs default fee info whose getCount() is above 1. A count of exactly 1 returns false.
     */
    public boolean isPayReady() {
        app.ui.dialog.BannerAdRenderer feeInfo = OrderPayManager.getInstance().getDefaultFeeInfo();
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

    /**
     * Compares the ad's id with the controller id of each cached native ad using ==, and returns
     * true on the first match.
     */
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

    /**
     * The netCash methods below forward their arguments unchanged to NetCashApi.
     */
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
        return ConfigReader.getConfig();
    }

    /**
     * Reads the same SyncManager limit flag that makes TJChargeResult start its profile lookup.
     */
    public boolean isNewWbVer() {
        return SyncManager.getInstance().isOverLimit();
    }

    /**
     * The name must contain a fixed marker. Its parts, split on a fixed separator, build a
     * settings key: two parts default to false, otherwise three parts default to true. A stored
     * value that is non-empty and differs from the name with one fixed substring replaced means
     * the module exists. Otherwise the asset list decides.
     */
    public boolean isExistModule(String str) {
        boolean z = true;
        if (!str.contains(HexDecryptUtils.decrypt(new byte[]{0x36}, 12))) {
            return false;
        }
        String[] split = str.split(HexDecryptUtils.decrypt(new byte[]{}, 19));
        String replace = str.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 223), Base64DecryptUtils.decrypt(new byte[]{}, 164));
        String string = split.length == 2 ? AppSettings.getShared().getBoolean(split[0] + Base64DecryptUtils.decrypt(new byte[]{}, 107) + split[1], false) : AppSettings.getShared().getBoolean(split[0] + HexDecryptUtils.decrypt(new byte[]{}, 212) + split[1] + Base64DecryptUtils.decrypt(new byte[]{}, 235) + split[2], true);
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 37), replace + HexDecryptUtils.decrypt(new byte[]{}, 222) + string);
        if (!TextUtils.isEmpty(string) && !string.equals(replace)) {
            return z;
        }
        // no stored value differs: look for a matching asset instead
        AssetManager assets = this.context.getAssets();
        try {
            String[] list = assets.list(Base64DecryptUtils.decrypt(new byte[]{}, 224));
            // Reset to false before scanning, so the answer is true only when an asset name
            // contains the replaced name. Scanning goes on after a match, but it cannot turn the
            // answer back to false.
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

    // The social service's answer to the game: its user info as JSON when it succeeded, else a failure.
    private static void answerUserInfo(SdkStub sdkStub, ResultCallback callback) {
        if (callback == null) {
            return;
        }
        // Only a stub whose version code equals SdkStub.OK counts. The stub fills the map through
        // send, and the filled map is returned as JSON. A null stub or any other code gives
        // (false, "").
        if (sdkStub != null && sdkStub.getVersionCode() == SdkStub.OK) {
            HashMap<String, String> values = new HashMap<>();
            sdkStub.send(values);
            callback.onResult(true, new JSONObject(values).toString());
            return;
        }
        callback.onResult(false, "");
    }

    /**
     * Logs in through SocialAgentManager and, when login is ready, replies through answerUserInfo
     * with the user info or a failure.
     */
    public void loginAndGetUserInfo(int i, ResultCallback resultCallback) {
        SocialAgentManager.getInstance().login(i, new SdkInitCallback() {
            @Override
            public void onReady(SdkStub sdkStub) {
                answerUserInfo(sdkStub, resultCallback);
            }
        });
    }

    /**
     * Follows exactly the same path as loginAndGetUserInfo.
     */
    public void login(int i, ResultCallback resultCallback) {
        SocialAgentManager.getInstance().login(i, new SdkInitCallback() {
            @Override
            public void onReady(SdkStub sdkStub) {
                answerUserInfo(sdkStub, resultCallback);
            }
        });
    }

    ///////////////////////// lifecycler /////////////////////////

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
        // Initializes each registered module and only logs the ones that are missing. Only the red
        // packet init is wrapped in a catch. isRedPacketModuleExist turns true only after that
        // init returns, so a throwing init leaves the red-packet methods as no-ops.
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
            if (AdSdkRegistry.redPacketModule != null) {
                AdSdkRegistry.redPacketModule.init();
                isRedPacketModuleExist = true;
            } else {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 246), Base64DecryptUtils.decrypt(new byte[]{}, 227));
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (AdSdkRegistry.questionService != null) {
            AdSdkRegistry.questionService.init();
        } else {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 93));
        }
        if (AdSdkRegistry.orderInfo != null) {
            AdSdkRegistry.orderInfo.init();
        } else {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 25), HexDecryptUtils.decrypt(new byte[]{}, 207));
        }
        // Starts the key countdown without removing pending code 3. The initsdk run on the
        // following resume removes it and sends it again, so one chain remains.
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
        // On the first resume, initsdk is posted to MainHandler with a 1 ms delay instead of
        // running inside the lifecycle callback. On later resumes it runs directly.
        if (isInit) {
            initsdk();
        } else {
            MainHandler.postDelayed(new Runnable() {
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
        // Stops the countdown and the refresh loop while paused; initsdk restarts both on the next
        // resume. For example, a pause at keyTime 3 resumes the count as 2, 1, 0.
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

        // Clears every pending message, including the one-off codes 1 and 2, before the modules
        // are cancelled.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

        if (AdSdkRegistry.integralData != null) {
            AdSdkRegistry.integralData.cancel();
        }

        // Stops this owner from delivering further events. The singleton itself lives on with
        // isInit still true, so adding it as an observer again does not rerun init.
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

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 97));
    }

    /**
     * 公告
     */
    public void openActivityNotice() {
        // Only calls SdkManager.reportLaunch.
        SdkManager.getInstance3().reportLaunch();
    }

    /**
     * Only calls SdkManager.reportExit.
     */
    public void openActivityPage() {
        SdkManager.getInstance3().reportExit();
    }

    /**
     * 活動
     * @param  name
     * @param  url
     */
    public void openActivityWeb(String name, String url) {
        // Passes the name and url to SdkManager.reportEvent.
        SdkManager.getInstance3().reportEvent(name, url);
    }

    /**
     * 打开广告
     * @param adId
     */
    
    public void openAd(final String adId) {
        // Runs on the main thread. Repeats of the same id within 1000 ms are dropped, one fixed id
        // marks the banner as open, and the ad is shown unless the native layer handles it. A
        // successful show schedules a one-off config reload with code 2.
        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 16), Base64DecryptUtils.decrypt(new byte[]{}, 85) + adId);

        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The record changes only when a call is accepted. So for id "x" accepted at
                // t=5000, a repeat at 5800 is dropped and one at 6100 runs; a different id is
                // never dropped.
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
                // Ads claimed by the native layer are skipped and only logged, except one fixed
                // id, which always goes through showAdWithDefaults.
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
        // Starts authorization with this.context when an auth service is registered. A missing
        // service or any Throwable is only logged.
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
        // The submit listener is set again on every call. Submitting redeems the key through
        // useCDKey and then dismisses the dialog.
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
        // Forwards the region, name and autoShow flag to SdkManager.reportDeviceInfo.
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
        // Builds an intent with a fixed action for the given uri. FLAG_ACTIVITY_NEW_TASK is
        // required because this.context need not be an Activity. Any exception, such as no app
        // handling the uri, returns 0.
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

    /**
     * Passes the name and url to SdkManager.showAd.
     */
    public void openDialogWeb(String name, String url) {
        SdkManager.getInstance3().showAd(name, url);
    }

    /**
     * 退出游戏
     */
    public void openExitGame() {
        // Notifies AdManager2 and opens the exit flow, then opens a fixed ad after 500 ms. That ad
        // goes through openAd and its one-second repeat check.
        AdManager2.getInstance().onExit();
        OrderPayManager.getInstance().openExitGame();
        MainHandler.postDelayed(new Runnable() {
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
        // Sends two empty strings; the one- and two-argument overloads further down fill in the
        // first, then both, values.
        SdkManager.getInstance3().reportUserInfo("", "");

    }

    public void openInnerUrl(String language) {
        SdkManager.getInstance3().reportCustom(language);
    }

    public void openIntegralActivity() {
        IntegralData activity = AdSdkRegistry.integralData;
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
        OrderData orderData = AdSdkRegistry.orderData;
        if (orderData != null) {
            orderData.open(activity);
        }
    }

    /**
     * 积分商城
     */
    public void openNewIntegralActivityV3(String activity) {
        OrderDataV3 orderDataV3 = AdSdkRegistry.orderDataV3;
        if (orderDataV3 != null) {
            orderDataV3.open(activity);
        }
    }

    /**
     * 通知设置
     */
    public boolean openNotificationSettings(){
        // Returns false when no notification settings handler is registered; otherwise returns the
        // handler's own answer.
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
        // Only calls SdkManager.trackLaunch.
        SdkManager.getInstance3().trackLaunch();
    }

    public void openQuestionH5(String url) {
        if (AdSdkRegistry.questionH5 != null) {
            Log.e(HexDecryptUtils.decrypt(new byte[]{}, 208), Base64DecryptUtils.decrypt(new byte[]{}, 123) + url);
            AdSdkRegistry.questionH5.open(url);
        }
    }

    /**
     * Starts WebViewActivity2 with the url only when this.context is an Activity, so no new-task
     * flag is needed. With any other context it only logs.
     */
    public void openQuestionnaire(final String url) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (context instanceof Activity) {
                    Intent intent = new Intent(context, WebViewActivity2.class);
                    intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 45), url);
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
        // Only calls SdkManager.trackInstall.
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
        // This method and the two variants below all make the same single call to
        // SdkManager.reportPageView.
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
        // The callback runs only when the stub is non-null, and then always reports success with
        // the stub's result under a fixed key. If the JSON put fails, the error is logged and an
        // empty object is sent.
        SocialAgentManager.getInstance().openWxCustomer(appId, path, new SdkInitCallback() {
            @Override
            public void onReady(SdkStub adEngine) {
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

    /**
     * 拉起广告
     * @param ad_place 广告位ID
     * @param is_large 广告样式
     * @param x 广告拉起横向位置
     * @param y 广告拉起竖向位置
     */
    public void openYsAd(final String ad_place, final int is_large, final int x, final int y) {
        // Shows the ad on the main thread at (x, y) in the style given by is_large and posts the
        // result as code 20. Sending code 0 reloads the config at once and restarts the 30-second
        // refresh.
        final String loc_ID = ad_place;
        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 88),
                HexDecryptUtils.decrypt(new byte[]{}, 184) + ad_place);
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public void run() {
                boolean isShow = AdManager3.getManager().tryShowAd(loc_ID, is_large, x, y);
                EventBus.getDefault().post(new EventTracker(20,
                        isShow, loc_ID));
                mHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Unlike openYsAd, runs on the calling thread. A cached ad that shouldCloseAd flags is closed
     * first and then shown again at the given place.
     */
    public void openYsAdLimitSize(String ad_place, int x, int y, int width, int height, int limit) {
        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 27),
                Base64DecryptUtils.decrypt(new byte[]{}, 37) + ad_place
                + Base64DecryptUtils.decrypt(new byte[]{}, 134) + x
                + HexDecryptUtils.decrypt(new byte[]{}, 191) + y
                + Base64DecryptUtils.decrypt(new byte[]{}, 196) + width
                + Base64DecryptUtils.decrypt(new byte[]{}, 49) + height
                + Base64DecryptUtils.decrypt(new byte[]{}, 138) + limit);
        String ad_id = ad_place;

        NativeAdData2 adData;
        adData = AdManager2.getInstance().findAd(ad_id);
        if (AdNativeBridge.shouldCloseAd(ad_id)) {
            if (adData != null) {
                closeAd(ad_id);
            }
        }

        if (adData != null) {
            boolean isShow = true;
            // A limit of 1 or more keeps the given width; a smaller limit passes width 0. For
            // example, limit 0 with width 300 shows with width 0.
            if (limit >= 1) {
                isShow = AdManager3.getManager().showAdIfReady(ad_id, x, y, width, height);
            } else {
                isShow = AdManager3.getManager().showAdIfReady(ad_id, x, y, 0, height);
            }
            EventBus.getDefault().post(
                    new EventTracker(20, isShow,ad_id));
            mHandler.sendEmptyMessage(0);
        } else {
            // With no cached ad, only two fixed ad types or one fixed id are shown at the given
            // size; anything else is only logged with its resolved type.
            String type = AdNativeBridge.resolveAdType(ad_id);
            if (Base64DecryptUtils.decrypt(new byte[]{}, 210).equals(type)||
                    HexDecryptUtils.decrypt(new byte[]{}, 224).equals(type)||
                    ad_id.equals(HexDecryptUtils.decrypt(new byte[]{}, 143))) {
                boolean isShow = AdManager3.getManager().showAdIfReady(ad_id, x, y, width, height);
                EventBus.getDefault().post(
                        new EventTracker(20, isShow,ad_id));
                mHandler.sendEmptyMessage(0);
            } else {
                Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 167),
                        HexDecryptUtils.decrypt(new byte[]{}, 84) + AdNativeBridge.resolveAdType(ad_id));
            }
        }
    }

    public void orderPay(int payType) {
        OrderPayManager.getInstance().orderPay(payType);
    }

    public void orderPayWithType(int payType, int value, int productId, String itemName) {
        OrderPayManager.getInstance().orderPay(payType, value, productId, itemName);
    }

    /**
     * Reports a payment result through TjPayCharge. An empty order number resends the temporary
     * order info with a fresh timestamp and then clears it. Otherwise the order parameters are
     * looked up and sent only when the map is non-empty and lacks a fixed key; in every other case
     * nothing is sent and the method only logs.
     */
    public void reportPayResult(String orderno, int status, int payType, int value) {
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 51), HexDecryptUtils.decrypt(new byte[]{}, 167));
        if (orderno == null || orderno.length() <= 0) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 143), Base64DecryptUtils.decrypt(new byte[]{}, 225));

            HashMap<String,String> tempMap = OrderPayManager.getInstance().getOrderTempInfo();
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 200),
                    HexDecryptUtils.decrypt(new byte[]{}, 121) + tempMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 84)));
            if (tempMap == null || tempMap.isEmpty())
            {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 33), HexDecryptUtils.decrypt(new byte[]{}, 172));
                return;
            }

            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 55));
            // 补发时间戳信息
            tempMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 98), String.valueOf(System.currentTimeMillis()));

            TjPayCharge(tempMap, status +"" , payType,  "", value);

            //补发完成，清空内部临时存储的订单
            OrderPayManager.getInstance().clearOrderTempInfo();
            return;
        }

        // Pay types 2 and 3 count as cyclic. For example, the payment callbacks map status 1 to
        // payType 2, so the lookup uses isCycle true.
        boolean isCycle = (payType == 2 || payType == 3);
        HashMap<String, String> tempMap = OrderPayManager.getInstance().getPayGiftParam(orderno, isCycle);

        if (tempMap != null && !tempMap.isEmpty() && !tempMap.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 31)))
        {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 133), HexDecryptUtils.decrypt(new byte[]{}, 113));
            // value and payType are written as text, and a fixed default field is added, before
            // the map is stored or sent.
            tempMap.put(HexDecryptUtils.decrypt(new byte[]{}, 7), ""+ value);
            tempMap.put(HexDecryptUtils.decrypt(new byte[]{}, 203), "" + payType);

            // 增加默认参数
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 72), Base64DecryptUtils.decrypt(new byte[]{}, 17));
            tempMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 46), Base64DecryptUtils.decrypt(new byte[]{}, 120));

            //仅 payType 为 1 时存储流水单
            if(payType==1){
              OrderPayManager.getInstance().putPayMap(orderno,tempMap);
            }
            TjPayCharge(tempMap, status +"", payType, orderno, value);
            return;
        }
        else
        {
            if(tempMap != null && !tempMap.isEmpty() && tempMap.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 208)))
            {
                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 11));
            }
        }

        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 182));
    }

    public void profileSignIn(String type, String userId) {
        TrackingManager.getInstance().profileSignIn(type, userId);
    }

    public void profileSignOff() {
        TrackingManager.getInstance().profileSignOff();
    }

    /**
     * Applies a fixed replacement only to a non-empty string; null or "" go through unchanged to
     * SdkManager.logNotice.
     */
    public void reportUserData(String data) {
        String result = data;
        if (result != null && !result.isEmpty()) {
            result = data.replace(HexDecryptUtils.decrypt(new byte[]{}, 60), Base64DecryptUtils.decrypt(new byte[]{}, 193));
        }

        SdkManager.getInstance3().logNotice(result);
    }

    public void reportUserGameInfo( String serverID, String serverName, int levelID, String levelName, String roleId,
                                    String roleName, int pivStage, int battle, String guildName) {
        // Forwards the server, level, role, stage, battle and guild details unchanged to
        // PaySdkManager's channel pay info.
        PaySdkManager.getInstance2().notifyChannelPayInfo(serverID, serverName, levelID, levelName,
                roleId, roleName, pivStage, battle, guildName);
    }

    public void requestPermissions(String permissionsString)
    {
        // The string is split on a fixed separator, and the request is made on AdManager2's
        // current activity.
        String[] permissions = permissionsString.split(Base64DecryptUtils.decrypt(new byte[]{}, 8));
        PermissionUtils.requestPermissions(AdManager2.getInstance().getCurrentActivity(), permissions);
    }

    public void pullLaunchAppList(String list) {
        // Passes the list to the launch app listener registered in AdSdkRegistry; does nothing
        // when none is registered.
        AppWakeup launchAppListener = AdSdkRegistry.launchAppListener;
        if (launchAppListener != null) {
            launchAppListener.handleAppList(list);
        }
    }

    /**
     * Hashes the action through SdkManager and, when the hash is non-empty, adds it as a common
     * tracking parameter under a fixed key.
     */
    public void reportAbTestAction(String actionType) {
        String tempString = SdkManager.getInstance3().hashText(actionType);
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 59), HexDecryptUtils.decrypt(new byte[]{}, 172) + tempString);

        if (tempString != null && !tempString.isEmpty()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 132), tempString);
            TrackingManager.getInstance().trackCommonParameter(params);
        }
    }

    /**
     * False unless an integral module is registered and the native config value equals a fixed
     * string.
     */
    public boolean redeemEnable() {
        boolean result = false;

        if (AdSdkRegistry.integralData != null) {
            String configData = ConfigReader.getNativeConfig(Base64DecryptUtils.decrypt(new byte[]{}, 124));
            if (!TextUtils.isEmpty(configData)) {
                result = configData.equals(Base64DecryptUtils.decrypt(new byte[]{}, 84));
            }
        }

        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 101) + result);

        return result;
    }

    /**
     * The pvp methods below forward their arguments unchanged to PvpSdk.
     */
    public void pvpLogin(String Domain, String AcountType, String UserID) {
        PvpSdk.login(Domain, AcountType, UserID);
    }

    public void pvpGameStart(String TraceID) {
        PvpSdk.startGame(TraceID);
    }

    public void pvpReceiveAward(String AwardStr) {
        PvpSdk.receiveAward(AwardStr);
    }

    public void pvpBindWX(String AuthCode, String UserName, String HeadImgUrl) {
        PvpSdk.bindWx(AuthCode, UserName, HeadImgUrl);
    }

    public void pvpWithDraw(String ProgramID) {
        PvpSdk.withdraw(ProgramID);
    }

    public void pvpWithDrawList(int Type, int Page) {
        PvpSdk.withdrawList(Type, Page);
    }

    public void pvpTicketReport(int DataID, int BallTicket) {
        PvpSdk.reportTicket(DataID, BallTicket);
    }

    public void pvpAdReport(int OpID) {
        PvpSdk.reportAdEvent(OpID);
    }

    public void reportBalance(int CashBalance, int CoinsBalance) {
        LogBridge.sendBalance(CashBalance, CoinsBalance);
    }

    public void reportIntegral(String SendStr) {
        IntegralData integralData = AdSdkRegistry.integralData;
        if (integralData != null) {
            integralData.record(SendStr);
        }
    }

    /**
     * Initializes AdConfigManager with this.context and the given name; getXyxConfigString later
     * reads its session token.
     */
    public void  requestXyxConfig(String UrlName) {
        AdConfigManager.getInstance().initialize(context, UrlName);
    }

    /**
     * Only asks SyncManager to try a sync.
     */
    public void  replenishmentPayOrder() {
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 76));
        SyncManager.getInstance().trySync();
    }

    /**
     * 上传阿里云配置
     * @param content
     */
    public void setALiYunUpData(String content){
        // Does nothing when no uploader is set in the holder.
        app.sdk.core.common.upload.aliyun.AliYunUploader upLoadManager = app.sdk.core.common.upload.AliYunUploadHolder.uploader;
        if (upLoadManager != null) {
            upLoadManager.upload(content);
        }
    }

    /**
     * 设置AccountId
     * @param accountId accountId
     */
    public void setAccountId(String accountId) {
        TrackingManager.getInstance().setAccountId(accountId);
    }

    /**
     * Called once from init. It registers the SDK load listener, the ad event listener and the
     * video ad callback. If SdkManager already has user info, it also schedules one config reload
     * after 3 seconds.
     */
    public void setAdCallback() {
        // 注册 sdk 加载状态监听
        AdNativeBridge.registerListener(new AdNativeBridge.LoadListener() {
            @Override
            public void onFailed(int i) {
                // Load failures are only logged; nothing is posted to the game.
                LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 88) + i);
            }

            @Override
            public void onLoaded() {
                LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 3));
                LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 43) + isOpenBanner);
                adConfigLoaded();
            }
        });
        AdManager3.getManager().registerEventListener(new AdManager3.AdEventListener() {
            @Override
            public void onAdClosed(AdInfo adInfo) {
                // For one fixed ad type, closeAd runs with the ad's uid first. Every close then
                // posts a RecordData whose two int fields are 0 and 0.
                if (adInfo != null) {
                    LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 183),
                            Base64DecryptUtils.decrypt(new byte[]{}, 166) + adInfo.getAdType());
                    if (adInfo.getAdType().equals(HexDecryptUtils.decrypt(new byte[]{}, 223))){
                        closeAd(adInfo.getAdUid());
                    }
                    RecordData recordData = new RecordData(adInfo.getAdUid(), adInfo.getAdPlatform(), adInfo.getAdAppId(),
                            adInfo.getAdCodeId(), adInfo.getAdPosition(), adInfo.getAdType(),0,0, adInfo.getFailMessage(), adInfo.isFallbackAd(),adInfo.isSuccess());
                    EventBus.getDefault().post(recordData);
                }
            }

            @Override
            public void onAdStarted(AdInfo adInfo) {
                if (adInfo != null) {
                    // 创建 RecordData 对象
                    RecordData recordData = new RecordData(adInfo.getAdUid(), adInfo.getAdPlatform(), adInfo.getAdAppId(),
                            adInfo.getAdCodeId(), adInfo.getAdPosition(), adInfo.getAdType(),0, 2, adInfo.getFailMessage(), adInfo.isFallbackAd(),adInfo.isSuccess());
                    EventBus.getDefault().post(recordData);
                }
            }

            /**
             * 广告状态
             * @param adInfo 广告信息
             * @param i 广告状态
             */
            @Override
            public void onAdStateChanged(AdInfo adInfo, int i) {
                if (adInfo != null) {
                    LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 2), HexDecryptUtils.decrypt(new byte[]{}, 126) + i + Base64DecryptUtils.decrypt(new byte[]{}, 27) + adInfo.getAdType() + HexDecryptUtils.decrypt(new byte[]{}, 139) + adInfo);
                    // On STATUS_OPENED for two fixed types, the fixed banner is shown again
                    // through message 1 while bannerCount is above 0. For one of those types, a
                    // matching cached native ad is reported as code 21 and its natMap entry is
                    // removed.
                    if (i == AdInfo.STATUS_OPENED) {
                        if (adInfo.getAdType().equals(HexDecryptUtils.decrypt(new byte[]{}, 252)) || adInfo.getAdType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 73))){
                            if (bannerCount > 0) {
                                mHandler.sendEmptyMessage(1);
                            }

                            // 从 natMap 中移除相关数据
                            if (adInfo.getAdType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 125))) {
                                if (isSameAdParam(adInfo)) {
                                    Map<String, Object> data = new HashMap<>();
                                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 13), adInfo.getAdUid());
                                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 155), adInfo.getAdPlatform());
                                    data.put(Base64DecryptUtils.decrypt(new byte[]{}, 207), adInfo.getAdAppId());
                                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 95), adInfo.getAdCodeId());
                                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 161), adInfo.getAdPosition());
                                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 175), adInfo.getAdType());
                                    data.put(Base64DecryptUtils.decrypt(new byte[]{}, 10), 0);
                                    data.put(Base64DecryptUtils.decrypt(new byte[]{}, 8), 3);
                                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 63), adInfo.getFailMessage());
                                    data.put(HexDecryptUtils.decrypt(new byte[]{}, 80), adInfo.isFallbackAd());
                                    data.put(Base64DecryptUtils.decrypt(new byte[]{}, 76), adInfo.isSuccess() ? 0 : 1);
                                    data.put(Base64DecryptUtils.decrypt(new byte[]{}, 143), adInfo.getAdName());
                                    RecordData recordData = new RecordData(data);
                                    // The cache is keyed by the position passed to getNativeData
                                    // or showMsgAD, so this removes an entry only when
                                    // getAdPosition equals that key.
                                    natMap.remove(adInfo.getAdPosition());
                                    EventBus.getDefault().post(new EventTracker(21, recordData.toString()));
                                }
                            }
                        }
                    }
                }
            }

            /**
             * 广告事件
             * @param adInfoModel 广告信息
             * @param eventType 事件类型
             * @param eventContent 事件内容
             */
            @Override
            public void onAdEvent(AdInfo adInfoModel, AdEventType eventType, AdEventContent eventContent) {
                if (adInfoModel != null) {
                    LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 202) + adInfoModel.getAdLabel() + HexDecryptUtils.decrypt(new byte[]{}, 196) + adInfoModel.getAdUid() + HexDecryptUtils.decrypt(new byte[]{},177) + eventType);
                    // A CLOSE event posts a record with the int fields 0 and 3. Every other event
                    // type posts one with 1 and 3 and sets the display text to the event content's
                    // URL.
                    if (eventType == AdEventType.CLOSE) {
                        // 主动关闭
                        if (adInfoModel.getAdType().equals(HexDecryptUtils.decrypt(new byte[]{}, 238)) || adInfoModel.getAdType().equals(Base64DecryptUtils.decrypt(new byte[]{}, 225))) {
                            closeBanner();
                        }
                        Map<String, Object> data = new HashMap<>();
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 28), adInfoModel.getAdUid());
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 11), adInfoModel.getAdPlatform());
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 236), adInfoModel.getAdAppId());
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 68), adInfoModel.getAdCodeId());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 114), adInfoModel.getAdPosition());
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 140), adInfoModel.getAdType());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 75), 0);
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 169), 3);
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 34), adInfoModel.getFailMessage());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 134), adInfoModel.isFallbackAd());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 207), adInfoModel.isSuccess() ? 0 : 1);
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 36), adInfoModel.getAdName());
                        RecordData recordData = new RecordData(data);
                        EventBus.getDefault().post(recordData);
                    } else {
                        Map<String, Object> data = new HashMap<>();
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 12), adInfoModel.getAdUid());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 10), adInfoModel.getAdPlatform());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 7), adInfoModel.getAdAppId());
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 219), adInfoModel.getAdCodeId());
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 144), adInfoModel.getAdPosition());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 123), adInfoModel.getAdType());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 32), 1);
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 12), 3);
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 200), adInfoModel.getFailMessage());
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 250), adInfoModel.isFallbackAd());
                        data.put(HexDecryptUtils.decrypt(new byte[]{}, 123), adInfoModel.isSuccess() ? 0 : 1);
                        data.put(Base64DecryptUtils.decrypt(new byte[]{}, 14), adInfoModel.getAdName());
                        RecordData recordData = new RecordData(data);
                        recordData.setDisplayText(eventContent.getUrl());
                        EventBus.getDefault().post(recordData);
                    }
                }
            }
        });
        // 视频广告播放状态回调
        AdManager3.getManager().registerCallback(new AdManager3.AdCallback() {

            /**
             * 广告加载成功
             */
            @Override
            public void onAdLoaded() {
                // Each video callback posts EventTracker code 25 with a fixed pair of strings.
                // Progress sends its number as text, for example 40 as "40".
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 168), HexDecryptUtils.decrypt(new byte[]{}, 21));
                EventBus.getDefault().post(new EventTracker(25, HexDecryptUtils.decrypt(new byte[]{}, 93), Base64DecryptUtils.decrypt(new byte[]{}, 13)));
            }

            /**
             * 广告播放进度
             * @param progress 进度
             */
            @Override
            public void onAdProgress(int progress) {
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 227)+ progress);
                EventBus.getDefault().post(new EventTracker(25, HexDecryptUtils.decrypt(new byte[]{}, 97), "" + progress));
            }

            /**
             * 广告播放完成
             */
            @Override
            public void onAdCompleted() {
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 114), Base64DecryptUtils.decrypt(new byte[]{}, 188));
                EventBus.getDefault().post(new EventTracker(25, HexDecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 232)));
            }

            /**
             * 视频广告开始播放
             */
            @Override
            public void onAdShow() {
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 147), HexDecryptUtils.decrypt(new byte[]{}, 27));
                EventBus.getDefault().post(new EventTracker(25, Base64DecryptUtils.decrypt(new byte[]{}, 61), HexDecryptUtils.decrypt(new byte[]{}, 38)));
            }
        });
        // Reload timing depends on whether SdkManager already has user info at registration time;
        // without it, no reload is scheduled here.
        if (SdkManager.getInstance3().getUserInfo() != null) {
            mHandler.sendEmptyMessageDelayed(2, 3000L);
        }
    }

    /**
     * Passes the flag to NoticeDialog.setBusy; a missing dialog or any Throwable is only logged.
     */
    public void setAuthForceClose(boolean isForceClose) {
        try {
            NoticeDialog dialog = NoticeDialog.getInstance();
            if (dialog != null) {
                dialog.setBusy(isForceClose);
            } else {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 109),
                        Base64DecryptUtils.decrypt(new byte[]{}, 171));
            }
        } catch (Throwable tr) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 92),
                    Base64DecryptUtils.decrypt(new byte[]{}, 121));
        }
    }

    /**
     * The JSON is parsed into a string map and copied into a HashMap of Objects for
     * TrackingManager. null or "" is skipped.
     */
    public void setCommonParameter(String json) {
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{},
                234),
                HexDecryptUtils.decrypt(new byte[]{}, 91) +
                        json);
        if (json != null && !json.isEmpty()) {
            HashMap<String, String> params = SdkConfig.parseJsonMap(json);
            TrackingManager.getInstance().trackCommonParameter(new HashMap<String, Object>(params));
        }
    }

    public void setConsumeOrderSwitch(boolean variable) {
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{},
                174),
                HexDecryptUtils.decrypt(new byte[]{},
                252));
    }

    public void setDeeplinkParams(HashMap<String, String> deeplinkParams) {
        this.mDeeplinkParams = deeplinkParams;
    }

    public void setDomainType(int type) {
        LogBridge.setDomainType(type);
    }

    public void setExitCallBack(ExitCallback exitCallBack) {
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 64),
                HexDecryptUtils.decrypt(new byte[]{}, 110));
        this.exitCallBack = exitCallBack;
    }

    public void setForceUpdate(boolean mForceUpdate) {
        NativeGame.setReady(mForceUpdate);
    }

    public void setGameName(String value) {
        NativeGame.setGameName(value);
    }

    public void setGameSystemUrl(String userToken, String comet) {
        SdkManager.getInstance3().logCustom(userToken, comet);
    }

    /**
     * Writes with the same two arguments getHideAdFlag reads, so the value is returned there.
     */
    public void setHideAdFlag(int flag) {
        PrefsStore2.putInt3(HexDecryptUtils.decrypt(new byte[]{}, 223),
                Base64DecryptUtils.decrypt(new byte[]{}, 51), flag);
    }

    public void setIntegralCallBack() {
        if (AdSdkRegistry.integralData != null) {
            AdSdkRegistry.integralData.registerCallback(new IntegralCallback() {});
        }
    }

    /**
     * Turns each native callback into an EventTracker code: view result 27, message 4, log 5,
     * status 7, result 8, response 12, notice 15, native response 17, event 23 and report 14.
     * useCDKey also posts code 14.
     */
    public void setJniCallBack() {
        AdConfigManager.getInstance().registerCallback(new AdConfigManager.Callback() {});
        ViewUtils.getInstance().setListener(new ViewUtils.OnResultListener() {
            @Override
            public void onResult(boolean isSuccess) {
                EventBus.getDefault().post(new EventTracker(27, isSuccess));
            }
        });
        SdkManager.getInstance3().registerCallback(new NativeGame.MessageListener() {
            @Override
            public void onMessage(String jsonData, int audioPosition) {
                EventBus.getDefault().post(new EventTracker(4, jsonData,
                audioPosition));
            }
        });
        SdkManager.getInstance3().addInitListener(new LogBridge.LogListener() {
            @Override
            public void onLog(String message, int logType, int level) {
                EventBus.getDefault().post(new EventTracker(5, level, logType, message));
            }
        });
        SdkManager.getInstance3().registerStatusCallback(new StatusPlugin.EventCallback() {
            @Override
            public void onEvent(int eventType, String eventName, String data) {
                EventBus.getDefault().post(new EventTracker(7, eventType, eventName, data));
            }
        });
        SdkManager.getInstance3().registerResultCallback(new ResultPlugin.EventCallback() {
            @Override
            public void onEvent(int eventType, String eventName, String data) {
                EventBus.getDefault().post(new EventTracker(8, eventType, eventName, data));
            }
        });
        SdkManager.getInstance3().registerResponseCallback(new NativeGame.ResponseCallback() {
            @Override
            public void onEvent(int eventType, String eventName, String data) {
                EventBus.getDefault().post(new EventTracker(12, eventType, eventName, data));
            }
        });
        SdkManager.getInstance3().registerNoticeCallback(new NoticePlugin.EventCallback() {
            @Override
            public void onEvent(int eventType, String eventName, String data) {
                EventBus.getDefault().post(new EventTracker(15, eventType, eventName, data));
            }
        });
        SdkManager.getInstance3().registerNativeCallback(new NativeGame.Logger() {
            @Override
            public void onResponse(String eventStr) {
                EventBus.getDefault().post(new EventTracker(17, eventStr));
            }
        });
        SdkManager.getInstance3().registerEventListener(new NativeGame.EventListener() {
            @Override
            public void onEvent(String channel, int displayState, String postId) {
                // displayState becomes the type for CallNoticeConfigListener, so 0 answers a
                // pending login-notice listener with success and any other value with failure.
                GameSdkBridge.getInstance().CallNoticeConfigListener(channel, displayState, postId);
                EventBus.getDefault().post(new EventTracker(23, channel, displayState, postId));
            }
        });
        ReportListenerHolder.registerReportListener(new ReportListenerHolder.ReportListener() {
            @Override
            public void onReport(String jsonData, String viewModel, String topics) {
                EventBus.getDefault().post(new EventTracker(14, viewModel, jsonData, topics));
            }
        });
        if (AdSdkRegistry.configModule != null) {
            AdSdkRegistry.configModule.initListener(new ConfigCallback() {});
        }
        if (AdSdkRegistry.listenerModule != null) {
            AdSdkRegistry.listenerModule.registerCallback(new ListenerCallback() {});
        }
    }

    /**
     * The flag changes after value milliseconds on MainHandler. For example, (false, 2000) clears
     * it about 2 seconds later, but a countdown that ends afterwards sets it back to true.
     */
    public void setKeyEnable(boolean enabled, long value) {
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{},
                171),
                Base64DecryptUtils.decrypt(new byte[]{}, 237) + enabled +
                        HexDecryptUtils.decrypt(new byte[]{}, 205) + keyEnabled);
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                keyEnabled = enabled;
                LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 125),
                        Base64DecryptUtils.decrypt(new byte[]{}, 81) + keyEnabled);
            }
        }, value);
    }

    public void setLogFlag(boolean flag) {
        NativeGame.setLogFlag(flag ? 1 : 0);
    }

    /**
     * Posts the value to the game as code 19 before storing it for getAutoNodeInfo.
     */
    public void setNodeInfo(String info) {
        EventTracker tracker = new EventTracker(19, info);
        EventBus.getDefault().post(tracker);
        this.nodeInfo = info;
    }

    /**
     * Stores 0; setPayZfbFirst below stores 1 under its own arguments.
     */
    public void setPayWxFirst() {
        PrefsStore2.putInt3(HexDecryptUtils.decrypt(new byte[]{}, 236),
                Base64DecryptUtils.decrypt(new byte[]{}, 236), 0);
    }

    public void setPayZfbFirst() {
        PrefsStore2.putInt3(HexDecryptUtils.decrypt(new byte[]{}, 146),
                Base64DecryptUtils.decrypt(new byte[]{}, 130), 1);
    }

    /**
     * Does the same registration as setSurveyCallBack.
     */
    public void setQuestionnaire_survey(String var, String value) {
        if (AdSdkRegistry.surveyModule != null) {
            AdSdkRegistry.surveyModule.setCallback(new SurveyCallback() {});
        }
    }

    /**
     * Posts the value to the game as code 10 before storing it for getAutoSceneName.
     */
    public void setSceneName(String info) {
        EventTracker tracker = new EventTracker(10, info);
        EventBus.getDefault().post(tracker);
        this.sceneName = info;
    }

    public void setSurveyCallBack() {
        if (AdSdkRegistry.surveyModule != null) {
            AdSdkRegistry.surveyModule.setCallback(new SurveyCallback() {});
        }
    }

    public void setSurveyProductCallBack() {
        if (AdSdkRegistry.surveyProductModule != null) {
            AdSdkRegistry.surveyProductModule.setCallback(new SurveyCallback() {});
        }
    }

    public void setTjParameter(String data) {
        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 53),
                HexDecryptUtils.decrypt(new byte[]{}, 98) + data);
        TrackingManager.getInstance().trackCustomParameter(data);
    }

    /**
     * Merges the new JSON over the saved JSON: saved {"a":"1","b":"2"} plus new {"b":"3"} gives
     * {"a":"1","b":"3"}. The merged result is stored and sent wrapped between two fixed strings.
     * An empty type does nothing.
     */
    public void setTrackArtifact(String type) {
        if (type.length() > 0) {
            String savedArtifact = PrefsStore2.getString(HexDecryptUtils.decrypt(new byte[]{}, 147),
                    HexDecryptUtils.decrypt(new byte[]{}, 138), "");
            if (savedArtifact.length() > 0) {
                // Stored parameters are merged under the new ones
                HashMap<String, String> map1 = SdkConfig.parseJsonMap(type);
                HashMap<String, String> map2 = SdkConfig.parseJsonMap(savedArtifact);
                Map<String, String> map = new HashMap<>();
                map.putAll(map2);
                map.putAll(map1);
                type = new JSONObject(map).toString();
            }
            PrefsStore2.putString3(HexDecryptUtils.decrypt(new byte[]{}, 183),
                    Base64DecryptUtils.decrypt(new byte[]{}, 229), type);
            String action = HexDecryptUtils.decrypt(new byte[]{}, 81) + type +
                    HexDecryptUtils.decrypt(new byte[]{}, 121);
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 107),
                    HexDecryptUtils.decrypt(new byte[]{}, 81) + action);
            TrackingManager.getInstance().trackCustomParameter(action);
        }
    }

    public void share(HashMap<String, String> params) {
        SocialAgentManager.getInstance().share(params);
    }

    /**
     * Vibrates for 100 ms using this.context's vibrator service; shockPhoneTime below takes the
     * duration as an argument.
     */
    public void shockPhone() {
        Vibrator vibrator = (Vibrator) context.getSystemService(
                HexDecryptUtils.decrypt(new byte[]{},
                        222));
        vibrator.vibrate(100);
    }

    public void shockPhoneTime(long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(
                HexDecryptUtils.decrypt(new byte[]{}, 81));
        vibrator.vibrate(milliseconds);
    }

    /**
     * Sending code 0 first reloads the config and restarts the refresh loop. A cached native ad
     * for this id is reused; otherwise one is fetched and cached. Either way it is shown on the
     * main thread. With no ad available, nothing is shown or posted.
     */
    public void showMsgAD(String adId, String msgType) {
        mHandler.sendEmptyMessage(0);
        // A native ad loaded before for this id is reused from the cache
        if (natMap != null && !natMap.isEmpty() && natMap.get(adId) != null) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    AdManager3.getManager().showAd((NativeAdData2) natMap.get(adId), msgType);
                }
            });
        } else {
            NativeAdData2 data = AdManager.shared().fetchSlot(adId);
            if (data != null) {
                natMap.put(adId, data);
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        AdManager3.getManager().showAd(data, msgType);
                    }
                });
            }
        }
    }

    public void gameSystemReport(int i, String str, int i2, int i3, int i4, String str2, String str3, String str4) {
        String replace = str2;
        String replace2 = str3;
        String replace3 = str4;
        // Here str2 is replaced whenever it is non-null, even when empty, while str3 and str4 are
        // replaced only when they are non-empty.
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

    /**
     * Same flow as the map-based gameSystemLogin, but str5 is already JSON text and receives only
     * the fixed replacement.
     */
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

    /**
     * The result comes back on another callback and is moved to the main thread. There it shows
     * the token as a toast and posts code 14 with the key, region and token.
     */
    public void useCDKey(String str) {
        StatReporter.fetchResultAsync(str, new StatReporter.ResultCallback() {
            @Override
            public void onResult(final StatReporter.ReportResult reportResult) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.e(HexDecryptUtils.decrypt(new byte[]{}, 235), HexDecryptUtils.decrypt(new byte[]{}, 24));
                        GameSdkBridge.this.showToast(reportResult.token);
                        EventBus.getDefault().post(new EventTracker(14, reportResult.key, reportResult.region, reportResult.token));
                    }
                });
            }
        });
    }

    public void sumbitRankData(String str, int i, int i2, int i3, int i4) {
    }

    /**
     * Returns SdkManager.convertText's result for the given text.
     */
    public String wordFilter(String str) {
        return SdkManager.getInstance3().convertText(str);
    }

    /**
     * Unlike the overload that takes a listener, this only asks SdkManager to query its records.
     */
    public void getLoginNoticeConfig() {
        SdkManager.getInstance3().queryRecords();
    }

    public void openFeedback(String str) {
        SdkManager.getInstance3().reportUserInfo(str, "");
    }

    /**
     * Only clears SdkManager's session.
     */
    public void wordFilterUpdate() {
        SdkManager.getInstance3().clearSession();
    }

    public void openFeedback(String str, String str2) {
        SdkManager.getInstance3().reportUserInfo(str, str2);
    }

    public int getGiftCtrlFlagUse(int i) {
        return -1;
    }

    /**
     * Only pauses the SDK through SdkManager.
     */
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

    /**
     * Both TJCustomEvent overloads use this.context, like the one-argument version.
     */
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

    /**
     * Runs on the main thread and closes the ad first if it is already showing. The first request
     * for the fixed banner id (bannerCount 0) sets the count to 1 and goes through handler message
     * 1. Later requests go to tryShowAd with i, i3 and i4, post code 20, and restart the refresh
     * with code 0.
     */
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
                EventBus.getDefault().post(new EventTracker(20, tryShowAd, str));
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

    /**
     * Posts to the main thread, then calls the nine-argument overload with a fixed final argument.
     */
    public void orderPay(final int i, final int i2, final String str, final String str2, final int i3, final String str3, final String str4, final String str5) {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                GameSdkBridge.getInstance().orderPay(i, i2, str, str2, i3, str3, str4, str5, HexDecryptUtils.decrypt(new byte[]{}, 234));
            }
        });
    }

    /**
     * Orders only when item i exists in the default fee info, using that item's sort order and the
     * default pay type; otherwise nothing happens.
     */
    public void orderPay(int i, int i2, String str, String str2, int i3, String str3, String str4, String str5, String str6) {
        app.ui.dialog.BannerAdRenderer defaultFeeInfo = OrderPayManager.getInstance().getDefaultFeeInfo();
        if (defaultFeeInfo != null) {
            app.ui.dialog.BannerAdRenderer.ConfigItem findItemById = defaultFeeInfo.findItemById(i);
            if (findItemById != null) {
                int sortOrder = findItemById.getSortOrder();
                OrderPayManager.getInstance().orderPay(i, sortOrder, getDefaultPayType(), str, str2, i3, str3, str4, str5, str6);
            }
        }
    }

    /**
     * When the map lacks a fixed key, the default pay type is added as text, which changes the
     * caller's map. The order then goes out in mode 0.
     */
    public void orderPay(HashMap<String, String> hashMap) {
        if (!hashMap.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 241))) {
            hashMap.put(HexDecryptUtils.decrypt(new byte[]{}, 123), "" + getDefaultPayType());
        }
        OrderPayManager.getInstance().orderPay(0, hashMap);
    }

    /**
     * Same defaulting as the map-only overload, but the caller picks the mode.
     */
    public void orderPay(int i, HashMap<String, String> hashMap) {
        if (!hashMap.containsKey(Base64DecryptUtils.decrypt(new byte[]{}, 2))) {
            hashMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 189), "" + getDefaultPayType());
        }
        OrderPayManager.getInstance().orderPay(i, hashMap);
    }

    /**
     * Parses the JSON, adds the default pay type when it is missing, and orders in mode 1 when z
     * is true and mode 0 otherwise. A parse failure is logged and no order is placed.
     */
    public void orderPay(boolean z, String str) {
        try {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 249), Base64DecryptUtils.decrypt(new byte[]{}, 255) + str);
            HashMap parseJsonMap = SdkConfig.parseJsonMap(str);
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
            HashMap parseJsonMap = SdkConfig.parseJsonMap(str);
            if (!parseJsonMap.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 67))) {
                parseJsonMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 244), "" + getDefaultPayType());
            }
            // Mode 1 is used only when one fixed field equals a fixed value. Any other value, or a
            // missing field, orders in mode 0.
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

    /**
     * Posted to mHandler's thread, and shown only after a payment callback has saved mPayParams.
     */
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
        // The 0 is Toast.LENGTH_SHORT. this.context must be set.
        Toast.makeText(this.context, str, 0).show();
    }

}
