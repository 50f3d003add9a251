// Stands in for com.qq.e.comm.plugin.intersitial2.InterstitialSupport, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.intersitial2;

import com.qq.e.comm.plugin.sdk.SdkContext;

// Per placement, from the setting "<posId>.InterstitialSupport" (1 = on).
public class InterstitialSupport {
    public static boolean isSupported(String posId) {
        return SdkContext.getInstance().getConfig().getInt("InterstitialSupport", posId, 0) == 1;
    }
}
