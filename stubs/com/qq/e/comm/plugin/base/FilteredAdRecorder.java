// Stands in for com.qq.e.comm.plugin.base.FilteredAdRecorder, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.base;

import com.qq.e.comm.plugin.report.EventDispatcher;

import java.util.LinkedHashMap;
import java.util.Map;

// Collects the ads a filter dropped, with the reason, and reports them on commit.
public class FilteredAdRecorder {
    public final Map<String, Integer> filtered = new LinkedHashMap<String, Integer>();

    public void add(String id, int reason) {
        filtered.put(id, reason);
    }

    public void commit() {
        if (!filtered.isEmpty()) {
            EventDispatcher.record(0, new LinkedHashMap<String, Integer>(filtered));
        }
    }
}
