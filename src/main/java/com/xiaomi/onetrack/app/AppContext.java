package com.xiaomi.onetrack.app;

import android.content.Context;

/**
 * 持有应用 Context
 */
public class AppContext {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext() {
        return sContext;
    }

    // Value of the app header sent with uploads: the package name
    public static String getHeaderValue() {
        return sContext != null ? sContext.getPackageName() : "";
    }
}
