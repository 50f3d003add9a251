/*
 * Loads a banner ad for a slot, shows it, and keeps replacing it on a timer. loadAd sends a
 * request event through AdConfigLoader, and the first returned ad gets its asset image from the
 * download cache. That ad becomes currentAd, and the load listener is told on the main thread.
 * show must come after that success callback, because it reads currentAd; it hands the ad to the
 * native presenter or the renderer by template type and registers activity lifecycle callbacks.
 * After each show, RefreshTask runs on the handler, fetches a replacement into lastAd and promotes
 * it to currentAd once it renders.
 */
package ad.banner.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.ad.listener.AdConfigLoader;
import app.ad.model.AdEvent2;
import app.ads.monitor.AdMonitorReporter;
import app.download.cache.CacheManager;
import app.download.cache.DownloadCacheManager;
import app.model.error.ErrorInfo;
import app.sdk.device.AppHolder;
import app.sdk.device.Logger;
import app.sdk.device.AdSource;
import app.sdk.device.ThreadUtils;
import app.sdk.device.ViewFinder;
import ad.report.request.AdListCallback;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class BannerAdPresenter {
    public Activity activity;
    public BannerAdRenderer renderer;
    public NativeBannerAdPresenter nativePresenter;
    /**
     * The constructor gives one instance to both the renderer and the native presenter.
     */
    public AdMonitorReporter<BaseAdInfo> adCache;
    /**
     * Set from currentAd's circulation max on the first show and decremented once per refresh
     * fetch; refreshing stops at zero.
     */
    public int remainingRefreshes;
    /**
     * Holds the handler from AppHolder.getWorkerHandler(); RefreshTask is posted to and removed
     * from this one handler.
     */
    public Handler mainHandler;
    /**
     * The ad that show, isVisibleEnough and renderAd use for their template check; set by
     * onAdLoaded and replaced by lastAd in onRenderSuccess.
     */
    public BaseAdInfo currentAd;
    /**
     * Stays true until the first onAdShow, so only that show reads the refresh budget.
     */
    public boolean firstShow = true;
    /**
     * Interval in milliseconds, as passed to postDelayed; zero or less disables refreshing.
     */
    public long refreshDelay;
    public DownloadCacheManager cacheManager;
    /**
     * Set before the application null check, so a call that finds no application does not retry.
     */
    public boolean lifecycleRegistered = false;
    public RefreshTask refreshTask;
    /**
     * Cleared on pause and set on resume; only RefreshTask's not-visible branch reads it when
     * deciding to repost.
     */
    public boolean refreshEnabled = true;
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public BannerAd.BannerLoadListener loadListener;
    public InteractionProxy interactionListener;
    public String slotId;
    /**
     * The most recent ad rendered by a refresh, promoted to currentAd when rendering succeeds.
     */
    public BaseAdInfo lastAd;
    public ImageLoadCallback imageCallback;
    public ViewGroup container;

    public BannerAdPresenter() {
        Context ctx = AppHolder.getAppContext();
        adCache = new AdMonitorReporter<BaseAdInfo>(ctx, Base64DecryptUtils.decrypt(new byte[]{}, 186)); 
        renderer = new BannerAdRenderer(ctx, adCache);
        nativePresenter = new NativeBannerAdPresenter(ctx, adCache);
        cacheManager = CacheManager.getInstance();
        // RefreshTask is created once and reused, so removeCallbacks(refreshTask) cancels every
        // pending post of it.
        mainHandler = AppHolder.getWorkerHandler();
        refreshTask = new RefreshTask();
    }

    /**
     * Runs on the scheduled pool and uses only the first element of the list. A null or empty
     * list, or a null first ad, ends in onLoadFailed with ERROR_2001 on that pool thread.
     */
    public final void onAdListLoaded(final List<BaseAdInfo> ads) {
        ThreadUtils.scheduledPool.submit(new Runnable() {
            @Override
            public void run() {
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 49), HexDecryptUtils.decrypt(new byte[]{}, 50));
                if (ads == null || ads.size() <= 0) {
                    onLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                } else {
                    final BaseAdInfo ad = ads.get(0);
                    if (ad == null) {
                        onLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                    } else {
                        // dispatchDspWeight runs synchronously, so the listener gets the weights
                        // before loadAssetImage can post the success callback.
                        dispatchDspWeight(ad);
                        loadAssetImage(ad);
                    }
                }
            }
        });
    }

    /**
     * Handles refreshed ads: keeps the ad in lastAd and shows it in place. It takes the same path
     * show chose, since both test currentAd's template type, which stays unchanged until
     * onRenderSuccess.
     */
    public final void renderAd(BaseAdInfo ad) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 16), HexDecryptUtils.decrypt(new byte[]{}, 146));
        lastAd = ad;
        if (AdSource.isInvalidValue(currentAd.getTemplateType())) {
            nativePresenter.showAd(ad);
        } else {
            renderer.showAd(ad);
        }
    }


    // Passes the DSP weights to the load listener through reflection when the listener's class matches.
    public final void dispatchDspWeight(BaseAdInfo ad) {
        // Ads without DSP weights skip the reflective call.
        if (ad.getDspWeight() == null) {
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 125), HexDecryptUtils.decrypt(new byte[]{}, 186));
            return;
        }
        try {
            // Only a listener whose class string contains the fixed marker gets the call; any
            // other listener returns here.
            if (!loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 222))) {
                return;
            }
            // Looks up by name a method that takes a JSONArray and invokes it on the listener with
            // the ad's weights. Any lookup or invoke failure is caught and only logged.
            Class targetClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 110));
            Method method = targetClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 126), JSONArray.class);
            method.setAccessible(true);
            method.invoke(loadListener, ad.getDspWeight());
        } catch (Exception e) {
            Logger.logDebugThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 1), Base64DecryptUtils.decrypt(new byte[]{}, 222), e);
        }
    }

    /**
     * Posts nothing unless there is a current ad, refreshes remain and the delay is positive. For
     * example, a budget of 3 and an interval of 30000 post RefreshTask to run 30 seconds later.
     */
    public final void scheduleRefresh() {
        if (currentAd != null && remainingRefreshes > 0) {
            long delay = this.refreshDelay;
            if (delay > 0L) {
                mainHandler.postDelayed(refreshTask, delay);
            }
        }
    }

    /**
     * On a cache hit the ad takes the local path and succeeds at once. On a miss an
     * ImageLoadCallback is registered before the request, so the cache event for this URL can
     * reach it.
     */
    public final void loadAssetImage(BaseAdInfo ad) {
        final String adUrl = ad.getAssetImageUrl();
        String localPath = cacheManager.getPath(adUrl, ad.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(localPath)) {
            Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 71));
            ad.setImgLocalPath(localPath);
            onAdLoaded(ad);
        } else {
            Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 1));
            ImageLoadCallback callback = new ImageLoadCallback(ad);
            cacheManager.addListener(callback);
            cacheManager.request(adUrl, ad.isUseMsaDiskLruCache());
        }
    }

    /**
     * Moves failure delivery to the main thread; ImageLoadCallback uses it from cache events.
     */
    public final void postLoadResult(final ErrorInfo error) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                onLoadFailed(error);
            }
        });
    }

    /**
     * Sends the refresh request in the same event shape as loadAd, and only the first ad is used.
     * Its image goes to prepareImage, so it is rendered into the existing view rather than
     * reported through the load listener. Failures and empty lists are only logged, and the load
     * listener hears nothing.
     */
    public final void fetchAds() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 113), Base64DecryptUtils.decrypt(new byte[]{}, 108));
        AdEvent2 event = new AdEvent2();
        event.version = 1;
        event.name = slotId;
        event.data = String.valueOf(0);
        event.request = new AdListCallback() {
            @Override
            public void onAdsLoaded(final List<BaseAdInfo> ads) {
                ThreadUtils.scheduledPool.submit(new Runnable() {
                    @Override
                    public void run() {
                        if (ads == null || ads.size() == 0) {
                            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 221), Base64DecryptUtils.decrypt(new byte[]{}, 95));
                        } else {
                            prepareImage(ads.get(0));
                        }
                    }
                });
            }

            @Override
            public void onFailure(ErrorInfo error) {
                Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 132));
            }
        };
        AdConfigLoader.getInstance().onEvent(event);
    }

    /**
     * Checks the container that show filled, chosen by the same template test. The 0.2 threshold
     * literal equals the float 0.2f widened to double.
     */
    public final boolean isVisibleEnough() {
        View targetView;
        if (AdSource.isInvalidValue(currentAd.getTemplateType())) {
            targetView = nativePresenter.getContainer();
        } else {
            targetView = renderer.getContainer();
        }
        return ViewFinder.isViewVisible(targetView, 0.20000000298023224);
    }

    /**
     * Does nothing when there is no application or the callbacks were never created.
     */
    public void unregisterLifecycle() {
        Application app = AppHolder.getApplication();
        if (app == null) {
            Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 80));
        } else {
            if (lifecycleCallbacks != null) {
                app.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            }
        }
    }

    /**
     * Logs the code and message, then forwards them to the load listener if one is set. Callers
     * run it on the pool thread, on the loader's callback thread or, through postLoadResult, on
     * the main thread.
     */
    public final void onLoadFailed(ErrorInfo error) {
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 246) + error.getErrorCode() + Base64DecryptUtils.decrypt(new byte[]{}, 85) + error.getErrorMessage();
        Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 201), msg);
        if (loadListener != null) {
            loadListener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    /**
     * A null container is only logged and is still passed on. The caller's listener is wrapped in
     * an InteractionProxy, so every show and render event also drives the refresh bookkeeping.
     */
    public void show(Activity activity, ViewGroup container, float expectedWidth, BannerAd.BannerInteractionListener listener) {
        if (container == null) {
            Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 160));
        }
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 122), Base64DecryptUtils.decrypt(new byte[]{}, 69));
        this.activity = activity;
        this.container = container;
        interactionListener = new InteractionProxy(listener);
        if (AdSource.isInvalidValue(currentAd.getTemplateType())) {
            nativePresenter.loadAd(activity, currentAd, container, expectedWidth, interactionListener);
        } else {
            renderer.loadAd(activity, currentAd, container, expectedWidth, interactionListener);
        }
        // Registration happens after the view is loaded, and registerLifecycle reads the activity
        // stored above.
        registerLifecycle();
    }

    /**
     * currentAd is set on the calling thread before the post, so a show call made from the success
     * callback finds it.
     */
    public final void onAdLoaded(BaseAdInfo ad) {
        currentAd = ad;
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadListener.onBannerAdLoadSuccess();
            }
        });
    }

    /**
     * Called directly or from onActivityDestroyed. It tears down both render paths, detaches the
     * lifecycle callbacks and cancels any pending refresh.
     */
    public void destroy() {
        renderer.destroy();
        nativePresenter.destroy();
        unregisterLifecycle();
        mainHandler.removeCallbacks(refreshTask);
    }

    /**
     * Runs at most once per presenter. Activities are matched by the canonical class name of the
     * activity given to show, so another instance of the same class also matches.
     */
    public final void registerLifecycle() {
        if (lifecycleRegistered) {
            return;
        }
        lifecycleRegistered = true;
        Application app = AppHolder.getApplication();
        if (app == null) {
            Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 205), Base64DecryptUtils.decrypt(new byte[]{}, 163));
            return;
        }
        final String className = activity.getClass().getCanonicalName();
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Resuming re-enables refreshing, and scheduleRefresh still checks the budget
                    // and delay.
                    if (TextUtils.equals(className, activity.getClass().getCanonicalName())) {
                        String msg = className + HexDecryptUtils.decrypt(new byte[]{}, 182);
                        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 53), msg);
                        refreshEnabled = true;
                        scheduleRefresh();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Pausing blocks reposting and drops any pending refresh, so no fetch happens
                    // while the activity is in the background.
                    if (TextUtils.equals(className, activity.getClass().getCanonicalName())) {
                        String msg = className + Base64DecryptUtils.decrypt(new byte[]{}, 93);
                        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 131), msg);
                        refreshEnabled = false;
                        mainHandler.removeCallbacks(refreshTask);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Destroying the matching activity tears the presenter down.
                    if (TextUtils.equals(className, activity.getClass().getCanonicalName())) {
                        destroy();
                    }
                }
            };
        }
        // Registers the callbacks, whether they were just created or already existed.
        app.registerActivityLifecycleCallbacks(lifecycleCallbacks);

    }

    /**
     * Stores the listener and slot, then sends a request event with version 1 and data "0".
     * Success goes to onAdListLoaded and failure to onLoadFailed.
     */
    public void loadAd(String slotId, BannerAd.BannerLoadListener listener) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 220));
        this.loadListener = listener;
        this.slotId = slotId;
        AdEvent2 event = new AdEvent2();
        event.version = 1;
        event.name = this.slotId;
        event.data = String.valueOf(0);
        event.request = new AdListCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> ads) {
                onAdListLoaded(ads);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                onLoadFailed(errorInfo);
            }
        };
        AdConfigLoader.getInstance().onEvent(event);
    }

    /**
     * Refresh counterpart of loadAssetImage: a cached image is rendered at once. On a miss, a
     * one-shot listener waits for this URL and is registered before the request.
     */
    public final void prepareImage(BaseAdInfo ad) {
        final String adUrl = ad.getAssetImageUrl();
        String localPath = cacheManager.getPath(adUrl, ad.isUseMsaDiskLruCache());
        if (!TextUtils.isEmpty(localPath)) {
            Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 43));
            ad.setImgLocalPath(localPath);
            renderAd(ad);
        } else {
            Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 55));
            cacheManager.addListener(new DownloadCacheManager.CacheListener() {
                @Override
                public void onAdded(String s) {
                    Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 81));
                    // The cache manager's listeners hear about every URL, so each event is matched
                    // against adUrl first; onAdded only detaches without rendering.
                    if (TextUtils.equals(adUrl, s)) {
                        cacheManager.removeListener(this);
                    }
                }

                @Override
                public void onRemoved(String s) {
                    if (TextUtils.equals(adUrl, s)) {
                        // The local path is read back from the cache for the finished URL before
                        // rendering.
                        ad.setImgLocalPath(cacheManager.getPath(s, ad.isUseMsaDiskLruCache()));
                        renderAd(ad);
                        cacheManager.removeListener(this);
                    }
                }
            });
            cacheManager.request(adUrl, ad.isUseMsaDiskLruCache());
        }
    }

    /**
     * A one-shot cache listener for the first load. onRemoved for the ad's URL reports success,
     * onAdded for it posts ERROR_3000, and either one detaches the listener. Events for other URLs
     * are ignored.
     */
    public class ImageLoadCallback implements DownloadCacheManager.CacheListener {
        public BaseAdInfo ad;

        public ImageLoadCallback(BaseAdInfo ad) {
            this.ad = ad;
        }

        @Override
        public void onRemoved(String url) {
            Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 20));
            if (ad != null && TextUtils.equals(url, ad.getAssetImageUrl())) {
                ad.setImgLocalPath(cacheManager.getPath(url, ad.isUseMsaDiskLruCache()));
                onAdLoaded(ad);
                cacheManager.removeListener(this);
                imageCallback = null;
            }
        }

        @Override
        public void onAdded(String url) {
            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 192) + url;
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 135), msg);
            if (ad != null && TextUtils.equals(url, ad.getAssetImageUrl())) {
                postLoadResult(new ErrorInfo(MimoAdError.ERROR_3000));
                cacheManager.removeListener(this);
                imageCallback = null;
            }
        }
    }

    // Fetches a new ad while refreshes remain and the banner is sufficiently visible.
    public class RefreshTask implements Runnable {
        @Override
        public void run() {
            try {
                // Drops any other pending posts of this task, so overlapping schedules do not
                // cause a second run.
                mainHandler.removeCallbacks(this);
                // The budget or the interval can reach zero while a post is pending, so they are
                // checked again here.
                if (remainingRefreshes <= 0 || refreshDelay <= 0) {
                    return;
                }
                if (isVisibleEnough()) {
                    Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 93));
                    // The budget is spent when the fetch is requested, not when the ad arrives; a
                    // budget of 3 allows three fetches. No repost happens here, and onAdShow or a
                    // resume schedules the next run.
                    fetchAds();
                    remainingRefreshes--;
                } else {
                    Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 108), Base64DecryptUtils.decrypt(new byte[]{}, 36));
                    // Not visible enough: check again after the interval.
                    if (refreshEnabled) {
                        mainHandler.postDelayed(refreshTask, refreshDelay);
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * Forwards each callback to the caller's listener when it is non-null, adding refresh
     * bookkeeping on show and render success.
     */
    public class InteractionProxy implements BannerAd.BannerInteractionListener {
        public BannerAd.BannerInteractionListener delegate;

        public InteractionProxy(BannerAd.BannerInteractionListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onAdShow() {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 212), HexDecryptUtils.decrypt(new byte[]{}, 169));
            if (delegate != null) {
                delegate.onAdShow();
            }
            // The first show takes both the budget and the interval from currentAd. Later shows
            // only update the interval from lastAd, so the budget is never refilled.
            if (firstShow) {
                firstShow = false;
                if (currentAd != null) {
                    remainingRefreshes = currentAd.getCirculationMaxTime();
                    refreshDelay = currentAd.getRefreshInterval();
                }
            } else if (lastAd != null) {
                refreshDelay = lastAd.getRefreshInterval();
            }
            scheduleRefresh();
        }

        @Override
        public void onAdDismiss() {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 127));
            if (delegate != null) {
                delegate.onAdDismiss();
            }
        }

        @Override
        public void onAdClick() {
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 150));
            if (delegate != null) {
                delegate.onAdClick();
            }
        }

        @Override
        public void onRenderSuccess() {
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 152), Base64DecryptUtils.decrypt(new byte[]{}, 106));
            // Promotes the refreshed ad, so later template checks and scheduling use it.
            if (lastAd != null) {
                currentAd = lastAd;
            }
            if (delegate != null) {
                delegate.onRenderSuccess();
            }
        }

        @Override
        public void onRenderFail(int code, String msg) {
            // A render failure is only logged and forwarded; currentAd stays the same.
            String str = HexDecryptUtils.decrypt(new byte[]{}, 90) + code + Base64DecryptUtils.decrypt(new byte[]{}, 82) + msg;
            Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 102), str);
            if (delegate != null) {
                delegate.onRenderFail(code, msg);
            }
        }
    }
}
