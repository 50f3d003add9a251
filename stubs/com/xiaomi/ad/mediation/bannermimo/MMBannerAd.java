// Stand-in for the mediation SDK's loaded banner (bannermimo.MMBannerAd): shown in the container the request named.
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int code, String message);
    }

    public final MMAdConfig config;
    public View adView;

    public MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(final AdBannerActionListener listener) {
        ViewGroup container = config.getContainer();
        Activity activity = config.getActivity();
        if (container == null || activity == null) {
            listener.onAdRenderFail(-1, "no container");
            return;
        }
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        adView = ad;
        container.addView(ad);
        listener.onAdShow();
    }

    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
