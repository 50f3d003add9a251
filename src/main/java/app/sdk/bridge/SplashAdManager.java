package app.sdk.bridge;

import android.app.Activity;

import ads.manager.core.AdManager3;
import app.sdk.ad.manager.AdSettings;

// Shows the start splash ad over the game's activity.
public class SplashAdManager {

    private static SplashAdManager instance;

    public static synchronized SplashAdManager getInstance() {
        if (instance == null) {
            instance = new SplashAdManager();
        }
        return instance;
    }

    public boolean showSplash(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return AdManager3.getManager().showAdWithDefaults(AdSettings.getInstance().getSplashPlacement());
    }
}
