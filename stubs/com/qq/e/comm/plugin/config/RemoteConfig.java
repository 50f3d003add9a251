// Stands in for com.qq.e.comm.plugin.config.RemoteConfig, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.config;

import com.qq.e.comm.plugin.store.KeyValueStore;

// The same numbers kept by key.
public class RemoteConfig extends KeyValueStore {
}
