// Stands in for com.qq.e.comm.plugin.container.ContainerHolder, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.container;

public class ContainerHolder {
}
