// Stands in for com.qq.e.comm.plugin.base.FilteredAdRecorder, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.base;

public class FilteredAdRecorder {
}
