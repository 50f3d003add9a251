// Stands in for com.qq.e.comm.plugin.cache.AdEventReporter, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.cache;

import com.qq.e.comm.plugin.base.AdType;
import com.qq.e.comm.plugin.data.AdPlacement;
import com.qq.e.comm.plugin.report.EventDispatcher;

public class AdEventReporter {
    public static void report(int event, AdType adType, AdPlacement placement) {
        EventDispatcher.record(event, adType, placement);
    }
}
