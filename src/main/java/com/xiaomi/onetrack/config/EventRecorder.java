package com.xiaomi.onetrack.config;

import com.xiaomi.onetrack.util.SettingsStore;

import org.json.JSONObject;

/**
 * 记录上传成功的时间
 */
public class EventRecorder {

    public static void record(JSONObject response) {
        SettingsStore.setUploadTime(System.currentTimeMillis());
    }
}
