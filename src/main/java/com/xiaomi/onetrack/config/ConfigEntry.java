package com.xiaomi.onetrack.config;

import org.json.JSONObject;

public class ConfigEntry {
    public String key;
    public long timestamp;
    public JSONObject config;
    public String version;
    public long duration;

    @Override
    public String toString() {
        return key + ":" + version + ":" + config;
    }
}
