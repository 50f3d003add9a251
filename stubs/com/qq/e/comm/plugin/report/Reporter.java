// Stands in for com.qq.e.comm.plugin.report.Reporter, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.report;

// Reports under another name; kept by EventDispatcher.
public class Reporter {
    public static void report(int code, ReportCallback callback, Integer value, ReportExtra extra) {
        EventDispatcher.record(code, callback, value, extra);
    }

    public static void reportNow(int code, ReportCallback callback, Integer value, ReportExtra extra) {
        EventDispatcher.record(code, callback, value, extra);
    }

    public static void reportEvent(int code, ReportCallback callback) {
        EventDispatcher.record(code, callback);
    }
}
