// Stand-in for the vendor ad SDK's reward video facade (RewardVideoAd): hands the work to the project's own RewardAdLoader.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import adsdk.lib.core.ads.impl.format.reward.RewardAdLoader;

public class RewardVideoAd {
    public interface RewardVideoLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface RewardVideoInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdFailed(String message);

        void onVideoComplete();

        void onReward();
    }

    private final RewardAdLoader loader = new RewardAdLoader();

    public void loadAd(String upId, RewardVideoLoadListener listener) {
        loader.loadAd(upId, listener);
    }

    public void showAd(Activity activity, RewardVideoInteractionListener listener) {
        loader.showAd(activity, listener);
    }

    public void destroy() {
        loader.cancelAd();
    }
}
