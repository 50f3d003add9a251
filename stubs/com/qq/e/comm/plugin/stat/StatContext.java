// Stands in for com.qq.e.comm.plugin.stat.StatContext, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.stat;

public class StatContext {
}
