package com.xiaomi.onetrack.http;

import android.content.Context;

/**
 * 上报开关
 */
public class ReportSwitch {
    private static volatile boolean enabled = true;

    private final boolean on;

    private ReportSwitch(boolean on) {
        this.on = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        ReportSwitch.enabled = enabled;
    }

    public static ReportSwitch from(Context context) {
        return new ReportSwitch(enabled);
    }

    @Override
    public String toString() {
        return on ? "1" : "0";
    }
}
