// Stands in for com.qq.e.comm.plugin.report.ReportEvent, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.report;

public class ReportEvent {
    public final int code;
    public long startTime;
    public int result;
    public ReportCallback callback;
    public ReportParams params;

    public ReportEvent(int code) {
        this.code = code;
    }

    public ReportEvent setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public ReportEvent setResult(int result) {
        this.result = result;
        return this;
    }

    public void setCallback(ReportCallback callback) {
        this.callback = callback;
    }

    public void setParams(ReportParams params) {
        this.params = params;
    }
}
