// Stand-in for the vendor landing-page SDK's entry (landingpage.sdk.LandingPageSDK).
package com.miui.zeus.landingpage.sdk;

import android.content.Context;

public class LandingPageSDK {
    private static Context context;
    private static boolean debugOn;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    public static void setDebugOn(boolean on) {
        debugOn = on;
    }

    public static boolean isInited() {
        return context != null;
    }
}
