// Stands in for com.qq.e.comm.plugin.pattern.AdPatternType, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.pattern;

public enum AdPatternType {
}
