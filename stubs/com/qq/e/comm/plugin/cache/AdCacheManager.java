// Stands in for com.qq.e.comm.plugin.cache.AdCacheManager, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.cache;

import com.qq.e.comm.plugin.data.AdPlacement;

import java.util.HashMap;
import java.util.Map;

// Numbers kept by key.
public class AdCacheManager {
    private static final AdCacheManager INSTANCE = new AdCacheManager();
    private final Map<String, Integer> values = new HashMap<String, Integer>();

    public static AdCacheManager getInstance() {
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

    private final Map<AdPlacement, Object> cached = new HashMap<AdPlacement, Object>();

    public void put(AdPlacement placement, Object ad) {
        cached.put(placement, ad);
    }

    public Object get(AdPlacement placement) {
        return cached.get(placement);
    }
}
