/*
 * Forwards each AnalyticsDelegate callback to the TrackingManager singleton, one call per
 * callback, and keeps no state of its own. Every method fetches the instance through getInstance
 * and passes its arguments through unchanged.
 */
package app.sdk.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ha.cx.TrackingManager;

import app.sdk.core.base.tracking.delegate.AnalyticsDelegate;

import java.util.HashMap;

public class TrackingAnalyticsAdapter implements AnalyticsDelegate {
    @Override
    public void onActivityCreate(Activity activity) {
        TrackingManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        TrackingManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void attachBaseContext(Application application, Context context) {
        TrackingManager.getInstance().applicationAttachBaseContext(application, context);
    }

    @Override
    public void initialize(Context context) {
        TrackingManager.getInstance().init(context);
    }

    @Override
    public void onActivityPause(Activity activity) {
        TrackingManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onApplicationCreate(Application application) {
        TrackingManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onEvent(Context context, String eventID, HashMap<String, String> map) {
        TrackingManager.getInstance().event(context, eventID, map);
    }

    @Override
    public void warmUp() {
        // Calls getInstance only for its effect and discards the result, so whatever happens on
        // first use of the singleton happens here, ahead of the other callbacks.
        TrackingManager.getInstance();
    }
}
