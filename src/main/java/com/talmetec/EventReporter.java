package com.talmetec;

import java.util.HashMap;
import java.util.Map;

/**
 * Static event reporting for the start and the real-name flow; events go to Analytics2.
 */
public class EventReporter {

    public static boolean enabled;

    // Called once the player has accepted and the SDK starts. Events before it (the start levels,
    // the agreement's own) still go to Analytics2, whose plug-ins are only pre-initialised until then.
    public static void checkEnabled() {
        enabled = true;
    }

    public static void trackEventWithDeviceInfo(String event) {
        Analytics2.logEvent(event);
    }

    public static void trackEventWithParams(String event, HashMap<String, String> params) {
        Analytics2.logEventWithParams(event, params);
    }

    public static void trackEventWithMap(String event, Map<String, ?> params) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        Analytics2.logEventWithParams(event, map);
    }
}
