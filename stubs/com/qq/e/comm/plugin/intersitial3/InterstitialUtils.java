// Stands in for com.qq.e.comm.plugin.intersitial3.InterstitialUtils, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.intersitial3;

import com.qq.e.comm.plugin.sdk.SdkContext;

// Per placement, from the setting "<posId>.InterstitialUtils" (1 = on).
public class InterstitialUtils {
    public static boolean isEnabled(String posId) {
        return SdkContext.getInstance().getConfig().getInt("InterstitialUtils", posId, 0) == 1;
    }
}
