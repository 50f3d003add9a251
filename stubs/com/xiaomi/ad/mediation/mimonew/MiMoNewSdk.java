// Stand-in for the mediation SDK's entry (mimonew.MiMoNewSdk): starts the vendor ad SDK, which starts this SDK's own modules.
package com.xiaomi.ad.mediation.mimonew;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static final int ERROR_NO_APP_ID = -1;
    private static boolean initialized;

    public static void init(final Application app, final String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (app == null || TextUtils.isEmpty(appId)) {
                    if (listener != null) {
                        listener.onFailed(ERROR_NO_APP_ID);
                    }
                    return;
                }
                MimoSdk.init(app);
                initialized = true;
                if (listener != null) {
                    listener.onSuccess();
                }
            }
        });
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
