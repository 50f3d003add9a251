// Stands in for com.qq.e.comm.plugin.manager.PluginManager, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.manager;

public class PluginManager {
}
