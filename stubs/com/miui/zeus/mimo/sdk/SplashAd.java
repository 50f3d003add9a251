// Stand-in for the vendor ad SDK's splash facade (SplashAd): hands the work to the project's own SplashAdPresenter.
package com.miui.zeus.mimo.sdk;

import app.ad.splash.SplashAdPresenter;

public class SplashAd {
    public interface SplashAdListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String message);

        void onAdRenderFailed();

        void onAdShow();

        void onAdClick();

        void onAdDismissed();
    }

    private final SplashAdPresenter presenter = new SplashAdPresenter();

    public void destroy() {
        presenter.destroy();
    }
}
