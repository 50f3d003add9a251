// Stands in for com.qq.e.comm.plugin.ad.AdRequestInfo, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.ad;

public class AdRequestInfo {
    public String posId;
    public boolean featureEnabled;
    public int adType;

    public String getPosId() {
        return posId;
    }

    public boolean isFeatureEnabled() {
        return featureEnabled;
    }

    public int getAdType() {
        return adType;
    }
}
