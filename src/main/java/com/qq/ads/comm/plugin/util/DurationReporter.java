package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.report.EventDispatcher;
import com.qq.e.comm.plugin.report.ReportCallback;

// Play-time reports; each value goes out as given.
public class DurationReporter {
    public static void reportPlayTime(ReportCallback callback, long playTime) {
        EventDispatcher.record(9411010, callback, playTime);
    }

    public static void reportElapsed(ReportCallback callback, long elapsed) {
        EventDispatcher.record(9411011, callback, elapsed);
    }

    public static void reportRange(ReportCallback callback, long rangeType, long playTime) {
        EventDispatcher.record(9411012, callback, rangeType, playTime);
    }

    public static void reportTimestamp(ReportCallback callback, long time) {
        EventDispatcher.record(9411013, callback, time);
    }

    public static void reportDuration(ReportCallback callback, long duration) {
        EventDispatcher.record(9411014, callback, duration);
    }
}
