// Stand-in for the vendor ad SDK's network types (utils.network.AdNetType); values are AppProvider.getNetworkType codes.
package com.miui.zeus.mimo.sdk.utils.network;

public enum AdNetType {
    NETWORK_WIFI(1),
    NETWORK_4G(4);

    private final int value;

    AdNetType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
