/*
 * Loads one splash ad for a placement and shows it in a container the caller supplies.
 * loadSplashAd sends a request event through AdConfigLoader, and the event's callback hands the ad
 * list to onAdsLoaded, which takes the first ad to loadImageAndShow. A cached image is shown at
 * once. Otherwise an ImageCallback is registered with the shared cache and the image is requested,
 * and that callback later shows the ad or reports failure. Every failure path ends in
 * reportLoadFailure, so container and listener must already be set by loadSplashAd before any of
 * these paths run.
 */
package app.ad.splash;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.ad.listener.AdConfigLoader;
import ad.report.request.AdListCallback;
import app.ad.model.AdEvent2;
import app.download.cache.CacheManager;
import app.download.cache.DownloadCacheManager;
import app.model.error.ErrorInfo;
import app.sdk.device.Logger;
import app.sdk.device.ThreadUtils;

import java.util.List;

public class SplashAdPresenter {

    /**
     * Process-wide cache from CacheManager, shared with every other user of that singleton; all
     * image lookups and downloads here go through it.
     */
    public DownloadCacheManager adLoader = CacheManager.getInstance();
    public SplashAdController adRenderer = new SplashAdController();
    public ViewGroup container;
    /**
     * May be null; each call site checks it first, so with no listener the notifications are
     * simply dropped.
     */
    public SplashAd.SplashAdListener adListener;
    public ImageCallback launcher;

    /**
     * Only the first ad is used. A null or empty list, or a null first element, ends in ERROR_2001
     * through reportLoadFailure; otherwise any later failure is reported by the image path.
     */
    public final void onAdsLoaded(List<BaseAdInfo> adList) {
        ErrorInfo errorInfo = null;
        if (adList == null || adList.size() <= 0) {
            errorInfo = new ErrorInfo(MimoAdError.ERROR_2001);
        } else {
            BaseAdInfo adInfo = adList.get(0);
            if (adInfo != null) {
                loadImageAndShow(adInfo);
            } else {
                errorInfo = new ErrorInfo(MimoAdError.ERROR_2001);
            }
        }
        if (errorInfo != null) {
            reportLoadFailure(errorInfo);
        }
    }

    /**
     * onAdLoaded fires before the renderer is asked to show the ad, so the listener hears of the
     * load first.
     */
    public final void showAd(BaseAdInfo adInfo) {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
        adRenderer.showAd(adInfo, container, adListener);
    }

    public void loadSplashAd(ViewGroup viewGroup, String placementId, SplashAd.SplashAdListener listener) {

        Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 200));
        this.container = viewGroup;
        // Clearing old views is handed to ThreadUtils.runOnMainThread because Android views may
        // only be changed on the main thread.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                container.removeAllViews();
            }
        });
        // Stored before the event is dispatched, so callbacks coming from that request can reach
        // the listener.
        this.adListener = listener;
        AdEvent2 event = new AdEvent2();
        event.version = 1;
        event.name = placementId;
        event.data = String.valueOf(0);
        event.request = new AdListCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> adList) {
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 2));
                SplashAdPresenter.this.onAdsLoaded(adList);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // A failed request never reaches onAdsLoaded and goes straight to
                // reportLoadFailure with the loader's own error.
                String message = Base64DecryptUtils.decrypt(new byte[]{}, 208) + errorInfo.getErrorCode();
                Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 69), message);
                reportLoadFailure(errorInfo);
            }
        };
        AdConfigLoader.getInstance().onEvent(event);
    }

    /**
     * A cache hit sets the local path and shows the ad synchronously. A miss registers an
     * ImageCallback and starts a download, so the result arrives later through that callback.
     */
    public final void loadImageAndShow(BaseAdInfo adInfo) {
        String imageUrl = adInfo.getAssetImageUrl();
        String imagePath = adLoader.getPath(imageUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(imagePath)) {
            Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 153));
            adInfo.setImgLocalPath(imagePath);
            showAd(adInfo);
        } else {
            Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 205));

            // The listener is added before request is called, so a download that finishes quickly
            // still finds it registered.
            ImageCallback imageCallback = new ImageCallback(adInfo);
            adLoader.addListener(imageCallback);
            adLoader.request(imageUrl, adInfo.isUseMsaDiskLruCache());
        }
    }

    /**
     * Logs the code and message, then passes both to the listener; with no listener the failure is
     * only logged.
     */
    public final void reportLoadFailure(ErrorInfo errorInfo) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 77) + errorInfo.getErrorCode() +
                HexDecryptUtils.decrypt(new byte[]{}, 143) + errorInfo.getErrorMessage();
        Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 66), message);
        if (this.adListener != null) {
            this.adListener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }
    }

    /**
     * Releases only the renderer; the container and listener references stay set.
     */
    public void destroy() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 207), Base64DecryptUtils.decrypt(new byte[]{}, 83));
        if (adRenderer != null) {
            adRenderer.release();
        }
    }

    public final void onLoadFailed(ErrorInfo errorInfo) {
        reportLoadFailure(errorInfo);
    }

    /**
     * Tracks cache events for one ad's image URL and ignores events for any other URL. It removes
     * itself from the cache after the first matching event.
     */
    public class ImageCallback implements DownloadCacheManager.CacheListener {

        public BaseAdInfo adInfo;

        public ImageCallback(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        /**
         * A URL matching the ad image ends the load with ERROR_3000.
         */
        @Override
        public void onAdded(String url) {
            String message = HexDecryptUtils.decrypt(new byte[]{}, 113) + url;
            Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 115), message);
            if (adInfo != null && TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                onLoadFailed(new ErrorInfo(MimoAdError.ERROR_3000));
                adLoader.removeListener(this);
                launcher = null;
            }
        }

        /**
         * A path matching the ad image URL is looked up again in the cache, stored on the ad as
         * its local path, and the ad is shown.
         */
        @Override
        public void onRemoved(String path) {
            Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 137));
            if (adInfo != null && TextUtils.equals(path, adInfo.getAssetImageUrl())) {
                adInfo.setImgLocalPath(adLoader.getPath(path, adInfo.isUseMsaDiskLruCache()));
                showAd(adInfo);
                adLoader.removeListener(this);
                launcher = null;
            }
        }
    }
}
