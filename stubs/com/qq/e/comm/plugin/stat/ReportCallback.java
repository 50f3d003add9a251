// Stands in for com.qq.e.comm.plugin.stat.ReportCallback, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.stat;

public class ReportCallback {
}
