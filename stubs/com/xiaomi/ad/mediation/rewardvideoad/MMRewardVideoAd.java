// Stand-in for the mediation SDK's loaded reward video (rewardvideoad.MMRewardVideoAd): the reward comes when the video completes.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.AdScreen;

public class MMRewardVideoAd {
    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }

    public static final long VIDEO_MS = 15000;

    public final MMAdConfig config;
    public RewardVideoAdInteractionListener listener;
    public AdScreen screen;

    public MMRewardVideoAd(MMAdConfig config) {
        this.config = config;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        final MMRewardVideoAd ad = this;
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
                    listener.onAdReward(ad, new MMAdReward(config.rewardCount, config.rewardName));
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
            listener.onAdError(this, new MMAdError(MMAdError.LOAD_NO_ACTIVITY, "no activity"));
        }
    }

    public void destroy() {
        if (screen != null) {
            screen.dismiss();
        }
        listener = null;
    }
}
