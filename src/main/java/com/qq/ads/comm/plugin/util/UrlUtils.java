package com.qq.ads.comm.plugin.util;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtils {
    public static String appendParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return url + (url.indexOf('?') >= 0 ? "&" : "?") + Uri.encode(key) + "=" + Uri.encode(value == null ? "" : value);
    }
}
