package com.adexposure;

import ads.manager.core.AdInfo;

/**
 * 广告展示上报: an exposure the game tells about, handed to the ad event listeners.
 */
public class ExposureReporter {

    public static void exposure(String id, String refId) {
        AdInfo.reportEvent(id, AdInfo.EventType.showEvent, refId);
    }
}
