// Stands in for com.qq.e.comm.plugin.intersitial2.InterstitialSupport, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.intersitial2;

public class InterstitialSupport {
}
