package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.device.DeviceId;
import com.qq.e.comm.plugin.sdk.SdkContext;

public class UserIdProvider {
    // the device's Android id stands for the user
    public static String getUserId() {
        return getId();
    }

    public static String getId() {
        return DeviceId.ANDROIDID.getValue(SdkContext.getInstance().getContext());
    }
}
