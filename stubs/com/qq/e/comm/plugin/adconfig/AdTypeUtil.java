// Stands in for com.qq.e.comm.plugin.adconfig.AdTypeUtil, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.adconfig;

import android.content.Context;

import com.qq.e.comm.plugin.sdk.SdkContext;

// An ad type is on for a placement unless the settings turn it off ("<posId>.<type>" = 0).
public class AdTypeUtil {
    public static boolean isEnabled(String type, Context context, String posId) {
        return SdkContext.getInstance().getConfig().getInt(type, posId, 1) == 1;
    }
}
