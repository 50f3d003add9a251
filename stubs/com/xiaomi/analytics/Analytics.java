// Stand-in for the Xiaomi Analytics SDK entry: one tracker per tag, kept in memory.
package com.xiaomi.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Analytics {
    private static Analytics sInstance;
    private final Map<String, Tracker> trackers = new HashMap<>();
    private boolean debugOn;

    public static synchronized Analytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Analytics();
        }
        return sInstance;
    }

    public void setDebugOn(boolean debugOn) {
        this.debugOn = debugOn;
    }

    public synchronized Tracker getTracker(String tag) {
        Tracker tracker = trackers.get(tag);
        if (tracker == null) {
            tracker = new Tracker(tag);
            trackers.put(tag, tracker);
        }
        return tracker;
    }
}
