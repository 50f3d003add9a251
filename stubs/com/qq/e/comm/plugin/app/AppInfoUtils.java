// Stands in for com.qq.e.comm.plugin.app.AppInfoUtils, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.app;

import android.content.Context;

// Whether the app can show the plug-in's in-app pages; it can when it has a context.
public class AppInfoUtils {
    public static boolean isSupported(Context context) {
        return context != null;
    }
}
