package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import org.json.JSONObject;

public class AppAdUtil {
    // an app ad names the package it installs
    public static boolean isAppAd(JSONObject ad) {
        return !TextUtils.isEmpty(getPackageName(ad));
    }

    public static String getPackageName(JSONObject ad) {
        return ad == null ? null : ad.optString("package_name", null);
    }
}
