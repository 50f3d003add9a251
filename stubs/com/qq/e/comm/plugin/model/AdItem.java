// Stands in for com.qq.e.comm.plugin.model.AdItem, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.model;

public class AdItem extends com.qq.e.comm.plugin.data.AdItem {
}
