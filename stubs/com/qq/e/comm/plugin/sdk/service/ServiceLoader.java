// Stands in for com.qq.e.comm.plugin.sdk.service.ServiceLoader, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.sdk.service;

public class ServiceLoader {
}
