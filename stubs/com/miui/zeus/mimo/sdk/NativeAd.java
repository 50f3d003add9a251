// Stand-in for the vendor ad SDK's native ad facade (NativeAd): hands the work to the project's own NativeAdLoader.
package com.miui.zeus.mimo.sdk;

import app.ad.nativead.NativeAdLoader;

public class NativeAd {
    public interface NativeAdLoadListener {
        void onAdLoadSuccess(NativeAdData data);

        void onAdLoadFailed(int code, String message);
    }

    public interface NativeAdInteractionListener {
        void onAdClick();

        void onAdShow();
    }

    private final NativeAdLoader loader = new NativeAdLoader();

    public void load(String upId, NativeAdLoadListener listener) {
        loader.loadAd(upId, listener);
    }

    public void destroy() {
        loader.destroy();
    }
}
