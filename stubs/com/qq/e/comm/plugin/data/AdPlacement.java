// Stands in for com.qq.e.comm.plugin.data.AdPlacement, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.data;

public class AdPlacement {
    public String status;
    public int maxVersion;
    public int minVersion;
    public boolean validationRequired;

    public String getStatus() {
        return status;
    }

    public int getMaxVersion() {
        return maxVersion;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public boolean isValidationRequired() {
        return validationRequired;
    }
}
