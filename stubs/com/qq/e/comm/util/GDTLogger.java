// Stands in for com.qq.e.comm.util.GDTLogger, the ad SDK's public logger.
package com.qq.e.comm.util;

import android.util.Log;

public class GDTLogger {
    public static void d(String msg) {
        Log.d("gdt_ad_mob", msg);
    }

    public static void e(String msg) {
        Log.e("gdt_ad_mob", msg);
    }
}
