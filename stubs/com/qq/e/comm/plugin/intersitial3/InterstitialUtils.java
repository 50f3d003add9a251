// Stands in for com.qq.e.comm.plugin.intersitial3.InterstitialUtils, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.intersitial3;

public class InterstitialUtils {
}
