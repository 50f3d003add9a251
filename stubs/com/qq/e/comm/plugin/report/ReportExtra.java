// Stands in for com.qq.e.comm.plugin.report.ReportExtra, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.report;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

// Report values by name.
public class ReportExtra {
    public final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public ReportExtra put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return new JSONObject(values).toString();
    }
}
