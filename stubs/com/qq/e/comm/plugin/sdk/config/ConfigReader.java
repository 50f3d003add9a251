// Stands in for com.qq.e.comm.plugin.sdk.config.ConfigReader, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.sdk.config;

import java.util.HashMap;
import java.util.Map;

// Settings by key; a per-placement value is stored under "<posId>.<key>".
public class ConfigReader {
    private final Map<String, String> values = new HashMap<String, String>();

    public void put(String key, String value) {
        values.put(key, value);
    }

    public String getString(String key) {
        return getString(key, null);
    }

    public String getString(String key, String def) {
        String value = values.get(key);
        return value != null ? value : def;
    }

    public String getSetting(String key) {
        return getString(key);
    }

    public int getInt(String key, int def) {
        try {
            return Integer.parseInt(values.get(key));
        } catch (Exception e) {
            return def;
        }
    }

    public int getInt(String key, String posId, int def) {
        return getInt(posId + "." + key, getInt(key, def));
    }

    public int getPosInt(String key, String posId, int def) {
        return getInt(key, posId, def);
    }

    public int getIntForPos(String posId, String key, int def) {
        return getInt(key, posId, def);
    }

    public int getInteger(String key, String posId, int def) {
        return getInt(key, posId, def);
    }
}
