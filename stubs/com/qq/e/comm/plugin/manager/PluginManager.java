// Stands in for com.qq.e.comm.plugin.manager.PluginManager, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.manager;

// The plug-in's context under another name.
public class PluginManager {
    public static com.qq.e.comm.plugin.sdk.SdkContext getInstance() {
        return com.qq.e.comm.plugin.sdk.SdkContext.getInstance();
    }
}
