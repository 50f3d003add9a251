// Stands in for com.qq.e.comm.plugin.device.DeviceId, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.device;

import android.content.Context;
import android.provider.Settings;

public enum DeviceId {
    ANDROIDID;

    public String getValue(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
