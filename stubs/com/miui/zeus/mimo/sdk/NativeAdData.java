// Stand-in for the vendor ad SDK's native ad data (NativeAdData): what a self-rendered ad shows.
package com.miui.zeus.mimo.sdk;

import java.util.List;

public interface NativeAdData {
    String getAdMark();

    int getAdStyle();

    int getAdType();

    String getAppDeveloper();

    String getAppName();

    String getAppPermission();

    String getAppPrivacy();

    String getAppVersion();

    String getButtonText();

    String getDesc();

    String getIconUrl();

    List<String> getImageList();

    String getTitle();

    String getVideoUrl();
}
