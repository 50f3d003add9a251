// Stands in for com.qq.e.comm.plugin.model.AdInfo, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.model;

public class AdInfo {
}
