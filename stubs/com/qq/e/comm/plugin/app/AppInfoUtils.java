// Stands in for com.qq.e.comm.plugin.app.AppInfoUtils, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.app;

public class AppInfoUtils {
}
