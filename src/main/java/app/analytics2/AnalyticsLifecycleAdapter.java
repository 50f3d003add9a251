package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import app.asset.plugin.hooks.AppLifecycleHook;

// Analytics Lifecycle Controller
public class AnalyticsLifecycleAdapter implements AppLifecycleHook {

    // Called when Application is created
    @Override
    public void onApplicationCreate(Application application) {
        AnalyticsPlugin.getInstance().applicationOnCreate(application);
    }

    @Override
    public void prepare() {
        // Make sure the plugin instance exists
        AnalyticsPlugin.getInstance();
    }

    @Override
    public void onInit(Context context) {
        // Initialize analytics plugin
        AnalyticsPlugin.getInstance().init();
    }

    @Override
    public void onActivityCreate(Activity activity) {
        // Notify analytics of activity creation
        AnalyticsPlugin.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        // Notify analytics of activity resume
        AnalyticsPlugin.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        // Notify analytics of activity pause
        AnalyticsPlugin.getInstance().activityOnPause(activity);
    }

    // Called when Activity is destroyed
    @Override
    public void onActivityDestroy(Activity activity) {
        AnalyticsPlugin.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onAttachBaseContext(Application application, Context baseContext) {
        // Notify analytics of context attachment
        AnalyticsPlugin.getInstance().applicationAttachBaseContext(application, baseContext);
    }
}
