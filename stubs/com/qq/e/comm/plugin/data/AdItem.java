// Stands in for com.qq.e.comm.plugin.data.AdItem, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.data;

public class AdItem {
}
