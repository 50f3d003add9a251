package app.ads.config;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.asset.store.LogUtil;

/**
 * Sends a named report with its values through the SDK's event queue.
 */
public class EventTracker {

    public static EventTracker instance;

    public static EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    public void track(String event, HashMap<String, Object> extra) {
        JSONObject json = new JSONObject(extra != null ? extra : new HashMap<String, Object>());
        try {
            json.put("event", event);
        } catch (JSONException e) {
            LogUtil.debugMessage("EventTracker", "track " + e);
        }
        sdk.client.core.service.tracking.EventTracker.getSharedInstance().enqueue(json.toString());
    }
}
