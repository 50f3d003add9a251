// Stands in for com.qq.e.comm.plugin.apkmanager.util.ApkInstallChecker, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.apkmanager.util;

public class ApkInstallChecker {
}
