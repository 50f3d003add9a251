// Stands in for com.qq.e.comm.plugin.stat.EventDispatcher, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.report.ReportCallback;

// Reports under another name; kept by com.qq.e.comm.plugin.report.EventDispatcher.
public class EventDispatcher {
    public static void dispatch(int code, ReportCallback callback) {
        com.qq.e.comm.plugin.report.EventDispatcher.record(code, callback);
    }

    public static void dispatch(int code, ReportCallback callback, Integer value) {
        com.qq.e.comm.plugin.report.EventDispatcher.record(code, callback, value);
    }
}
