// Stands in for com.qq.e.comm.plugin.sdk.config.ConfigReader, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.sdk.config;

public class ConfigReader {
}
