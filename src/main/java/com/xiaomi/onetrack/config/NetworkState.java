package com.xiaomi.onetrack.config;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.http.ReportSwitch;

/**
 * 上传策略与状态
 */
public class NetworkState {
    private static final int[] DELAYS = {0, 5 * 1000, 15 * 1000};
    private static volatile boolean storageEmpty = false;

    // Upload delay of a priority in ms; 0 is realtime
    public static int getDelay(int priority) {
        if (priority < 0 || priority >= DELAYS.length) {
            return DELAYS[DELAYS.length - 1];
        }
        return DELAYS[priority];
    }

    public static boolean isEnabled() {
        return ReportSwitch.isEnabled();
    }

    public static boolean isReady() {
        Context context = AppContext.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    // Nothing to send while the store is empty
    public static boolean isBlocked() {
        return storageEmpty;
    }

    public static void setStorageEmpty(boolean empty) {
        storageEmpty = empty;
    }
}
