package app.sdk.ads.core.internal.info;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.concurrent.ConcurrentHashMap;

// Ads handed to full-screen pages (landing page, reward video) by id.
public class AdInfoCache {
    public static final ConcurrentHashMap<Long, BaseAdInfo> cache = new ConcurrentHashMap<>();

    public static void put(long id, BaseAdInfo adInfo) {
        if (adInfo != null) {
            cache.put(id, adInfo);
        }
    }

    public static BaseAdInfo get(long id) {
        return cache.get(id);
    }

    public static void remove(long id) {
        cache.remove(id);
    }
}
