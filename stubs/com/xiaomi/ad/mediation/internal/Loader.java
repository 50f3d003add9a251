// Stand-in for the mediation SDK's loading: an ad is ready once the SDK is started and an activity is given.
package com.xiaomi.ad.mediation.internal;

import android.os.Handler;
import android.os.Looper;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

public class Loader {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    // The error that stops a load, or null.
    public static MMAdError check(Object activity) {
        if (!MiMoNewSdk.isInitialized()) {
            return new MMAdError(MMAdError.LOAD_NOT_INITIALIZED, "sdk not initialized");
        }
        if (activity == null) {
            return new MMAdError(MMAdError.LOAD_NO_ACTIVITY, "no activity");
        }
        return null;
    }
}
