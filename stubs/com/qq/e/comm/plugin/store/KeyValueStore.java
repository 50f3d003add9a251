// Stands in for com.qq.e.comm.plugin.store.KeyValueStore, the ad SDK plug-in internal that the ad plug-in utilities call.
package com.qq.e.comm.plugin.store;

public class KeyValueStore {
}
