package app.sdk.ad.manager;

import android.text.TextUtils;

import app.config.remote.AdConfig;

// Splash settings from the ad config: whether the start splash shows, and its placement.
public class AdSettings {

    public static final String KEY_SPLASH_ENABLED = "splash_enabled";
    public static final String KEY_SPLASH_PLACEMENT = "splash_placement";
    public static final String DEFAULT_SPLASH_PLACEMENT = "splash";

    private static AdSettings instance;

    public static synchronized AdSettings getInstance() {
        if (instance == null) {
            instance = new AdSettings();
        }
        return instance;
    }

    public boolean isSplashEnabled() {
        String value = AdConfig.getInstance().getConfigValue(KEY_SPLASH_ENABLED);
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    public String getSplashPlacement() {
        String value = AdConfig.getInstance().getConfigValue(KEY_SPLASH_PLACEMENT);
        return TextUtils.isEmpty(value) ? DEFAULT_SPLASH_PLACEMENT : value;
    }
}
