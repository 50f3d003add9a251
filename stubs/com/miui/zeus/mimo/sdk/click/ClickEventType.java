// Stand-in for the vendor ad SDK's click event type (click.ClickEventType): what a click on an area does.
package com.miui.zeus.mimo.sdk.click;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public enum ClickEventType {
    DEFAULT,
    CLICK_DISABLE,
    CLICK_AUTO_DOWNLOAD,
    CLICK_NO_AUTO_DOWNLOAD;

    // The countdown (skip) and the ad mark take no ad click; on a download ad only the button starts the download.
    public static ClickEventType typeOf(ClickAreaType area, BaseAdInfo info) {
        if (area == ClickAreaType.TYPE_COUNTDOWN || area == ClickAreaType.TYPE_ADMARK) {
            return CLICK_DISABLE;
        }
        if (info != null && info.isAppDownloadAd()) {
            return area == ClickAreaType.TYPE_BUTTON ? CLICK_AUTO_DOWNLOAD : CLICK_NO_AUTO_DOWNLOAD;
        }
        return DEFAULT;
    }
}
