// Stand-in for the mediation SDK's loaded full-screen interstitial (fullscreeninterstitial.MMFullScreenInterstitialAd).
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.internal.AdScreen;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage);

        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);
    }

    public static final long VIDEO_MS = 5000;

    public FullScreenInterstitialAdInteractionListener listener;
    public AdScreen screen;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final MMFullScreenInterstitialAd ad = this;
        screen = new AdScreen(activity, VIDEO_MS, new AdScreen.Callback() {
            @Override
            public void onShown() {
                if (listener != null) {
                    listener.onAdShown(ad);
                }
            }

            @Override
            public void onClicked() {
                if (listener != null) {
                    listener.onAdClicked(ad);
                }
            }

            @Override
            public void onVideoComplete() {
                if (listener != null) {
                    listener.onAdVideoComplete(ad);
                }
            }

            @Override
            public void onClosed() {
                if (listener != null) {
                    if (!screen.videoComplete) {
                        listener.onAdVideoSkipped(ad);
                    }
                    listener.onAdClosed(ad);
                }
            }
        });
        if (!screen.show() && listener != null) {
            listener.onAdRenderFail(this, -1, "no activity");
        }
    }

    public void onDestroy() {
        if (screen != null) {
            screen.dismiss();
        }
        listener = null;
    }
}
