package com.xiaomi.onetrack.util;

import android.text.TextUtils;

import java.util.UUID;

public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    // A random id, kept once made
    public synchronized String getDeviceId() {
        String id = SettingsStore.getDeviceId();
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            SettingsStore.setDeviceId(id);
        }
        return id;
    }

    public String getConfigUrl() {
        return SettingsStore.getConfigUrl();
    }

    public String getUploadUrl() {
        return SettingsStore.getUploadUrl();
    }
}
