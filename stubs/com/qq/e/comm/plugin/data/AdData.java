// Stands in for com.qq.e.comm.plugin.data.AdData, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.data;

public class AdData {
    public String imageUrl;
    public String posId;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPosId() {
        return posId;
    }
}
