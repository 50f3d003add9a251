// Stands in for com.qq.e.comm.plugin.feature.FeatureGate, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.feature;

import com.qq.e.comm.plugin.sdk.SdkContext;

// The plug-in's optional feature, switched by the setting "feature" (0 = off).
public class FeatureGate {
    public static int getStatus() {
        return SdkContext.getInstance().getConfig().getInt("feature", 0);
    }

    public static boolean isEnabled(boolean def) {
        return getStatus() == 0 ? def : getStatus() == 1;
    }
}
