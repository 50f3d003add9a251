// Stands in for com.qq.e.comm.plugin.base.AdType, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.base;

public enum AdType {
    SPLASH(1), UNIFIED_BANNER(2), Banner2(3), UNIFIED_INTERSTITIAL(4), UNIFIED_INTERSTITIAL_FULLSCREEN(5), INTERSTITIAL3(6), INTERSTITIAL3_FULL(7), REWARDVIDEOAD(8), REWARDVIDEOAD2(9), NATIVEEXPRESSAD(10), NATIVEUNIFIEDAD(11), EXPRESS2(12);

    public final int code;

    AdType(int code) {
        this.code = code;
    }

    public int getValue() {
        return code;
    }

    public int getCode() {
        return code;
    }
}
