// Stands in for com.qq.e.comm.plugin.apkmanager.util.ApkUtil, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.apkmanager.util;

// The same installed-app check.
public class ApkUtil extends ApkInstallChecker {
}
