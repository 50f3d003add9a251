/*
 * Loads one interstitial ad, gets its image, video and icon into the local cache, reports success,
 * and then hands the ad to one of two UI controllers for display. loadAd resets the three
 * readiness flags and sends an event whose callback passes the returned list to processAdList on a
 * pool thread. processAdList takes the first ad, reports request success, and calls
 * preloadAdAssets or cacheAdAssets depending on whether AdSource treats the template key as
 * unknown. Both of those mark already cached assets as ready and request the others through
 * downloadAsset, which registers one shared DownloadCallback. As downloads finish, the callback
 * sets flags, and checkAllReady, once all three are true, builds the cover frame, posts success to
 * the main thread and unregisters the callback.
 */
package app.ad.interstitial.loader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialTemplateType;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIController;
import com.miui.zeus.mimo.sdk.ad.interstitial.InterstitialUIControllerNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ad.report.request.AdListCallback;
import app.download.cache.CacheManager;
import app.download.cache.DownloadCacheManager;
import app.ad.listener.AdConfigLoader;
import app.ad.model.AdEvent2;
import app.sdk.device.AdTemplateUtils;
import app.sdk.device.BitmapUtils;
import app.sdk.device.Logger;
import app.sdk.device.AdSource;
import app.sdk.device.ThreadUtils;
import app.model.error.ErrorInfo;
import app.stream.ApkUtils;
import app.analytics.AnalyticsReporter;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class InterstitialAdLoader {
    /**
     * Set by loadAd and used by every notify method.
     */
    public InterstitialAd.InterstitialAdLoadListener loadListener;
    /**
     * checkAllReady reports success only when all three flags are true; assets the ad does not
     * need are set to true up front.
     */
    public boolean imageReady = false;
    public boolean videoReady = false;
    public boolean iconReady = false;
    public BaseAdInfo adInfo;
    /**
     * Shared cache instance, used for path lookups, download requests and listener registration.
     */
    public final DownloadCacheManager resourceCache = CacheManager.getInstance();
    /**
     * Created lazily by downloadAsset and set back to null when all assets are ready or when
     * onAdded reports the image URL, so the next download registers a fresh callback.
     */
    public DownloadCallback downloadCallback;
    public final InterstitialUIController uiController = new InterstitialUIController();
    public final InterstitialUIControllerNew uiControllerNew = new InterstitialUIControllerNew();
    /**
     * Only preloadAdAssets assigns this; cacheAdAssets leaves it at its previous value, which
     * createVideoCover still reads.
     */
    public InterstitialTemplateType templateType;
    /**
     * Built in checkAllReady and passed to uiControllerNew by showAd.
     */
    public Bitmap coverFrame;

    /**
     * Returns a still frame of the cached video for the two GH template types or when
     * AdTemplateUtils reports a CD template; otherwise it returns null. It also returns null when
     * the local video path fails ApkUtils.isValidPath, and an exception while reading keeps
     * whatever bitmap was taken so far, possibly null.
     */
    public final Bitmap createVideoCover() {
        if (templateType == InterstitialTemplateType.TEMPLATE_GH
                || templateType == InterstitialTemplateType.TEMPLATE_DEFAULT_GH || AdTemplateUtils.isCdTemplate(adInfo)) {
            String videoPath = this.adInfo.getVideoLocalPath();
            if (ApkUtils.isValidPath(videoPath)) {
                Bitmap bitmap = null;
                try {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(videoPath);
                    // Non-GH case, reached only through the CD-template test: the frame is taken
                    // at the reported duration.
                    if (templateType != InterstitialTemplateType.TEMPLATE_GH &&
                            templateType != InterstitialTemplateType.TEMPLATE_DEFAULT_GH) {
                        String s_dur = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // For a reported duration of "15000", the frame requested is at 15000000
                        // microseconds; a missing or unparsable duration stays 0 and gives the
                        // first sync frame.
                        long videoLength = 0;
                        try {
                            videoLength = Long.parseLong(s_dur);
                        } catch (Exception ignored) {
                        }
                        // duration is in milliseconds, the frame time in microseconds
                        long frameTimeUs = videoLength * 1000;
                        bitmap = retriever.getFrameAtTime(frameTimeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 103),
                                Base64DecryptUtils.decrypt(new byte[]{}, 141));
                    } else {
                        // GH templates always take the first sync frame and pass it through
                        // BitmapUtils.processFrame.
                        bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        bitmap = BitmapUtils.processFrame(bitmap);
                        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 165),
                                HexDecryptUtils.decrypt(new byte[]{}, 165));
                    }
                    retriever.release();
                } catch (Exception ignored) {
                }
                return bitmap;
            }
        }
        return null;
    }

    /**
     * Runs on ThreadUtils.scheduledPool so the caller returns at once; only the first ad in the
     * list is used, and a null or empty list or a null first ad fails with ERROR_2001.
     */
    public final void processAdList(final List<BaseAdInfo> adList) {
        ThreadUtils.scheduledPool.submit(new Runnable() {
            @Override
            public void run() {
                if (adList == null || adList.size() <= 0) {
                    notifyLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo adInfo = adList.get(0);
                if (adInfo != null) {
                    // Request success is reported before any asset is checked, so the listener
                    // sees onAdRequestSuccess even if a later download fails.
                    notifyRequestSuccess();

                    // Called only after notifyRequestSuccess, so the listener gets the DSP weights
                    // after it has been told the request succeeded.
                    invokeDspWeight(adInfo);

                    // The same unknown-key test decides in showAd which controller displays the
                    // ad, so the asset path and the display path always match.
                    if (AdSource.isUnknownKey(adInfo.getTemplateType())) {
                        preloadAdAssets(adInfo);
                    } else {
                        cacheAdAssets(adInfo);
                    }
                } else {
                    notifyLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                }
            }
        });
    }

    /**
     * Must run before showAd; it resets the flags so the loader can be reused, keeps the listener,
     * and sends an AdEvent2 with version 1, the given name and data "0" through AdConfigLoader.
     */
    public void loadAd(String data, InterstitialAd.InterstitialAdLoadListener onAdLoadListener) {
        //重置状态
        imageReady = false;
        videoReady = false;
        iconReady = false;
        loadListener = onAdLoadListener;
        AdEvent2 adEvent = new AdEvent2();
        adEvent.version = 1;
        adEvent.name = data;
        int dataIndex = 0;
        adEvent.data = String.valueOf(dataIndex);
        // Ads that arrive go to processAdList, and request errors go straight to the listener on
        // the calling thread.
        adEvent.request = new AdListCallback() {

            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                processAdList(list);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                notifyLoadFailed(errorInfo);
            }
        };
        AdConfigLoader.getInstance().onEvent(adEvent);
    }

    /**
     * A null weight array is only logged. Otherwise the weights reach the listener only when its
     * class name contains one of two expected substrings. In that case a one-argument JSONArray
     * method is looked up on a named class and invoked on the listener; any reflection failure is
     * logged and ignored.
     */
    public final void invokeDspWeight(BaseAdInfo adInfo) {
        if (adInfo.getDspWeight() == null) {
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 173), Base64DecryptUtils.decrypt(new byte[]{}, 117));
            return;
        }
        // Hands the DSP weights to the load listener through reflection, only for listeners of matching classes
        try {
            if (!this.loadListener.getClass().toString().contains(HexDecryptUtils.decrypt(new byte[]{}, 153)) && !loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 54))) {
                return;
            }

            Method method = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 7)).getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 3), JSONArray.class);
            method.setAccessible(true);
            method.invoke(loadListener, adInfo.getDspWeight());
        } catch (Exception e) {
            Logger.logDebugThrowable(HexDecryptUtils.decrypt(new byte[]{}, 14), HexDecryptUtils.decrypt(new byte[]{}, 138), e);
        }
    }

    /**
     * Does nothing without a listener; it is called from the pool thread in processAdList and on
     * the main thread through dispatchErrorAsync.
     */
    public final void notifyLoadFailed(ErrorInfo errorInfo) {
        if (loadListener != null) {
            loadListener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }
    }

    public final void notifyRequestSuccess() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 127));
        if (loadListener != null) {
            loadListener.onAdRequestSuccess();
        }
    }

    /**
     * Posts to the main thread and relies on loadAd having set loadListener; after the success
     * call it records an analytics event with the ad's upId and the current time.
     */
    public final void notifyLoadSuccess() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadListener.onAdLoadSuccess();
                if (adInfo != null) {
                    String upId = adInfo.getUpId();
                    AnalyticsReporter.trackAdEvent(upId, adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 37), null, System.currentTimeMillis(), null);
                }
            }
        });
    }

    /**
     * Uses uiController whenever the activity or ad is null or the template key is known. Only a
     * loaded ad with an unknown key goes to uiControllerNew, which first receives the cover frame
     * built in checkAllReady.
     */
    public void showAd(Activity activity, InterstitialAd.InterstitialAdInteractionListener interstitialAdInteractionListener) {
        if (activity == null || adInfo == null || !AdSource.isUnknownKey(adInfo.getTemplateType())) {
            uiController.a(activity, adInfo, interstitialAdInteractionListener);
        } else {
            uiControllerNew.a(coverFrame);
            uiControllerNew.a(activity, adInfo, interstitialAdInteractionListener);
        }
    }

    public void destroy() {
        uiController.e();
    }

    /**
     * Stores the ad and, for each asset, uses the cached path when the cache has one; otherwise it
     * requests a download and leaves that flag false. A non-video ad needs only the image, and a
     * video ad with no icon URL counts the icon as ready. For example, with the image cached but
     * the video not, imageReady and iconReady become true and success waits for the video's
     * onRemoved event.
     */
    public final void cacheAdAssets(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        String imgUrl = adInfo.getAssetImageUrl();
        String imgLocalPath = resourceCache.getPath(imgUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(imgLocalPath)) {
            Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 210), new Object[0]);
            adInfo.setImgLocalPath(imgLocalPath);
            imageReady = true;
        } else {
            Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 13), new Object[0]);
            downloadAsset(imgUrl, adInfo.isUseMsaDiskLruCache());
        }

        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String videoPath = resourceCache.getPath(videoUrl, adInfo.isUseMsaDiskLruCache());
            if (!TextUtils.isEmpty(videoPath)) {
                Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 203), new Object[0]);
                adInfo.setVideoLocalPath(videoPath);
                videoReady = true;
            } else {
                Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 139), new Object[0]);
                downloadAsset(videoUrl, adInfo.isUseMsaDiskLruCache());
            }

            String iconUrl = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconPath = resourceCache.getPath(iconUrl, adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(iconPath)) {
                    Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 131), new Object[0]);
                    downloadAsset(iconUrl, adInfo.isUseMsaDiskLruCache());
                } else {
                    Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 44), new Object[0]);
                    adInfo.setIconLocalPath(iconPath);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        } else {
            iconReady = true;
            videoReady = true;
        }
        // When every asset was already cached, this reports success immediately, without any
        // download callback.
        checkAllReady();
    }

    /**
     * Moves failure reporting to the main thread, since cache callbacks may arrive on another
     * thread.
     */
    public final void dispatchErrorAsync(final ErrorInfo errorInfo) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                notifyLoadFailed(errorInfo);
            }
        });
    }

    /**
     * Runs after each asset pass and after every cache removal event. Unregistering the callback
     * after success stops later cache events for this ad from reaching the loader again.
     */
    public final void checkAllReady() {
        if (imageReady && videoReady && iconReady) {
            coverFrame = createVideoCover();
            notifyLoadSuccess();
            resourceCache.removeListener(downloadCallback);
            downloadCallback = null;
        }
    }

    /**
     * Unlike cacheAdAssets, this first resolves templateType and downloads the icon only when the
     * template needs it, whether or not the ad has video; the video is handled last.
     */
    public final void preloadAdAssets(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        templateType = InterstitialTemplateType.typeOf(adInfo);
        String imgUrl = adInfo.getAssetImageUrl();
        String imgLocalPath = resourceCache.getPath(imgUrl, adInfo.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(imgLocalPath)) {
            Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 238), new Object[0]);
            adInfo.setImgLocalPath(imgLocalPath);
            imageReady = true;
        } else {
            Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 252), new Object[0]);
            downloadAsset(imgUrl, adInfo.isUseMsaDiskLruCache());
        }

        // Templates that need no app icon count the icon as ready, as does an ad with an empty
        // icon URL.
        if (templateType.isNeedDownloadAppIconResource()) {
            String iconUrl = adInfo.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String iconPath = resourceCache.getPath(iconUrl, adInfo.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(iconPath)) {
                    Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 8), new Object[0]);
                    downloadAsset(iconUrl, adInfo.isUseMsaDiskLruCache());
                } else {
                    Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 122), new Object[0]);
                    adInfo.setIconLocalPath(iconPath);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        } else {
            iconReady = true;
        }

        if (adInfo.isVideoAd()) {
            String videoUrl = adInfo.getVideoUrl();
            String videoPath = resourceCache.getPath(videoUrl, adInfo.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(videoPath)) {
                Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 118), new Object[0]);
                downloadAsset(videoUrl, adInfo.isUseMsaDiskLruCache());
            } else {
                Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 146), new Object[0]);
                adInfo.setVideoLocalPath(videoPath);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }
        checkAllReady();
    }

    /**
     * All pending downloads for the current ad share one callback, created on the first missing
     * asset and bound to this.adInfo, which both asset methods set before calling here.
     */
    public final void downloadAsset(String url, boolean isMsa) {
        if (downloadCallback == null) {
            downloadCallback = new DownloadCallback(adInfo);
            resourceCache.addListener(downloadCallback);
        }
        resourceCache.request(url, isMsa);
    }

    /**
     * Inner class, so it updates the outer loader's flags and calls its checkAllReady directly.
     */
    public class DownloadCallback implements DownloadCacheManager.CacheListener {
        public BaseAdInfo adInfo;

        public DownloadCallback(BaseAdInfo adInfo) {
            this.adInfo = adInfo;
        }

        @Override
        public void onAdded(String url) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 209), HexDecryptUtils.decrypt(new byte[]{}, 70) + url);
            if (adInfo != null && TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                dispatchErrorAsync(new ErrorInfo(MimoAdError.ERROR_3000));
                //清除监听
                resourceCache.removeListener(this);
                downloadCallback = null;
            }
        }

        @Override
        public void onRemoved(String url) {
            Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 67), new Object[0]);
            if (adInfo != null) {
                if (TextUtils.equals(url, adInfo.getAssetImageUrl())) {
                    imageReady = true;
                    adInfo.setImgLocalPath(resourceCache.getPath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, adInfo.getVideoUrl())) {
                    videoReady = true;
                    InterstitialAdLoader.this.adInfo.setVideoLocalPath(resourceCache.getPath(url, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(url, InterstitialAdLoader.this.adInfo.getIconUrl())) {
                    iconReady = true;
                    InterstitialAdLoader.this.adInfo.setIconLocalPath(resourceCache.getPath(url, adInfo.isUseMsaDiskLruCache()));
                }
            }
            checkAllReady();
        }
    }
}
