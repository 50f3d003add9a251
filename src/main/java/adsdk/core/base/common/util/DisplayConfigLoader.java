package adsdk.core.base.common.util;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

public class DisplayConfigLoader {
    // Preferred: the screen's current width; maximum: its smallest width (the portrait width)
    public static DisplayConfig load(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Configuration configuration = context.getResources().getConfiguration();
        int width = (int) (metrics.widthPixels / metrics.density);
        int maxWidth = configuration.smallestScreenWidthDp > 0 ? configuration.smallestScreenWidthDp : width;
        return new DisplayConfig(width, maxWidth);
    }
}
