// Stands in for com.qq.e.comm.plugin.model.AdInfo, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.model;

public class AdInfo {
    public String id;
    public String name;
    public String[] values;
    public String detail;
    public String extra;
    public String type;
    public String url;

    public boolean hasUrl() {
        return url != null && url.length() > 0;
    }
}
