package app.sdk.core.runtime.config;

import android.text.TextUtils;

import app.config.loader2.AppConfig;

// CD-keys are offered when the app config names an activation address.
public class CdKeyConfig {

    public static boolean isSupported() {
        return !TextUtils.isEmpty(AppConfig.getInstance().activeUrl);
    }
}
