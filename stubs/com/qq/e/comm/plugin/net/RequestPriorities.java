// Stands in for com.qq.e.comm.plugin.net.RequestPriorities, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.net;

public class RequestPriorities {
    public enum PriorityLevel {
        High, Low
    }
}
