package com.updater;

import app.config.remote.AdConfig;

// The game update offer from the remote config, and whether the game hid the update window.
public class UpdateHelper {

    public static final String KEY_UPDATE_INFO = "update_info";

    private static boolean started;

    public static String getUserTag() {
        if (started) {
            return "";
        }
        return AdConfig.getInstance().getConfigValue(KEY_UPDATE_INFO);
    }

    public static void markStarted() {
        started = true;
    }
}
