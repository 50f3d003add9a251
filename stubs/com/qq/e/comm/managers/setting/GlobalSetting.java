// Stands in for com.qq.e.comm.managers.setting.GlobalSetting, the ad SDK's public settings.
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

public class GlobalSetting {
    private static final Map<String, String> extraUserData = new HashMap<String, String>();

    public static Map<String, String> getExtraUserData() {
        return extraUserData;
    }
}
