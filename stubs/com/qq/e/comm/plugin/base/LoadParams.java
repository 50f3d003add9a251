// Stands in for com.qq.e.comm.plugin.base.LoadParams, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.base;

public class LoadParams {
    public String posId;
    public AdType adType;

    public String getPosId() {
        return posId;
    }

    public AdType getAdType() {
        return adType;
    }
}
