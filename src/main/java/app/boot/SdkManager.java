package app.boot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nativebridge.LogBridge;
import com.nativegame.NativeGame;
import com.noticeplugin.NoticePlugin;
import com.resultplugin.ResultPlugin;
import com.reyun.tracking.utils.az;
import com.statusplugin.StatusPlugin;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.asset.store.LogUtil;
import app.config.remote.AdConfig;
import app.core.BannerAdRenderer;
import app.launch2.ActivityLauncher;
import app.remote.RemoteConfig;
import app.sdk.device.AppHolder;
import app.sdk.device.HashUtils;
import app.sdk.device.PrefsStore;
import sdk.client.core.service.tracking.EventTracker;

/**
 * The SDK's core state: the application and its context, the current and top activity (from
 * the activity callbacks IntentRouter dispatches), init state and its listeners, logging, and
 * the config store.
 */
public final class SdkManager {

    public interface InitListener {
        void onStatus(int status);
    }

    public static final int STATUS_INIT_DONE = 1;

    private static final SdkManager INSTANCE = new SdkManager();

    private Application application;
    private Context context;
    private Activity currentActivity;
    private Activity topActivity;
    private boolean initDone;
    private boolean logEnabled;
    private boolean consentAccepted;
    private boolean nativeEnabled;
    private String userId = "";
    private PrefsStore configStore;
    private final List<InitListener> initListeners = new ArrayList<InitListener>();
    private int logLevel;
    private String[] filterWords;
    private NativeGame.MessageListener messageListener;
    private LogBridge.LogListener logListener;
    private StatusPlugin.EventCallback statusCallback;
    private ResultPlugin.EventCallback resultCallback;
    private NativeGame.ResponseCallback responseCallback;
    private NoticePlugin.EventCallback noticeCallback;
    private NativeGame.Logger nativeLogger;
    private NativeGame.EventListener eventListener;

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public static SdkManager getInstance3() {
        return INSTANCE;
    }

    public void applicationAttachBaseContext(Application app, Context base) {
        this.application = app;
        this.context = base;
    }

    public void applicationOnCreate(Application app) {
        this.application = app;
        this.context = app.getApplicationContext();
        AppHolder.init(app);
        this.configStore = new PrefsStore(app.getPackageName() + "_sdk_config");
    }

    public void activityOnCreate(Activity activity) {
        this.currentActivity = activity;
        this.topActivity = activity;
    }

    public void activityOnResume(Activity activity) {
        this.currentActivity = activity;
        this.topActivity = activity;
    }

    public void activityOnPause(Activity activity) {
        if (topActivity == activity) {
            topActivity = null;
        }
    }

    public void setCurrentActivity(Activity activity) {
        this.currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public Activity getTopActivity() {
        return topActivity != null ? topActivity : currentActivity;
    }

    public void init() {
        if (initDone) {
            return;
        }
        initDone = true;
        LogUtil.debugMessage("SdkManager", "init done");
        List<InitListener> listeners = new ArrayList<InitListener>(initListeners);
        for (InitListener listener : listeners) {
            listener.onStatus(STATUS_INIT_DONE);
        }
    }

    public void addInitListener(InitListener listener) {
        if (listener == null) {
            return;
        }
        initListeners.add(listener);
        if (initDone) {
            listener.onStatus(STATUS_INIT_DONE);
        }
    }

    public boolean isInitDone() {
        return initDone;
    }

    public boolean isInitialized() {
        return initDone;
    }

    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setConsentAccepted(boolean accepted) {
        this.consentAccepted = accepted;
    }

    // The game's native side sets this once its library is loaded.
    public void setNativeEnabled(boolean enabled) {
        this.nativeEnabled = enabled;
    }

    public boolean isNativeEnabled() {
        return nativeEnabled;
    }

    public Application getApplication() {
        return application;
    }

    // While the Application attaches, its application context is not set yet: the base context answers.
    public Context getContext() {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }

    public PrefsStore getConfigStore() {
        return configStore;
    }

    public PrefsStore getConfig() {
        return configStore;
    }

    // The in-app browser on the current activity.
    public void openUrl(String url) {
        ActivityLauncher.getShared().openPage(getCurrentActivity(), url, null, null);
    }

    // The activity page, titled with its name.
    public void reportEvent(String name, String url) {
        ActivityLauncher.getShared().openDetail(getCurrentActivity(), url, name);
    }

    // The privacy policy page.
    public void trackLaunch() {
        RemoteConfig.create().requestActiveEvent(getCurrentActivity(), 0);
    }

    // The game's user data, queued for the report server the config names.
    public void logNotice(String data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        EventTracker.getSharedInstance().enqueue(data);
    }

    // A value of the SDK's config store, "" when unset.
    public String getConfigValue(String key) {
        return configStore == null ? "" : configStore.getString(key, "");
    }

    public void setUserId(String userId) {
        this.userId = userId == null ? "" : userId;
    }

    public String getUserId() {
        return userId;
    }

    // The signed-in user, null when none.
    public Object getUserInfo() {
        return userId.isEmpty() ? null : userId;
    }

    // Starts the report queue once init is done and the user has accepted the agreement.
    public void startIfReady() {
        if (initDone && consentAccepted) {
            EventTracker.getSharedInstance();
        }
    }

    public void setLogLevel(int level) {
        this.logLevel = level;
        this.logEnabled = level > 0;
    }

    public void registerCallback(NativeGame.MessageListener listener) {
        this.messageListener = listener;
    }

    public void addInitListener(LogBridge.LogListener listener) {
        this.logListener = listener;
    }

    public void registerStatusCallback(StatusPlugin.EventCallback callback) {
        this.statusCallback = callback;
    }

    public void registerResultCallback(ResultPlugin.EventCallback callback) {
        this.resultCallback = callback;
    }

    public void registerResponseCallback(NativeGame.ResponseCallback callback) {
        this.responseCallback = callback;
    }

    public void registerNoticeCallback(NoticePlugin.EventCallback callback) {
        this.noticeCallback = callback;
    }

    public void registerNativeCallback(NativeGame.Logger logger) {
        this.nativeLogger = logger;
    }

    public void registerEventListener(NativeGame.EventListener listener) {
        this.eventListener = listener;
    }

    // The user agreement screen.
    public void reportPageView() {
        BannerAdRenderer.getInstance(getContext()).show(getCurrentActivity(), 0);
    }

    // A web page titled with its name.
    public void showAd(String name, String url) {
        ActivityLauncher.getShared().openPage(getCurrentActivity(), url, name, null);
    }

    public void reportCustom(String url) {
        openUrl(url);
    }

    // The app's store page, else its web page.
    public void handleJsonResult(String appId, String url) {
        if (!openMarketPage(appId, null)) {
            openUrl(url);
        }
    }

    public void showBanner(String pkg) {
        openMarketPage(pkg, null);
    }

    // Activity notice, activity page, customer service, feedback and rank pages: their addresses come from the config.
    public void reportLaunch() {
        openConfigPage("activity_notice_url", "", null);
    }

    public void reportExit() {
        openConfigPage("activity_page_url", "", null);
    }

    public void reportDeviceInfo(String region, String name, boolean autoShow) {
        openConfigPage("client_center_url", "?region=" + Uri.encode(region), name);
    }

    public void reportUserInfo(String a, String b) {
        openConfigPage("feedback_url", "?a=" + Uri.encode(a) + "&b=" + Uri.encode(b), null);
    }

    public void trackInstall() {
        openConfigPage("rank_url", "", null);
    }

    // The login notice of the config, handed to the event listener: 0 when there is one.
    public void requestLoginNoticeConfig() {
        String notice = AdConfig.getInstance().getConfigValue("login_notice");
        if (eventListener != null) {
            eventListener.onEvent(az.MNusy(), TextUtils.isEmpty(notice) ? 1 : 0, notice);
        }
    }

    public void queryRecords() {
        requestLoginNoticeConfig();
    }

    // The game notice of the config, handed to the notice callback: 0 when there is one.
    public void flushQueue() {
        String notice = AdConfig.getInstance().getConfigValue("game_notice");
        if (noticeCallback != null) {
            noticeCallback.onEvent(TextUtils.isEmpty(notice) ? 1 : 0, "game_notice", notice);
        }
    }

    public void reportFullEvent(int channel, String uid, String nickname, String roleId, String roleLevel, int serverId,
                                int professionId, int sex, int age, String json, String phone, String phoneSecret,
                                String roleLevelMtime) {
        queueReport("login", "channel", channel, "uid", uid, "nickname", nickname, "role_id", roleId,
                "role_level", roleLevel, "server_id", serverId, "profession_id", professionId, "sex", sex, "age", age,
                "data", json, "phone", phone, "phone_secret", phoneSecret, "role_level_mtime", roleLevelMtime);
    }

    public void reportDetailed(int type, String p1, int p2, int p3, int p4, String json, String p6, String p7) {
        queueReport("game_report", "type", type, "p1", p1, "p2", p2, "p3", p3, "p4", p4, "data", json, "p6", p6, "p7", p7);
    }

    public void sendReport(String name, String idCard, String uid, String roleId, String roleLevel, int sex) {
        queueReport("bind", "name", name, "id_card", idCard, "uid", uid, "role_id", roleId, "role_level", roleLevel,
                "sex", sex);
    }

    public void requestReportUserData() {
        queueReport("user_data_request");
    }

    public void logCustom(String userToken, String comet) {
        queueReport("game_system_url", "user_token", userToken, "comet", comet);
    }

    public void fetchConfig() {
        queueReport("close_account");
    }

    public void reportCrash(String serviceUrl) {
        queueReport("mail_config", "service_url", serviceUrl);
    }

    public void pauseSdk() {
        queueReport("update_ad_config");
    }

    public String hashText(String action) {
        return HashUtils.hash(action);
    }

    // The text with each word of the config's filter list masked.
    public String convertText(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        if (filterWords == null) {
            filterWords = AdConfig.getInstance().getConfigValue("word_filter").split(",");
        }
        for (String word : filterWords) {
            word = word.trim();
            if (!word.isEmpty()) {
                text = text.replace(word, new String(new char[word.length()]).replace('\0', '*'));
            }
        }
        return text;
    }

    // The filter list is read again on next use.
    public void clearSession() {
        filterWords = null;
    }

    // The store page of pkg, in the given store app when one is named.
    public boolean openMarketPage(String pkg, String marketPackage) {
        if (TextUtils.isEmpty(pkg) || getContext() == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        if (!TextUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private void openConfigPage(String key, String query, String title) {
        String url = AdConfig.getInstance().getConfigValue(key);
        if (TextUtils.isEmpty(url)) {
            LogUtil.debugMessage("SdkManager", "no page for " + key);
            return;
        }
        ActivityLauncher.getShared().openPage(getCurrentActivity(), url + query, title, null);
    }

    // A report action as one JSON event on the report queue, told to the game's log listener when logging is on.
    private void queueReport(String event, Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("user_id", userId);
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                json.put((String) pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        EventTracker.getSharedInstance().enqueue(json.toString());
        if (logListener != null && logEnabled) {
            logListener.onLog(json.toString(), 0, logLevel);
        }
    }
}
