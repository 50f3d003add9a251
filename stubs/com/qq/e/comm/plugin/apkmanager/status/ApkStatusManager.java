// Stands in for com.qq.e.comm.plugin.apkmanager.status.ApkStatusManager, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.apkmanager.status;

public class ApkStatusManager {
}
