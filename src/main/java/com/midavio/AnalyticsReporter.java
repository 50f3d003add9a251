/*
 * Forwards analytics events from the listener callbacks to the shared AnalyticsStore singleton and
 * ignores the lifecycle and payment callbacks. onEvent and onEventValue both lead into onEventMap,
 * so each event they take reaches trackEvent with an id and a parameter map. isEnabled always
 * reports true.
 */
package com.midavio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.analytics2.AnalyticsListener;
import app.analytics2.AnalyticsStore;

import java.util.HashMap;

public class AnalyticsReporter extends AnalyticsListener {
    @Override
    public boolean isEnabled(Context context) {
        return true;
    }

    @Override
    public void onEvent(Context context, String id) {
        // An empty value adds no parameter, so the event is tracked with an empty map.
        onEventValue(context, id, "");
    }

    @Override
    public void onEventValue(Context context, String id, String value) {
        try {
            HashMap<String, String> params = new HashMap<>();
            // The value is keyed by the event id itself: for id "open" and value "home" the map is
            // {open=home}. A null or empty value leaves the map empty.
            if (!TextUtils.isEmpty(value)) {
                params.put(id, value);
            }
            onEventMap(context, id, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventMap(Context context, String eventId, HashMap<String, String> map) {
        AnalyticsStore.getInstance().trackEvent(eventId, map);
    }

    @Override
    public void onActivityCreate(Activity activity) {
    }

    @Override
    public void onActivityResume(Activity activity) {
    }

    @Override
    public void onActivityPause(Activity activity) {
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onActivityDestroy(Activity activity) {
    }

    @Override
    public void onPayDetailed(double amount, String currencyCode, int quantity, double price, int itemCount) {
    }

    @Override
    public void onPay(double amount, double originalAmount, int orderId) {
    }
}
