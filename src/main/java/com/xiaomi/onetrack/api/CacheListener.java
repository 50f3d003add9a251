package com.xiaomi.onetrack.api;

public interface CacheListener {
    void onCachedEvent(String appId, String content);
}
