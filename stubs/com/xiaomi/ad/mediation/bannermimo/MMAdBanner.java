// Stand-in for the mediation SDK's banner loader (bannermimo.MMAdBanner).
package com.xiaomi.ad.mediation.bannermimo;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.Loader;

import java.util.ArrayList;
import java.util.List;

public class MMAdBanner {
    public interface BannerAdListener {
        void onBannerAdLoaded(List<MMBannerAd> ads);

        void onBannerAdLoadError(MMAdError error);
    }

    public final Activity activity;
    public final String adUnitId;

    public MMAdBanner(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        Loader.MAIN.post(new Runnable() {
            @Override
            public void run() {
                MMAdError error = Loader.check(activity);
                if (error != null) {
                    listener.onBannerAdLoadError(error);
                    return;
                }
                List<MMBannerAd> ads = new ArrayList<>();
                ads.add(new MMBannerAd(config));
                listener.onBannerAdLoaded(ads);
            }
        });
    }

    public void destroy() {
    }
}
