// Stands in for com.qq.e.comm.plugin.cache.AdCacheManager, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.cache;

public class AdCacheManager {
}
