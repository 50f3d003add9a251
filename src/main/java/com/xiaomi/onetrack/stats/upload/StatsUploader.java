package com.xiaomi.onetrack.stats.upload;

import com.xiaomi.onetrack.core.EventRecord;
import com.xiaomi.onetrack.scheduler.EventStorage;
import com.xiaomi.onetrack.stats.StatsRecorder;

import java.util.Map;

import org.json.JSONObject;

/**
 * 把事件计数作为一条事件存入，随下一批上传
 */
public class StatsUploader {
    public static final String EVENT_NAME = "onetrack_stats";
    private static final StatsUploader INSTANCE = new StatsUploader();

    public static StatsUploader getInstance() {
        return INSTANCE;
    }

    public void trigger() {
        Map<String, Integer> counts = StatsRecorder.getInstance().drain();
        if (counts.isEmpty()) {
            return;
        }
        EventStorage.insertEvent(EventStorage.getInstance(), new EventRecord(EVENT_NAME, new JSONObject(counts), 2));
    }
}
