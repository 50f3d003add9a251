package com.qq.ads.comm.plugin.util;

import android.os.Build;
import android.util.Pair;

public class DeviceIdProvider {
    // (Android id, device model)
    public static Pair<String, String> getIdPair() {
        return new Pair<String, String>(UserIdProvider.getId(), Build.MODEL);
    }
}
