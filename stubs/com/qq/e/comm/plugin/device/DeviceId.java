// Stands in for com.qq.e.comm.plugin.device.DeviceId, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.device;

public enum DeviceId {
}
