package com.xiaomi.onetrack.scheduler;

public class CacheWriteTask implements Runnable {
    private final String appId;
    private final String content;

    public CacheWriteTask(String appId, String content) {
        this.appId = appId;
        this.content = content;
    }

    @Override
    public void run() {
        LocalCache.writeEntry(appId, content);
    }
}
