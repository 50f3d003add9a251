// Stand-in for the vendor ad SDK's shared system ad cache (server.cache.MsaDiskLruCacheProxyService); none on this device.
package com.miui.zeus.mimo.sdk.server.cache;

import android.content.Context;

public class MsaDiskLruCacheProxyService {
    public MsaDiskLruCacheProxyService(Context context) {
    }

    // Copy into the shared cache: -1, the shared cache is not there.
    public int a(String path) {
        return -1;
    }

    // Restore from the shared cache: -1, the shared cache is not there.
    public int b(String path) {
        return -1;
    }
}
