// Stands in for the ad-monitoring component bundled with the ad SDK: it leaves URLs as they are.
package com.tencent.ams.a.a.a;

import android.content.Context;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public void b(Context context, String flags) {
    }

    public String a(String url) {
        return url;
    }
}
