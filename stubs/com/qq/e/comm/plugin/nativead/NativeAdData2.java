// Stands in for com.qq.e.comm.plugin.nativead.NativeAdData2, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.nativead;

public class NativeAdData2 {
}
