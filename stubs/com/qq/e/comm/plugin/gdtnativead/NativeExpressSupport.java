// Stands in for com.qq.e.comm.plugin.gdtnativead.NativeExpressSupport, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.gdtnativead;

import com.qq.e.comm.plugin.sdk.SdkContext;

// Per placement, from the setting "<posId>.NativeExpressSupport" (1 = on).
public class NativeExpressSupport {
    public static boolean isSupported(String posId) {
        return SdkContext.getInstance().getConfig().getInt("NativeExpressSupport", posId, 0) == 1;
    }
}
