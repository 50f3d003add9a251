// Stands in for com.qq.e.comm.plugin.base.AdType, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.base;

public enum AdType {
}
