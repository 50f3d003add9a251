/*
 * Loads reward video ads through the mediation SDK and stores each loaded ad in a map under its
 * AdInfo id. It shows the stored ad on the current activity and relays the SDK's callbacks to
 * AdInfo as shown, clicked, reward or failure events. loadAd must finish with
 * onRewardVideoAdLoaded before showAd can find the ad. During a show, the reward callbacks set the
 * shared rewarded flag. onAdClosed then calls closeAd, which reads the flag to report either a
 * reward or a failure and drops the map entry.
 */
package ad.feed;

import android.app.Activity;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;
import app.report.stats.DailyStatsReporter;
import app.asset.store.LogUtil;
import app.boot.SdkManager;
import app.config.remote.AdConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RewardVideoController {
    /**
     * Prefix added to every debug message this controller logs.
     */
    public String logPrefix = HexDecryptUtils.decrypt(new byte[]{}, 125);

    public RewardVideoController() {
    }

    /**
     * Filled by a successful load. destroyAd sets a value to null but keeps its key, and closeAd
     * removes the key entirely.
     */
    public HashMap<Integer, MMRewardVideoAd> ads = new HashMap<Integer, MMRewardVideoAd>();

    /**
     * One flag for the whole controller. Each showAd resets it, and closeAd reads it.
     */
    public boolean rewarded;

    public boolean isAvailable(String... args) {
        return true;
    }

    /**
     * Because the key keeps a null value, a later showAd for this id takes the no-ad branch and
     * reports failure. A null adInfo or an exception thrown by destroy is swallowed silently.
     */
    public void destroyAd(AdInfo adInfo) {
        try {
            int id = adInfo.getId();
            MMRewardVideoAd destroyAds = ads.get(id);
            if (destroyAds != null) {
                ads.put(id, null);
                destroyAds.destroy();
            }
        } catch (Exception ex) {
        }
    }

    public void loadAd(final AdInfo adInfo) {

        // Loading needs the top activity. Without one, the failure is reported and no SDK request
        // is made.
        Activity activity = SdkManager.getInstance3().getTopActivity();
        if (activity == null) {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 131),
                    logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 78));
            adInfo.reportFailure(HexDecryptUtils.decrypt(new byte[]{}, 4),
                    HexDecryptUtils.decrypt(new byte[]{}, 224), "", "");
            return;
        }

        MMAdRewardVideo rewardVideo = new MMAdRewardVideo(activity.getApplication(), adInfo.getAdUnitId());
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 215),
                logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 46));
        // These portrait sizes are defaults. Both orientation branches below overwrite them.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 1080;
        adConfig.imageHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = Base64DecryptUtils.decrypt(new byte[]{}, 28);
        adConfig.userId = HexDecryptUtils.decrypt(new byte[]{}, 92);

        // An orientation value of 0 selects the horizontal layout (1920x1080). Any other value
        // selects vertical (1080x1920).
        boolean isLandscape = AdConfig.getInstance().getOrientation() == 0;
        if (isLandscape) {
            //Landscape
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            adConfig.imageHeight = 1080;
            adConfig.imageWidth = 1920;
            adConfig.viewWidth = 1920;
            adConfig.viewHeight = 1080;
        } else {
            //Portrait
            adConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            adConfig.imageHeight = 1920;
            adConfig.imageWidth = 1080;
            adConfig.viewWidth = 1080;
            adConfig.viewHeight = 1920;
        }

        adConfig.setRewardVideoActivity(activity);
        // The result arrives only through this listener. Nothing is stored until
        // onRewardVideoAdLoaded fires.
        rewardVideo.load(adConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(final MMAdError error) {
                String debug = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 162) + error.errorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 166) + error.externalErrorCode
                        + HexDecryptUtils.decrypt(new byte[]{}, 165) + error.errorMessage;

                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 62), debug);
                // The SDK error code becomes the numeric field as a string. The external code and
                // message are joined into the detail field.
                adInfo.reportLoadFailure(HexDecryptUtils.decrypt(new byte[]{}, 75), "", error.errorCode + "",
                        HexDecryptUtils.decrypt(new byte[]{}, 249) + error.externalErrorCode
                                + Base64DecryptUtils.decrypt(new byte[]{}, 7) + error.errorMessage);
            }

            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 254),
                        logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 55));
                // The ad is stored before onLoaded and notifyReady, so a show started from those
                // notifications already finds it in the map.
                ads.put(adInfo.getId(), ad);
                adInfo.onLoaded();
                adInfo.notifyReady();
            }
        });
    }


    /**
     * A null adInfo returns before anything is reported or removed.
     */
    public void closeAd(AdInfo adInfo) {
        if (adInfo == null) {
            return;
        }

        // The outcome depends only on whether a reward or completion callback fired since the last
        // showAd.
        if (rewarded) {
            adInfo.onRewarded();
        } else {
            adInfo.reportFailure(Base64DecryptUtils.decrypt(new byte[]{}, 9),
                    HexDecryptUtils.decrypt(new byte[]{}, 149), "", "");
        }

        String s = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 164) + rewarded;

        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 124), s);
        adInfo.markClosed();
        if (ads != null && ads.size() > 0) {
            // Removal goes through the iterator so the map is not changed behind the loop. The
            // Integer key is unboxed and compared with the int id.
            Iterator<Map.Entry<Integer, MMRewardVideoAd>> entryIterator = ads.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry<Integer, MMRewardVideoAd> next = entryIterator.next();
                if (next.getKey() == adInfo.getId()) {
                    entryIterator.remove();
                }
            }
        }
    }

    public void showAd(final AdInfo adInfo, final ActivityHost host) {

        // Showing uses getCurrentActivity, while loading used getTopActivity.
        final MMRewardVideoAd ad = ads.get(adInfo.getId());

        Activity a = SdkManager.getInstance3().getCurrentActivity();
        // The missing-activity check runs before the ad check, so this failure is reported even
        // when an ad is loaded.
        if (a == null) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 241),
                    logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 134));
            adInfo.reportFailure(Base64DecryptUtils.decrypt(new byte[]{}, 39),
                    HexDecryptUtils.decrypt(new byte[]{}, 55), "", "");
            return;
        }

        if (ad != null) {
            // Reset before showing, so a reward from an earlier show does not carry over into this
            // one's close.
            rewarded = false;
            ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    String s = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 254);
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 207), s);
                    adInfo.onShown();

                    DailyStatsReporter.reportAdInfo(adInfo);
                }

                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    String s = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 53);
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 73), s);
                    adInfo.onClicked();
                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    String s = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 214);
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 112), s);
                    // Closing is the only path from a show to closeAd, and closeAd is where the
                    // reward or failure is reported.
                    closeAd(adInfo);
                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                    String s = logPrefix + HexDecryptUtils.decrypt(new byte[]{}, 8);
                    LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 226), s);
                    // Either this callback or video completion is enough to count the show as
                    // rewarded.
                    rewarded = true;
                }

                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    String s = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 46);
                    LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 208), s);
                    rewarded = true;
                }

                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                    String s = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 192) + error.errorCode
                            + HexDecryptUtils.decrypt(new byte[]{}, 181) + error.externalErrorCode
                            + HexDecryptUtils.decrypt(new byte[]{}, 134) + error.errorMessage;

                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 131), s);
                    // A playback error reports failure but leaves the ad in the map, because
                    // removal happens only in closeAd.
                    adInfo.reportFailure(HexDecryptUtils.decrypt(new byte[]{}, 161), "", error.errorCode + "",
                            HexDecryptUtils.decrypt(new byte[]{}, 177) + error.externalErrorCode
                                    + Base64DecryptUtils.decrypt(new byte[]{}, 246) + error.errorMessage);
                }

                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    String s = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 106);
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 56), s);
                }
            });

            ad.showAd(a);
        } else {

            // Reached when the id was never loaded or its value was nulled by destroyAd.
            String s = logPrefix + Base64DecryptUtils.decrypt(new byte[]{}, 254);
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 0), s);
            adInfo.reportFailure(Base64DecryptUtils.decrypt(new byte[]{}, 241),
                    HexDecryptUtils.decrypt(new byte[]{}, 195), "", "");
        }
    }
}
