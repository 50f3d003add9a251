// Stands in for com.qq.e.comm.plugin.monitor.LoadErrorReporter, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.monitor;

import com.qq.e.comm.plugin.report.EventDispatcher;
import com.qq.e.comm.plugin.report.ReportCallback;

public class LoadErrorReporter {
    public static void report(ReportCallback callback, int code, boolean report) {
        if (report) {
            EventDispatcher.record(code, callback);
        }
    }
}
