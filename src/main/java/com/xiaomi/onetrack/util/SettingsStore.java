package com.xiaomi.onetrack.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xiaomi.onetrack.app.AppContext;

/**
 * OneTrack 的本地设置
 */
public class SettingsStore {
    private static final String PREFS_NAME = "onetrack_settings";
    private static final String KEY_CONFIG = "encrypted_config";
    private static final String KEY_CONFIG_TIME = "config_update_time";
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_CONFIG_URL = "config_url";
    private static final String KEY_UPLOAD_URL = "upload_url";
    private static final String KEY_UPLOAD_TIME = "upload_time";

    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getEncryptedConfig() {
        return prefs().getString(KEY_CONFIG, "");
    }

    public static void setEncryptedConfig(String value) {
        prefs().edit().putString(KEY_CONFIG, value).apply();
    }

    public static void setConfigUpdateTime(long time) {
        prefs().edit().putLong(KEY_CONFIG_TIME, time).apply();
    }

    public static String getDeviceId() {
        return prefs().getString(KEY_DEVICE_ID, "");
    }

    public static void setDeviceId(String id) {
        prefs().edit().putString(KEY_DEVICE_ID, id).apply();
    }

    public static String getConfigUrl() {
        return prefs().getString(KEY_CONFIG_URL, "");
    }

    public static String getUploadUrl() {
        return prefs().getString(KEY_UPLOAD_URL, "");
    }

    // The server addresses come from settings
    public static void setServerUrls(String configUrl, String uploadUrl) {
        prefs().edit().putString(KEY_CONFIG_URL, configUrl).putString(KEY_UPLOAD_URL, uploadUrl).apply();
    }

    public static void setUploadTime(long time) {
        prefs().edit().putLong(KEY_UPLOAD_TIME, time).apply();
    }
}
