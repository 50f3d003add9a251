package com.qq.ads.comm.plugin.util;

import org.json.JSONObject;

public class ConfigUtil {
    // a config entry is on when its "enabled" flag is set
    public static boolean isEnabled(JSONObject json) {
        return json != null && json.optInt("enabled", 0) == 1;
    }
}
