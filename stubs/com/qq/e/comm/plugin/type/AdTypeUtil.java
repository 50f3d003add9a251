// Stands in for com.qq.e.comm.plugin.type.AdTypeUtil, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.type;

public class AdTypeUtil {
}
