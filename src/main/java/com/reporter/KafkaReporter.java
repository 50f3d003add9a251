package com.reporter;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.client.core.service.tracking.EventTracker;

// Queues a game log record (code, message) on the report queue, which posts it to the log server.
public class KafkaReporter {

    public static void report(int code, String msg) {
        JSONObject record = new JSONObject();
        try {
            record.put("code", code);
            record.put("msg", msg != null ? msg : "");
            record.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        EventTracker.getSharedInstance().enqueue(record.toString());
    }
}
