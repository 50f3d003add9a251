// Stands in for com.qq.e.comm.plugin.report.ReportEvent, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.report;

public class ReportEvent {
}
