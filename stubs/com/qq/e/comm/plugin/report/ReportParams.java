// Stands in for com.qq.e.comm.plugin.report.ReportParams, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.report;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

// Report values by name.
public class ReportParams {
    public final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public ReportParams put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    @Override
    public String toString() {
        return new JSONObject(values).toString();
    }
}
