// Stand-in for the mediation SDK's splash (splashad.MMAdSplash): shows an ad in the container with a skip button, then dismisses.
package com.xiaomi.ad.mediation.splashad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.Loader;

public class MMAdSplash {
    public interface SplashAdInteractionListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdShow();

        void onAdSkip();

        void onError(MMAdError error);
    }

    public static final long SHOW_MS = 5000;

    public final Activity activity;
    public final String adUnitId;
    public View adView;
    public View skipView;
    public boolean dismissed;

    public MMAdSplash(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        Loader.MAIN.post(new Runnable() {
            @Override
            public void run() {
                MMAdError error = Loader.check(activity);
                final ViewGroup container = config.getContainer();
                if (error == null && container == null) {
                    error = new MMAdError(MMAdError.LOAD_NO_ACTIVITY, "no container");
                }
                if (error != null) {
                    listener.onError(error);
                    return;
                }
                FrameLayout root = new FrameLayout(activity);
                TextView ad = new TextView(activity);
                ad.setText("AD");
                ad.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdClicked();
                    }
                });
                TextView skip = new TextView(activity);
                skip.setText("Skip");
                skip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onAdSkip();
                        dismiss(container, listener);
                    }
                });
                root.addView(ad);
                root.addView(skip, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                adView = ad;
                skipView = skip;
                container.addView(root);
                listener.onAdShow();
                Loader.MAIN.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss(container, listener);
                    }
                }, SHOW_MS);
            }
        });
    }

    public void dismiss(ViewGroup container, SplashAdInteractionListener listener) {
        if (dismissed) {
            return;
        }
        dismissed = true;
        container.removeAllViews();
        listener.onAdDismissed();
    }
}
