// Stands in for com.qq.e.comm.plugin.cache.AdEventReporter, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.cache;

public class AdEventReporter {
}
