// Stand-in for the app market SDK's global context holder (com.market.sdk.utils.AppGlobal).
package com.market.sdk.utils;

import android.content.Context;

public class AppGlobal {

    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx;
    }
}
