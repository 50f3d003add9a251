// Stand-in for the vendor ad SDK's splash templates (ad.splash.SplashAdTemplateType): the layout by screen orientation.
package com.miui.zeus.mimo.sdk.ad.splash;

import android.app.Activity;
import android.content.res.Configuration;

public enum SplashAdTemplateType {
    TEMPLATE_PORTRAIT,
    TEMPLATE_LANDSCAPE;

    public static SplashAdTemplateType typeOf(Activity activity) {
        if (activity != null && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return TEMPLATE_LANDSCAPE;
        }
        return TEMPLATE_PORTRAIT;
    }

    public int getLayoutId() {
        return com.xdppp.mi.R.layout.mimo_splash_ad;
    }
}
