/*
 * Loads and shows full-screen interstitial ads through the mediation SDK and relays each SDK event
 * to the matching AdInfo. loadAd sets up the SDK config for the configured orientation and starts
 * an asynchronous load. On success, the load callback stores the ad in adsById under
 * AdInfo.getId(). showAd looks that ad up, attaches an interaction listener and posts the actual
 * show to the main handler. Closing, a render failure or dismissAd removes the entry and destroys
 * the ad, so a load must succeed before each show.
 */
package ad.feed;

import android.app.Activity;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;
import ads.manager.core.AdManager3;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.boot.SdkManager;
import app.config.remote.AdConfig;
import app.report.stats.DailyStatsReporter;

public class InterstitialAdManager {
    /**
     * Holds loaded ads keyed by AdInfo.getId(). Entries are added only by the load callback and
     * removed on close, on render failure or by dismissAd.
     */
    public SparseArray<MMFullScreenInterstitialAd> adsById = new SparseArray<>();
    /**
     * Set to false at each showAd and to true in onAdShown; onAdClosed reads it to decide whether
     * to report completion. One field serves every ad, so overlapping shows share it.
     */
    public boolean adShown;

    /**
     * Reports the close to adInfo, destroys any stored ad for its id and records a block for the
     * slot through AdManager3. A null adInfo does nothing.
     */
    public void releaseAd(AdInfo adInfo) {
        if (adInfo != null) {
            adInfo.notifyClosed();
            MMFullScreenInterstitialAd ad = adsById.get(adInfo.getId());
            if (ad != null) {
                ad.onDestroy();
            }
            AdManager3.getManager().recordBlock(adInfo.getSlotId());
        }
    }

    public boolean hasPermissions(String... perms) {
        return true;
    }


    /**
     * Removes the stored ad for adInfo's id and then destroys it. Any exception, such as from a
     * null adInfo or from calling onDestroy when no ad is stored, is caught and ignored.
     */
    public void dismissAd(AdInfo adInfo) {
        try {
            int i = adInfo.getId();
            MMFullScreenInterstitialAd interstitialAd = adsById.get(i);
            adsById.remove(i);
            interstitialAd.onDestroy();
        } catch (Exception e) {
        }
    }


    /**
     * Returns before the ad is ready; the outcome reaches adInfo only through the listener
     * callbacks below.
     */
    public void loadAd(final AdInfo adInfo) {
        String TAG = Base64DecryptUtils.decrypt(new byte[]{},251) + adInfo.getAdId();
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{},84), TAG);
        Activity activity = SdkManager.getInstance3().getTopActivity();
        // Without a top activity the request fails at once through notifyShowFailed, and no SDK
        // loader is created.
        if (activity == null) {
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{},117), Base64DecryptUtils.decrypt(new byte[]{},32));
            adInfo.notifyShowFailed(HexDecryptUtils.decrypt(new byte[]{},248), HexDecryptUtils.decrypt(new byte[]{},194), "", "");
            return;
        }

        MMAdConfig mAdConfig = new MMAdConfig();
        mAdConfig.supportDeeplink = true;
        mAdConfig.setInsertActivity(activity);

        // an orientation value of 0 selects the landscape layout
        boolean orientation = AdConfig.getInstance().getOrientation() == 0;

        // Landscape uses 1920x1080 for both the image and the view size; portrait swaps them to
        // 1080x1920.
        if (orientation) {
            mAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_HORIZONTAL;
            mAdConfig.imageHeight = 1080;
            mAdConfig.imageWidth = 1920;
            mAdConfig.viewWidth = 1920;
            mAdConfig.viewHeight = 1080;
        } else {
            mAdConfig.videoOrientation = MMAdConfig.Orientation.ORIENTATION_VERTICAL;
            mAdConfig.imageHeight = 1920;
            mAdConfig.imageWidth = 1080;
            mAdConfig.viewWidth = 1080;
            mAdConfig.viewHeight = 1920;
        }

        // A new loader is created on every call, from the application context and the AdInfo
        // placement id; onCreate must run before load.
        MMAdFullScreenInterstitial mBigInterstitialAd = new MMAdFullScreenInterstitial(SdkManager.getInstance3().getApplication(), adInfo.getPlacementId());
        mBigInterstitialAd.onCreate();
        MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {

            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError error) {
                String TAG2 = Base64DecryptUtils.decrypt(new byte[]{},156) + error.errorCode + HexDecryptUtils.decrypt(new byte[]{},190)
                        + error.toString() + HexDecryptUtils.decrypt(new byte[]{},111) + error.errorMessage;

                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{},32), TAG2);
                // Passes the SDK error code as the third argument, and the external error code
                // joined with the message as the fourth.
                adInfo.notifyLoadFailed(Base64DecryptUtils.decrypt(new byte[]{},181), "", "" + error.errorCode, Base64DecryptUtils.decrypt(new byte[]{},138) + error.externalErrorCode + Base64DecryptUtils.decrypt(new byte[]{},82) + error.errorMessage);

            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                String TAG2 = HexDecryptUtils.decrypt(new byte[]{},49) + adInfo.getAdId();
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{},128), TAG2);
                // Storing under getId() is what lets showAd and dismissAd find this ad later. A
                // later load for the same id replaces the entry in the SparseArray.
                adsById.put(adInfo.getId(), mmFullScreenInterstitialAd);
                adInfo.markLoaded();
                adInfo.notifyLoaded();
            }
        };
        mBigInterstitialAd.load(mAdConfig, mFullScreenListener);

    }

    /**
     * A show needs both a host activity and an ad stored by a successful load; if either is
     * missing, it reports notifyShowFailed and returns.
     */
    public void showAd(final AdInfo adInfo, final ActivityHost host) {
        String TAG = HexDecryptUtils.decrypt(new byte[]{},3) + adInfo.getAdId();
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{},247), TAG);
        final MMFullScreenInterstitialAd ad = adsById.get(adInfo.getId());

        if (host.getActivity() == null) {
            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{},153), Base64DecryptUtils.decrypt(new byte[]{},242));
            adInfo.notifyShowFailed(HexDecryptUtils.decrypt(new byte[]{},101), Base64DecryptUtils.decrypt(new byte[]{},7), "", "");
            return;
        } else if (ad == null || host.getActivity() == null) {
            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{},150), Base64DecryptUtils.decrypt(new byte[]{},226));
            adInfo.notifyShowFailed(HexDecryptUtils.decrypt(new byte[]{},167), Base64DecryptUtils.decrypt(new byte[]{},26), "", "");
            return;
        }

        // Reset before the listener is attached, so a close with no preceding onAdShown is
        // reported only as closed, not as completed.
        adShown = false;
        ad.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdClicked(MMFullScreenInterstitialAd ad) {
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{},75), HexDecryptUtils.decrypt(new byte[]{},127));
                adInfo.notifyClicked();
            }

            @Override
            public void onAdClosed(MMFullScreenInterstitialAd ad) {
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{},214), Base64DecryptUtils.decrypt(new byte[]{},154));
                if (adShown) {
                    adInfo.notifyCompleted();
                }
                adInfo.notifyClosed();

                // Removing the entry before destroying the ad makes a later showAd for the same id
                // fail instead of reusing a destroyed ad.
                adsById.remove(adInfo.getId());
                ad.onDestroy();
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String errorMessage) {
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{},89), Base64DecryptUtils.decrypt(new byte[]{},51) + errorCode +
                        Base64DecryptUtils.decrypt(new byte[]{},247) + errorMessage);

                // Forwards the render error code as a string and the SDK message, then drops and
                // destroys the ad just as a close does.
                adInfo.notifyShowFailed(Base64DecryptUtils.decrypt(new byte[]{},246), "", "" + errorCode, errorMessage);
                adsById.remove(adInfo.getId());
                ad.onDestroy();
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd ad) {
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{},42), Base64DecryptUtils.decrypt(new byte[]{},237) + adInfo.getAdId());
                adShown = true;
                adInfo.notifyShown();
                // Shown ads are also passed to the daily statistics reporter, once per onAdShown
                // callback.
                DailyStatsReporter.reportAdInfo(adInfo);
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{},136), HexDecryptUtils.decrypt(new byte[]{},246));
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{},116), Base64DecryptUtils.decrypt(new byte[]{},90));
            }
        });
        // The show runs 500 ms later on the main handler, and host.getActivity() is read again at
        // that moment rather than reusing the activity checked above.
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ad.showAd(host.getActivity());
            }
        }, 500L);

    }
}
