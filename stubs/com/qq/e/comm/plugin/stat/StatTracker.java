// Stands in for com.qq.e.comm.plugin.stat.StatTracker, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.report.EventDispatcher;

// Reports under another name; kept by com.qq.e.comm.plugin.report.EventDispatcher.
public class StatTracker {
    public static void report(int code, StatContext context, Integer value) {
        EventDispatcher.record(code, context, value);
    }

    public static void report(int code, StatContext context, Integer value, StatParams params) {
        EventDispatcher.record(code, context, value, params);
    }

    public static void reportInstant(int code, StatContext context, Integer value, StatParams params) {
        EventDispatcher.record(code, context, value, params);
    }
}
