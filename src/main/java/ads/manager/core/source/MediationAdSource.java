package ads.manager.core.source;

import android.app.Activity;

import ad.feed.InterstitialAdManager;
import ad.feed.RewardVideoController;
import ad.feed.RewardVideoFacade;
import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;
import ads.manager.core.AdManager2;
import adsdk.channel.mimo.BannerAdRenderer;
import ui.ad.core.AdClickListener;
import ui.ad.core.AdController;
import ui.ad.core.AdLifecycleListener;
import ui.ad.core.AdStateListener;

/**
 * 聚合广告源: banner, splash, interstitial and reward video through the mediation SDK.
 */
public class MediationAdSource extends AdSource {

    public static final String NAME = "mediation";

    private final BannerAdRenderer bannerRenderer = new BannerAdRenderer();
    private final RewardVideoFacade splashFacade = new RewardVideoFacade();
    private final InterstitialAdManager interstitialManager = new InterstitialAdManager();
    private final RewardVideoController rewardController = new RewardVideoController();

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean init(Activity activity) {
        baseBannerAgent = new AdClickListener() {
            @Override
            public void onClick(AdInfo adInfo, ActivityHost activityHost) {
                bannerRenderer.loadBanner(adInfo, activityHost);
            }

            @Override
            public void onDismiss(AdInfo adInfo) {
                bannerRenderer.removeSlot(adInfo);
            }

            // a banner is loaded when it is shown: until then the request stays loading
            @Override
            public void onLeave(AdInfo adInfo) {
            }
        };
        baseSplashAgent = new AdController() {
            private AdInfo current;

            @Override
            public void bindContainer(AdInfo root) {
                current = root;
                splashFacade.loadAd(root);
            }

            @Override
            public void dispatchEvent(AdInfo root, ActivityHost host) {
                current = root;
                splashFacade.playAd(root, host);
            }

            @Override
            public void release() {
                if (current != null) {
                    splashFacade.closeAd(current);
                    current = null;
                }
            }

            @Override
            public void trackEvent(String sid, String eventType, String impressionId, String page) {
                AdInfo.reportEvent(sid, AdInfo.EventType.adListener, eventType);
            }
        };
        baseIntersitialAgent = new AdLifecycleListener() {
            @Override
            public void onLoad(AdInfo adInfo) {
                interstitialManager.showAd(adInfo, AdManager2.getInstance().createCallback(adInfo));
            }

            @Override
            public void onStart(AdInfo adInfo) {
                interstitialManager.showAd(adInfo, AdManager2.getInstance().createCallback(adInfo));
            }

            @Override
            public void onPause(AdInfo adInfo) {
                interstitialManager.loadAd(adInfo);
            }

            @Override
            public void onResume(AdInfo adInfo) {
                interstitialManager.loadAd(adInfo);
            }

            @Override
            public void onComplete(AdInfo adInfo) {
                interstitialManager.dismissAd(adInfo);
            }

            @Override
            public void onClose(AdInfo adInfo) {
                interstitialManager.releaseAd(adInfo);
            }
        };
        baseRewardVideoAgent = new AdStateListener() {
            @Override
            public void onAdShown(AdInfo adInfo) {
                rewardController.showAd(adInfo, AdManager2.getInstance().createCallback(adInfo));
            }

            @Override
            public void onAdHidden(AdInfo adInfo) {
                rewardController.closeAd(adInfo);
            }

            @Override
            public void onAdDismissed(AdInfo adInfo) {
                rewardController.loadAd(adInfo);
            }
        };
        return true;
    }

    @Override
    public void checkAD(AdInfo adRequest) {
    }

    @Override
    public void onDestroy() {
        bannerRenderer.removeAllBanners();
    }
}
