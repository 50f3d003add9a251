// Stands in for com.qq.e.comm.plugin.ad.AdItem, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.ad;

public class AdItem extends com.qq.e.comm.plugin.data.AdItem {
}
