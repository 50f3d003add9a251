// Stands in for com.qq.e.comm.plugin.cache.AdCacheManager, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.cache;

import com.qq.e.comm.plugin.data.AdPlacement;
import com.qq.e.comm.plugin.store.KeyValueStore;

import java.util.HashMap;
import java.util.Map;

// Numbers kept by key, and the loaded ad of each placement.
public class AdCacheManager extends KeyValueStore {
    private static final AdCacheManager INSTANCE = new AdCacheManager();

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    private final Map<AdPlacement, Object> cached = new HashMap<AdPlacement, Object>();

    public void put(AdPlacement placement, Object ad) {
        cached.put(placement, ad);
    }

    public Object get(AdPlacement placement) {
        return cached.get(placement);
    }
}
