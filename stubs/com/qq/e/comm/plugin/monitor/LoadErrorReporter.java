// Stands in for com.qq.e.comm.plugin.monitor.LoadErrorReporter, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.monitor;

public class LoadErrorReporter {
}
