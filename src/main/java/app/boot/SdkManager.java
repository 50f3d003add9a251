package app.boot;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.asset.store.LogUtil;
import app.launch2.ActivityLauncher;
import app.remote.RemoteConfig;
import app.sdk.device.AppHolder;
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

    public boolean isConsentAccepted() {
        return consentAccepted;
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
}
