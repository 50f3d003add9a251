// Stands in for com.qq.e.comm.plugin.config.RemoteConfig, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.config;

public class RemoteConfig {
}
