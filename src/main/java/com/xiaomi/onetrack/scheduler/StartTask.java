package com.xiaomi.onetrack.scheduler;

/**
 * 启动时清理过期数据
 */
public class StartTask implements Runnable {
    private final RetryHandler handler;

    public StartTask(RetryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        new ExpiredRecordCleanTask(EventStorage.getInstance()).run();
    }
}
