// Stand-in for the vendor ad SDK's interstitial facade (InterstitialAd): hands the work to the project's own InterstitialAdLoader.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;

import app.ad.interstitial.loader.InterstitialAdLoader;

public class InterstitialAd {
    public interface InterstitialAdLoadListener {
        void onAdRequestSuccess();

        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface InterstitialAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClosed();

        void onRenderFail(int code, String message);
    }

    private final InterstitialAdLoader loader = new InterstitialAdLoader();

    public void loadAd(String upId, InterstitialAdLoadListener listener) {
        loader.loadAd(upId, listener);
    }

    public void show(Activity activity, InterstitialAdInteractionListener listener) {
        loader.showAd(activity, listener);
    }

    public void destroy() {
        loader.destroy();
    }
}
