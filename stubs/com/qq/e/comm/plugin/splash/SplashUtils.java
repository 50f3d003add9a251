// Stands in for com.qq.e.comm.plugin.splash.SplashUtils, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.splash;

import com.qq.e.comm.plugin.ad.AdRequestInfo;
import com.qq.e.comm.plugin.base.AdType;

public class SplashUtils {
    public static boolean isSplashRequest(AdRequestInfo info) {
        return info != null && info.getAdType() == AdType.SPLASH.getValue();
    }
}
