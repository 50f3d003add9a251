// Stands in for com.qq.e.comm.plugin.type.AdTypeUtil, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.type;

import com.qq.e.comm.plugin.base.AdType;
import com.qq.e.comm.plugin.data.AdItem;

public class AdTypeUtil {
    public static boolean isPrimaryType(AdItem ad) {
        AdType type = ad.getAdType();
        return type == AdType.REWARDVIDEOAD || type == AdType.REWARDVIDEOAD2;
    }

    public static boolean isSecondaryType(AdItem ad) {
        AdType type = ad.getAdType();
        return type == AdType.UNIFIED_INTERSTITIAL || type == AdType.UNIFIED_INTERSTITIAL_FULLSCREEN;
    }
}
