// Stands in for com.qq.e.comm.plugin.monitor.LoadParamsFormatter, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.monitor;

public class LoadParamsFormatter {
}
