/*
 * Builds custom analytics actions and hands them to a shared executor, which tracks each one under
 * a tracker key. An action carries the event fields, the time elapsed since a caller-supplied
 * start, and package, version and session parameters. trackEvent and trackAdEvent both call
 * buildAction and then submitAction. submitAction checks the static enabled flag and drops a null
 * action or an empty tag before queuing. One Analytics instance is created at class load and
 * shared by all calls.
 */
package app.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.Analytics;
import com.xiaomi.analytics.LogEvent;
import com.xiaomi.analytics.Tracker;

import app.sdk.device.RomDetector;
import app.sdk.device.Logger;
import app.sdk.device.AppHolder;
import app.task.LoggingTask;
import app.sdk.device.ThreadUtils;
import app.sdk.device.DeviceInfoProvider.AppProvider;

/**
 * Reports SDK events through Xiaomi Analytics.
 */
public final class AnalyticsReporter {

    /**
     * Read only in submitAction before queuing, so turning it off does not stop tasks that are
     * already on the executor.
     */
    public static boolean enabled = true;

    /**
     * Created when the class first loads, so AppHolder must already hold the application context
     * at that point.
     */
    public static Analytics analytics = Analytics.getInstance(AppHolder.getAppContext());

    static {
        // Debug mode is fixed once at class load and not changed afterwards.
        analytics.setDebugOn(AppHolder.isDebugMode());
    }

    public static void trackEvent(String tag, String event, String value, long startTime, String extense) {
        // The package and name fields are passed as empty strings. The duration is measured here,
        // before the task is queued.
        Action action = buildAction(tag, "", startTime, AppHolder.getAppContext(), event, value, "", extense);
        submitAction(HexDecryptUtils.decrypt(new byte[]{}, 162), action);
    }

    public static void setEnabled(boolean enabled) {
        AnalyticsReporter.enabled = enabled;
    }

    public static LogEvent.IdType getIdType() {
        // Marked builds report with a GUID identifier and all other builds use the library
        // default.
        if (!RomDetector.isMarkedBuild()) {
            return LogEvent.IdType.TYPE_DEFAULT;
        }

        return LogEvent.IdType.TYPE_GUID;
    }

    public static Action buildAction(String tag, String pkg, long startTime, Context context, String event, String value, String name, String rv) {
        // Elapsed milliseconds: a startTime taken 1500 ms earlier gives 1500. A startTime of 0
        // gives the whole current epoch time.
        long costTime = System.currentTimeMillis() - startTime;
        Action action = Actions.newCustomAction()
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 100), event)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 150), tag)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 175), pkg)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 202), costTime)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 46), value)
                .addParam(HexDecryptUtils.decrypt(new byte[]{}, 77), name)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 21), rv);
        // Common parameters are added after the event-specific ones.
        addCommonParams(context, action);
        return action;
    }

    public static void trackAdEvent(String mapads, BaseAdInfo ad, String pkg, String action, long startTime, String rv) {
        Context context = AppHolder.getAppContext();
        // The arguments land in shifted slots: the first asset URL goes in the pkg position, pkg
        // in the event position, action in the value position, and the ad id as a string in the
        // name position. ad must be non-null.
        Action actionObj = buildAction(mapads, ad.getFirstAssetUrl(), startTime, context, pkg, action, String.valueOf(ad.getId()), rv);
        submitAction(Base64DecryptUtils.decrypt(new byte[]{}, 43), actionObj);
    }

    public static void submitAction(final String tag, final Action action) {
        // A disabled reporter drops the action silently, without the verbose log below.
        if (!enabled) {
            return;
        }

        if (action == null || TextUtils.isEmpty(tag)) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 55));
            return;
        }

        // Tracking runs on the shared executor, so the caller does not wait on the analytics
        // library. tag and action are captured as final fields.
        ThreadUtils.executor.execute(new LoggingTask(HexDecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 54)) {

            @Override
            public void execute() throws Exception {
                Tracker tracker = getAnalytics().getTracker(tag);
                // The ID type is chosen when the task runs, not when the action is submitted.
                LogEvent.IdType type = idType();
                tracker.track(HexDecryptUtils.decrypt(new byte[]{}, 153), action, type);
            }
        });
    }

    public static LogEvent.IdType idType() {
        return getIdType();
    }

    public static Analytics getAnalytics() {
        return analytics;
    }

    /**
     * Adds the package, version and session parameters shared by all events.
     */
    public static void addCommonParams(Context context, Action action) {
        String pkgName = context.getPackageName();
        Action withPackage = action.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 123), pkgName)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 228));
        // The version code comes from AppProvider for the given context.
        int versionCode = AppProvider.getVersionCode(context);
        Action withVersion = withPackage.addParam(Base64DecryptUtils.decrypt(new byte[]{}, 102), versionCode);

        // The session id is read at build time, so every action carries the session that was
        // current when it was built.
        String sessionId = AppHolder.getSessionId();
        withVersion.addParam(HexDecryptUtils.decrypt(new byte[]{}, 137), sessionId)
                .addParam(Base64DecryptUtils.decrypt(new byte[]{}, 174), HexDecryptUtils.decrypt(new byte[]{}, 252));
    }
}
