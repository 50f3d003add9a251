// Stands in for com.qq.e.comm.plugin.ad.AdType, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.ad;

public enum AdType {
}
