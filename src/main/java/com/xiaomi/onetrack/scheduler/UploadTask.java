package com.xiaomi.onetrack.scheduler;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 一批待上传的事件
 */
public class UploadTask {
    public ArrayList<Long> ids = new ArrayList<>();
    public JSONArray data = new JSONArray();
    public boolean hasMore;
}
