// Stands in for com.qq.e.comm.plugin.gdtnativead.NativeExpressSupport, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.gdtnativead;

public class NativeExpressSupport {
}
