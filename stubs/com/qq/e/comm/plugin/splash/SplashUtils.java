// Stands in for com.qq.e.comm.plugin.splash.SplashUtils, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.splash;

public class SplashUtils {
}
