/*
 * Routes reward video load, show and play requests to the SplashAdHelper singleton, and showAd
 * there is reported as a failure through onAdFailed. closeAd marks the ad closed and records a
 * block for its placement. isAvailable always returns true.
 */
package ad.feed;

import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;
import ads.manager.core.AdManager3;

public class RewardVideoFacade {
    public void loadAd(AdInfo adInfo) {
        SplashAdHelper.getInstance().loadDefault(adInfo);
    }

    public void showAd(AdInfo adInfo) {
        SplashAdHelper.getInstance().onAdFailed(adInfo);
    }

    public void closeAd(AdInfo adInfo) {
        if (adInfo != null) {
            adInfo.markClosed();
            // The block is recorded against the placement, not the individual ad id.
            AdManager3.getManager().recordBlock(adInfo.getPlacement());
        }
    }

    public void onAdReady(AdInfo adInfo) {
        adInfo.notifyReady();
    }

    public void playAd(AdInfo adInfo, ActivityHost host) {
        SplashAdHelper.getInstance().load(adInfo, host);
    }

    public boolean isAvailable(String... args) {
        return true;
    }
}
