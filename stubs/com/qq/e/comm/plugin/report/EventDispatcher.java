// Stands in for com.qq.e.comm.plugin.report.EventDispatcher, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.report;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// Keeps every report it is told (code, callback, values) in memory; sends nothing.
public class EventDispatcher {
    public static final List<Object[]> reports = new ArrayList<Object[]>();

    public static synchronized void record(int code, Object... values) {
        Object[] row = new Object[values.length + 1];
        row[0] = code;
        System.arraycopy(values, 0, row, 1, values.length);
        reports.add(row);
    }

    public static synchronized List<Integer> codes() {
        List<Integer> codes = new ArrayList<Integer>();
        for (Object[] row : reports) {
            codes.add((Integer) row[0]);
        }
        return codes;
    }

    public static void report(int code, ReportCallback callback) {
        record(code, callback);
    }

    public static void report(int code, ReportCallback callback, Integer value) {
        record(code, callback, value);
    }

    public static void report(int code, ReportCallback callback, Integer value, ReportParams params) {
        record(code, callback, value, params);
    }

    public static void report(int code, ReportCallback callback, Integer value, Integer value2, ReportParams params) {
        record(code, callback, value, value2, params);
    }

    public static void reportResult(int code, ReportCallback callback, int result) {
        record(code, callback, result);
    }

    public static void reportResult(int code, ReportCallback callback, int result, ReportParams params) {
        record(code, callback, result, params);
    }

    public static void dispatch(ReportEvent event) {
        record(event.code, event.callback, event.result, event.params);
    }
}
