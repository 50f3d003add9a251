// Stands in for com.qq.e.comm.plugin.core.SdkContext, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.core;

public class SdkContext {
}
