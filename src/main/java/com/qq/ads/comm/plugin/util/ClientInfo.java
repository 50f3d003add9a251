package com.qq.ads.comm.plugin.util;

import android.os.Build;

import org.json.JSONObject;

public class ClientInfo {
    public static JSONObject collect() {
        JSONObject info = new JSONObject();
        try {
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("api_level", Build.VERSION.SDK_INT);
        } catch (Exception e) {
            Logger.error("client info", e);
        }
        return info;
    }
}
