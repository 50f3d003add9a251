/*
 * Finds the Activity that hosts a view by walking up its parent chain, and tells whether an
 * Activity can no longer be used because it is null, finishing or destroyed.
 */
package app.sdk.device;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;

public class ActivityUtils {
    /**
     * Checks each view's own context, moving up one parent at a time. It returns the first context
     * that is an Activity. It returns null when v is null or when a parent is not a View, which
     * ends the walk at the top of the hierarchy.
     */
    public static Activity findActivity(View v) {
        View curView = v;
        while (curView != null) {
            Context ctx = curView.getContext();
            if (ctx instanceof Activity) {
                return (Activity) ctx;
            }
            ViewParent parent = curView.getParent();
            if (parent instanceof View) {
                curView = (View) parent;
            } else {
                return null;
            }
        }
        return null;
    }

    public static boolean isActivityInvalid(Activity activity) {
        // Null counts as invalid, so the result of findActivity can be passed in directly.
        return activity == null || activity.isFinishing()
                || activity.isDestroyed();
    }
}
