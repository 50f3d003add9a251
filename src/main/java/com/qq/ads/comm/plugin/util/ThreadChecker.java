package com.qq.ads.comm.plugin.util;

import android.os.Looper;

// While checking, warns when the check runs on the main thread.
public class ThreadChecker {
    private static volatile boolean checking;

    public static void setChecking(boolean value) {
        checking = value;
    }

    public static boolean check() {
        boolean main = Looper.myLooper() == Looper.getMainLooper();
        if (checking && main) {
            Logger.warn("ThreadChecker", "running on the main thread");
        }
        return !main;
    }
}
