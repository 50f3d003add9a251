// Stands in for com.qq.e.comm.plugin.report.ReportExtra, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.report;

public class ReportExtra {
}
