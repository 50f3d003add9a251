// Stands in for com.qq.e.comm.plugin.net.HttpCallback, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.net;

public interface HttpCallback {
}
