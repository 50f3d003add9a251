// Stand-in for the vendor ad SDK's entry (MimoSdk): its init starts this SDK's own modules; keeps the debug switch.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import app.sdk.device.AppHolder;

public class MimoSdk {
    private static boolean debugOn;

    public static void init(Context context) {
        AppHolder.init(context);
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }
}
