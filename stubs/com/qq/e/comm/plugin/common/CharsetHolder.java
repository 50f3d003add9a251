// Stands in for com.qq.e.comm.plugin.common.CharsetHolder, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.common;

public class CharsetHolder {
}
