package com.xiaomi.onetrack.stats;

import com.xiaomi.onetrack.core.EventRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * 按事件名计数已存储的事件
 */
public class StatsRecorder {
    private static final StatsRecorder INSTANCE = new StatsRecorder();
    private final Map<String, Integer> counts = new HashMap<>();

    public static StatsRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(EventRecord record) {
        Integer count = counts.get(record.getName());
        counts.put(record.getName(), count == null ? 1 : count + 1);
    }

    public synchronized int getCount(String name) {
        Integer count = counts.get(name);
        return count == null ? 0 : count;
    }

    // The counts so far, then start again
    public synchronized Map<String, Integer> drain() {
        Map<String, Integer> copy = new HashMap<>(counts);
        counts.clear();
        return copy;
    }
}
