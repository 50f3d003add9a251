// Stands in for com.qq.e.comm.plugin.net.RequestPriorities, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.net;

public class RequestPriorities {
}
