// Stands in for com.qq.e.comm.plugin.store.KeyValueStore, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.store;

import java.util.HashMap;
import java.util.Map;

// Numbers kept by key.
public class KeyValueStore {
    private static final KeyValueStore INSTANCE = new KeyValueStore();
    private final Map<String, Integer> values = new HashMap<String, Integer>();

    public static KeyValueStore getInstance() {
        return INSTANCE;
    }

    public void put(String key, int value) {
        values.put(key, value);
    }

    public int getInt(String key, int def) {
        Integer value = values.get(key);
        return value != null ? value : def;
    }

    public int getInt(String id, String key, int def) {
        return getInt(id + "." + key, def);
    }
}
