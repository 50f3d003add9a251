/*
 * Defines the callbacks an analytics backend receives from AnalyticsPlugin: named events with a
 * single value or a map, payments, and activity lifecycle steps. The plugin creates subclasses by
 * reflection, keeps only those whose isEnabled returns true, and calls each kept one in the order
 * it was loaded.
 */
package app.analytics2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class AnalyticsListener {
    public abstract boolean isEnabled(Context context);

    public abstract void onEventValue(Context context, String eventId, String eventValue);

    public abstract void onEvent(Context context, String eventId);

    public abstract void onEventMap(Context context, String eventId, HashMap<String,String> eventValue);

    /**
     * Has an empty default body, so subclasses need not override it.
     */
    public void onEventDetailed(Context context, String eventId, HashMap<String,String> eventValue){}

    public abstract void onPay(double revenue, double amount, int incrementals);

    public abstract void onPayDetailed(double revenue, String orderid, int orders, double amount, int incrementals);

    public abstract void onActivityCreate(Activity activity);

    public abstract void onActivityResume(Activity activity);

    public abstract void onActivityPause(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onActivityDestroy(Activity activity);
}
