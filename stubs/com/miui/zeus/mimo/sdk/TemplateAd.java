// Stand-in for the vendor ad SDK's H5 template facade (TemplateAd): hands the work to the project's own TemplateAdLoader.
package com.miui.zeus.mimo.sdk;

import android.view.ViewGroup;

import ad.template.view.TemplateAdLoader;

public class TemplateAd {
    public interface TemplateAdLoadListener {
        void onAdLoaded();

        void onAdLoadFailed(int code, String message);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismissed();

        void onAdRenderFailed(int code, String message);
    }

    private final TemplateAdLoader loader = new TemplateAdLoader();

    public void load(String upId, TemplateAdLoadListener listener) {
        loader.loadAd(upId, listener);
    }

    public void show(ViewGroup container, TemplateAdInteractionListener listener) {
        loader.renderAd(container, listener);
    }

    public void destroy() {
        loader.destroy();
    }
}
