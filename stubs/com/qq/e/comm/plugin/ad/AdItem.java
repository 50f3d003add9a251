// Stands in for com.qq.e.comm.plugin.ad.AdItem, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.ad;

public class AdItem {
}
