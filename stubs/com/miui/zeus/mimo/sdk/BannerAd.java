// Stand-in for the vendor ad SDK's banner facade (BannerAd): hands the work to the project's own BannerAdPresenter.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.view.ViewGroup;

import ad.banner.view.BannerAdPresenter;

public class BannerAd {
    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();

        void onAdLoadFailed(int code, String message);
    }

    public interface BannerInteractionListener {
        void onAdShow();

        void onAdDismiss();

        void onAdClick();

        void onRenderSuccess();

        void onRenderFail(int code, String message);
    }

    private final BannerAdPresenter presenter = new BannerAdPresenter();

    public void loadAd(String upId, BannerLoadListener listener) {
        presenter.loadAd(upId, listener);
    }

    public void showAd(Activity activity, ViewGroup container, float widthRatio, BannerInteractionListener listener) {
        presenter.show(activity, container, widthRatio, listener);
    }

    public void destroy() {
        presenter.destroy();
    }
}
