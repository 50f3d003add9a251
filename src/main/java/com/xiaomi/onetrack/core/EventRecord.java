package com.xiaomi.onetrack.core;

import org.json.JSONObject;

/**
 * 一条待存储的事件
 */
public class EventRecord {
    private final String name;
    private final JSONObject data;
    private final int type;

    public EventRecord(String name, JSONObject data, int type) {
        this.name = name;
        this.data = data;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public JSONObject getData() {
        return data;
    }

    public int getType() {
        return type;
    }
}
