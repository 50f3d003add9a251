// Stands in for com.qq.e.comm.plugin.stat.ReportCallback, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.stat;

import com.qq.e.comm.plugin.data.AdItem;

import org.json.JSONObject;

// Which ad a report is about.
public class ReportCallback {
    public String posId;
    public Object adType;
    public String traceId;
    public JSONObject adData;

    public static ReportCallback from(AdItem ad) {
        ReportCallback callback = new ReportCallback();
        if (ad != null) {
            callback.setPosId(ad.getPosId());
            callback.setAdType(ad.getAdType());
            callback.setTraceId(ad.getTraceId());
        }
        return callback;
    }

    public ReportCallback setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public ReportCallback setAdType(Object adType) {
        this.adType = adType;
        return this;
    }

    public ReportCallback setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public ReportCallback setAdData(JSONObject adData) {
        this.adData = adData;
        return this;
    }
}
