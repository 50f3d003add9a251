/*
 * Loads one reward-video ad and pre-caches its media, then opens the playback screen for it.
 * loadAd sends a request event, and processAdList takes the first returned ad on the IO executor,
 * caches it by id and calls prepareAssets. prepareAssets marks each asset group (image, icon,
 * screenshots, video) ready at once if it is cached or not needed, and otherwise asks the shared
 * downloader for it. AssetDownloadListener sets the four ready flags as downloads finish, and
 * checkAllReady reports success on the main thread once all four are true. showAd needs a loaded
 * adInfo, because the launch intent only carries the ad id.
 */
package adsdk.lib.core.ads.impl.format.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.RewardVideoAd;
import com.miui.zeus.mimo.sdk.ad.reward.RewardTemplateType;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivity;
import com.miui.zeus.mimo.sdk.ad.reward.RewardVideoAdActivityNew;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.sdk.ads.core.internal.info.AdInfoCache;
import ad.report.request.AdListCallback;
import app.ad.listener.AdConfigLoader;
import app.download.cache.CacheManager;
import app.download.cache.DownloadCacheManager;
import app.ad.model.AdEvent2;
import app.sdk.device.Logger;
import app.sdk.device.AdSource;
import app.sdk.device.ThreadUtils;
import app.model.error.ErrorInfo;
import app.stream.ApkUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 激励广告加载工具类
 * 负责执行广告数据请求、物料（图片、视频、截图）下载状态监听，并管理广告拉起
 */
public class RewardAdLoader {

    /**
     * Readiness flags, one per asset group; checkAllReady fires only when all four are true, and
     * loadAd resets the first three before a new request.
     */
    public boolean assetImageReady = false, videoReady = false, iconReady = false;
    public boolean screenshotsReady = false;

    /**
     * Keyed by screenshot URL, holding true once its download has ended, whether it succeeded or
     * failed; only URLs that were not cached up front are added.
     */
    public final Map<String, Boolean> screenshotLoaded = new HashMap<>();
    /**
     * Keyed by screenshot URL, set to true only when that download succeeded, so
     * checkPendingScreenshots can tell whether at least one screenshot arrived.
     */
    public final Map<String, Boolean> screenshotPending = new HashMap<>();
    /**
     * URL to local file path for every usable screenshot, covering both those already cached and
     * those downloaded later; it is handed to adInfo once the screenshot group is ready.
     */
    public final Map<String, String> screenshotLocalPaths = new HashMap<>();

    public BaseAdInfo adInfo;
    public RewardVideoAd.RewardVideoLoadListener loadListener;
    public RewardTemplateType templateType;
    public Intent launchIntent;
    public DownloadCacheManager downloader;
    /**
     * Created lazily by downloadAsset and removed once loading either finishes or fails, so at
     * most one listener from this loader is registered at a time.
     */
    public AssetDownloadListener downloadCallback;

    /** 初始化资源下载器 */
    public RewardAdLoader() {
        // The shared cache manager is used for path lookups, listener registration and download
        // requests alike.
        downloader = CacheManager.getInstance();
    }


    /**
     * 拉取广告数据并初始化物料预加载进程
     * @param adId 广告位 ID
     * @param listener 广告回调
     */
    public void loadAd(String adId, RewardVideoAd.RewardVideoLoadListener listener) {
        loadListener = listener;
        assetImageReady = false;
        videoReady = false;
        iconReady = false;

        // The request is described as an event (version 1, the slot id as name, data "0"); its
        // callback sends results to processAdList and errors straight to notifyLoadFailed.
        AdEvent2 adEvent2 = new AdEvent2();
        adEvent2.version = 1;
        adEvent2.name = adId;
        adEvent2.data = String.valueOf(0);
        adEvent2.request = new AdListCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                processAdList(list);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                notifyLoadFailed(errorInfo);
            }
        };

        AdConfigLoader.getInstance().onEvent(adEvent2);
    }

    /**
     * 解析广告列表，并初始化资源下载请求
     * @param adInfoList 服务端返回的广告数据列表
     */
    public final void processAdList(final List<BaseAdInfo> adInfoList) {
        // Parsing and the cache lookups in prepareAssets run on the IO executor, off the caller's
        // thread.
        ThreadUtils.ioExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // An empty list and a null first entry both fail with ERROR_2001, reported
                // directly from this worker thread rather than through dispatchError.
                if (adInfoList == null || adInfoList.size() <= 0) {
                    notifyLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }

                // Only the first ad is used, and any further entries are ignored.
                BaseAdInfo adInfo = adInfoList.get(0);
                if (adInfo == null) {
                    notifyLoadFailed(new ErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                // The request-success callback fires before any asset is fetched, so listeners can
                // see it well before onAdLoadSuccess.
                if (loadListener != null) {
                    Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 62),
                            Base64DecryptUtils.decrypt(new byte[]{}, 98));
                    loadListener.onAdRequestSuccess();
                }

                // templateType must be set before prepareAssets, which reads it to decide whether
                // the icon and the screenshots are needed.
                templateType = RewardTemplateType.typeOf(adInfo);
                AdInfoCache.put(adInfo.getId(), adInfo);

                invokeDspCallback(adInfo);

                prepareAssets(adInfo);
            }
        });
    }

    /**
     * 请求底层下载器拉取物料
     * @param url 资源链接
     * @param useMsaDiskLruCache 是否使用缓存
     */
    public final void downloadAsset(String url, boolean useMsaDiskLruCache) {
        // All assets share one listener, which tells them apart by comparing the reported URL with
        // adInfo's image, icon and video URLs and the screenshot map keys.
        if (downloadCallback == null) {
            downloadCallback = new AssetDownloadListener();
            downloader.addListener(downloadCallback);
        }
        downloader.request(url, useMsaDiskLruCache);
    }

    /**
     * 预加载图标、视频、截图等物料，并缓存本地路径
     * @param info 广告数据对象
     */
    public final void prepareAssets(BaseAdInfo info) {
        Object[] objArr;

        // Stored first because the listener callbacks and checkAllReady read this field rather
        // than the parameter.
        adInfo = info;

        // 处理素材图片
        String assetImgUrl = info.getAssetImageUrl();
        // An ad with no image URL counts as image-ready, so a missing asset never blocks loading.
        if (!TextUtils.isEmpty(assetImgUrl)) {
            // An empty path means the file is not cached yet and must be downloaded; a non-empty
            // path is used as it is and the flag is set right away.
            String cachePath = downloader.getPath(assetImgUrl, info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(cachePath)) {
                objArr = new Object[]{};
                Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 232), objArr);
                downloadAsset(assetImgUrl, info.isUseMsaDiskLruCache());
            } else {
                objArr = new Object[]{};
                Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 126), objArr);
                info.setImgLocalPath(cachePath);
                assetImageReady = true;
            }
        } else {
            assetImageReady = true;
        }

        // 处理应用图标
        if (AdSource.isUnrecognized(adInfo.getTemplateType()) && !templateType.isNeedDownloadAppIconResource()) {
            iconReady = true;
        } else {
            String iconUrl = info.getIconUrl();
            if (!TextUtils.isEmpty(iconUrl)) {
                String cachePath = downloader.getPath(iconUrl, info.isUseMsaDiskLruCache());
                if (TextUtils.isEmpty(cachePath)) {
                    objArr = new Object[]{};
                    Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 251), objArr);
                    downloadAsset(iconUrl, info.isUseMsaDiskLruCache());
                } else {
                    objArr = new Object[]{};
                    Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 154), objArr);
                    info.setIconLocalPath(cachePath);
                    iconReady = true;
                }
            } else {
                iconReady = true;
            }
        }

        // 处理应用截图（仅限特定模板）
        if (!AdSource.isUnrecognized(adInfo.getTemplateType()) ||
                (templateType != RewardTemplateType.TEMPLATE_6 && templateType != RewardTemplateType.TEMPLATE_6_HORIZONTAL)) {
            screenshotsReady = true;
        } else {
            // The maps are cleared so that entries from an earlier ad cannot affect
            // allScreenshotsLoaded or checkPendingScreenshots.
            screenshotPending.clear();
            screenshotLoaded.clear();
            screenshotLocalPaths.clear();

            for (String screenshotUrl : info.getAppScreenshotUrls()) {
                if (TextUtils.isEmpty(screenshotUrl)) {
                    continue;
                }
                String cachePath = downloader.getPath(screenshotUrl, info.isUseMsaDiskLruCache());
                if (!TextUtils.isEmpty(cachePath)) {
                    objArr = new Object[]{};
                    Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 224), objArr);
                    screenshotLocalPaths.put(screenshotUrl, cachePath);
                } else {
                    // Both maps start at false for an uncached URL, which means not finished yet
                    // and not succeeded yet; the listener fills in the outcome.
                    screenshotPending.put(screenshotUrl, false);
                    screenshotLoaded.put(screenshotUrl, false);
                    objArr = new Object[]{};
                    Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 57), objArr);
                    downloadAsset(screenshotUrl, info.isUseMsaDiskLruCache());
                }
            }

            // This is true right away when every screenshot was cached, or when there were none,
            // because screenshotLoaded is then empty. Otherwise readiness waits for the listener.
            if (allScreenshotsLoaded()) {
                info.setAppScreenshotsLocalPath(screenshotLocalPaths);
                screenshotsReady = true;
            }
        }

        // 处理视频资源
        if (info.isVideoAd()) {
            String videoUrl = info.getVideoUrl();
            String cachePath = downloader.getPath(videoUrl, info.isUseMsaDiskLruCache());
            if (TextUtils.isEmpty(cachePath)) {
                objArr = new Object[]{};
                Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 208), objArr);
                downloadAsset(videoUrl, info.isUseMsaDiskLruCache());
            } else {
                objArr = new Object[]{};
                Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 55), objArr);
                info.setVideoLocalPath(cachePath);
                videoReady = true;
            }
        } else {
            videoReady = true;
        }

        // This covers the case where everything was already cached and no download callback will
        // ever arrive.
        checkAllReady();
    }

    /** 校验所有必需物料是否准备就绪并发起回调 */
    public final void checkAllReady() {
        // When all flags are true, the listener is detached first so late callbacks for this ad
        // cannot fire again, then the last-frame bitmap is stored under the ad id and success is
        // posted to the main thread.
        if (assetImageReady && videoReady && iconReady && screenshotsReady) {
            if (downloadCallback != null) {
                downloader.removeListener(downloadCallback);
                downloadCallback = null;
            }
            Placeholder.getInstance().setBitmap(adInfo.getId(), extractVideoFrame());
            postToMain();
        }
    }

    /**
     * 拉起激励广告视频播放页面
     * @param activity 当前页面上下文
     * @param listener 广告交互回调
     */
    public void showAd(Activity activity, RewardVideoAd.RewardVideoInteractionListener listener) {
        try {
            // Both a loaded ad and an activity are required; if either is missing, the call only
            // logs which one was null and returns.
            if (adInfo == null || activity == null) {
                Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 124),
                        HexDecryptUtils.decrypt(new byte[]{}, 248) + (adInfo == null)
                                + HexDecryptUtils.decrypt(new byte[]{}, 154) + (activity == null));
                return;
            }

            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 15),
                    Base64DecryptUtils.decrypt(new byte[]{}, 221));

            // The activity is attached to the ad and the ad is re-cached by id, because the
            // started screen gets only the id through the intent extra.
            adInfo.setLaunchActivity(activity);

            AdInfoCache.put(adInfo.getId(), adInfo);

            createLaunchIntent(activity);

            // The interaction listener is stored under the ad id and replaced only when a
            // different one is passed.
            if (Placeholder.getInstance().getListener(adInfo.getId()) != listener) {
                Placeholder.getInstance().setListener(adInfo.getId(), listener);
            }

            // Any exception from building or starting the intent is caught and logged, so showAd
            // never throws to the caller.
            activity.startActivity(launchIntent);
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 166),
                    HexDecryptUtils.decrypt(new byte[]{}, 181), e);
        }
    }

    /** 移除该广告已登记的数据 */
    public void cancelAd() {
        if (adInfo != null) {
            Placeholder.getInstance().remove(adInfo.getId());
        }
    }

    /**
     * Download callbacks for this loader's assets. onAdded handles a failed download and onRemoved
     * a successful one, with each asset identified by its URL.
     */
    public class AssetDownloadListener implements DownloadCacheManager.CacheListener {

        public AssetDownloadListener() {
        }

        /** 物料下载失败 */
        @Override
        public void onAdded(String path) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 25),
                    Base64DecryptUtils.decrypt(new byte[]{}, 255) + path);
            // A failure clears the flag for the matching image, icon or video. For a screenshot,
            // it marks the download finished but not successful, then checks whether the whole
            // group is settled.
            if (adInfo != null) {
                if (TextUtils.equals(path, adInfo.getAssetImageUrl())) {
                    assetImageReady = false;
                } else if (TextUtils.equals(path, adInfo.getIconUrl())) {
                    iconReady = false;
                } else if (TextUtils.equals(path, adInfo.getVideoUrl())) {
                    videoReady = false;
                } else if (screenshotLoaded.containsKey(path)) {
                    screenshotLoaded.put(path, true);
                    screenshotPending.put(path, false);
                    // Once every screenshot download has ended, the group is ready if at least one
                    // succeeded. For example, with three uncached URLs where two fail and one
                    // succeeds, checkPendingScreenshots returns true.
                    if (allScreenshotsLoaded()) {
                        screenshotsReady = checkPendingScreenshots();
                    }
                    if (screenshotsReady) {
                        adInfo.setAppScreenshotsLocalPath(screenshotLocalPaths);
                        checkAllReady();
                    }
                }
            }
            // The ad load fails with ERROR_3000 when the image, video or icon download fails. It
            // also fails when all screenshot downloads have ended and none succeeded, such as
            // three uncached URLs that all fail.
            if (adInfo != null && (TextUtils.equals(path, adInfo.getAssetImageUrl()) ||
                    TextUtils.equals(path, adInfo.getVideoUrl()) ||
                    TextUtils.equals(path, adInfo.getIconUrl()) ||
                    (screenshotLoaded.containsKey(path) && allScreenshotsLoaded() && !screenshotsReady))) {
                dispatchError(new ErrorInfo(MimoAdError.ERROR_3000));
                // The listener detaches itself after reporting the error, so later callbacks
                // cannot report a second failure or a success.
                downloader.removeListener(this);
                downloadCallback = null;
            }
        }

        /** 物料下载成功 */
        @Override
        public void onRemoved(String path) {
            Object[] objArr = new Object[]{};
            Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 97), objArr);
            // On success the matching flag is set and the asset's local path is read back from the
            // cache, so later code uses the file rather than the URL.
            if (adInfo != null) {
                if (TextUtils.equals(path, adInfo.getAssetImageUrl())) {
                    assetImageReady = true;
                    adInfo.setImgLocalPath(downloader.getPath(path, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(path, adInfo.getIconUrl())) {
                    iconReady = true;
                    adInfo.setIconLocalPath(downloader.getPath(path, adInfo.isUseMsaDiskLruCache()));
                } else if (TextUtils.equals(path, adInfo.getVideoUrl())) {
                    videoReady = true;
                    adInfo.setVideoLocalPath(downloader.getPath(path, adInfo.isUseMsaDiskLruCache()));
                } else if (screenshotLoaded.containsKey(path)) {
                    screenshotLoaded.put(path, true);
                    // True here means this screenshot succeeded, which checkPendingScreenshots
                    // relies on when a failure in the group is reported later.
                    screenshotPending.put(path, true);
                    screenshotLocalPaths.put(path, downloader.getPath(path, adInfo.isUseMsaDiskLruCache()));
                    if (allScreenshotsLoaded()) {
                        screenshotsReady = true;
                        adInfo.setAppScreenshotsLocalPath(screenshotLocalPaths);
                    }
                }
            }
            // Called for every successful download, so the last asset to arrive triggers the
            // success report.
            checkAllReady();
        }
    }


    /** 分发加载失败事件至主线程 */
    public final void dispatchError(final ErrorInfo errorInfo) {
        // Failures from download callbacks are moved to the main thread before reaching the load
        // listener.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                RewardAdLoader.this.notifyLoadFailed(errorInfo);
            }
        });
    }

    /** 分发加载成功事件至主线程 */
    public final void postToMain() {
        // The success callback always reaches the load listener on the main thread.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                RewardAdLoader.this.notifyLoadSuccess();
            }
        });
    }

    /** 触发加载失败回调 */
    public final void notifyLoadFailed(ErrorInfo errorInfo) {
        Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 247),
                HexDecryptUtils.decrypt(new byte[]{}, 3) + errorInfo.getErrorCode()
                        + HexDecryptUtils.decrypt(new byte[]{}, 74) + errorInfo.getErrorMessage());
        if (loadListener != null) {
            loadListener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }
    }

    /** 触发加载成功回调 */
    public final void notifyLoadSuccess() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 251),
                Base64DecryptUtils.decrypt(new byte[]{}, 252));
        if (loadListener != null) {
            loadListener.onAdLoadSuccess();
        }
    }

    /** 创建前往视频页的 Intent */
    public final void createLaunchIntent(Activity activity) {
        // The launched screen depends on the template type, and both variants receive only the ad
        // id, which they look up in AdInfoCache.
        if (AdSource.isUnrecognized(adInfo.getTemplateType())) {
            launchIntent = new Intent(activity, RewardVideoAdActivityNew.class);
        } else {
            launchIntent = new Intent(activity, RewardVideoAdActivity.class);
        }
        launchIntent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 51), adInfo.getId());
    }

    /** 校验是否至少有一张截图下载成功（无截图时视为成功） */
    public final boolean checkPendingScreenshots() {
        // An empty map means no screenshot needed downloading, which counts as success.
        if (screenshotPending.isEmpty()) {
            return true;
        }
        // Returns true as soon as any entry is true, meaning at least one download succeeded; if
        // every entry is false, the result is false.
        for (Map.Entry<String, Boolean> entry : screenshotPending.entrySet()) {
            Boolean isPending = entry.getValue();
            if (isPending != null && isPending) {
                return true;
            }
        }
        return false;
    }

    /** 校验所有截图的下载是否均已结束 */
    public final boolean allScreenshotsLoaded() {
        // No tracked downloads counts as all finished.
        if (screenshotLoaded.isEmpty()) {
            return true;
        }
        for (Map.Entry<String, Boolean> entry : screenshotLoaded.entrySet()) {
            Boolean isLoaded = entry.getValue();
            // A false entry means that download has not ended yet; null entries are not treated as
            // unfinished.
            if (isLoaded != null && !isLoaded) {
                return false;
            }
        }
        return true;
    }

    /**
     * 通过反射将 DSP 权重回传给加载回调
     * @param adInfo 广告数据
     */
    public final void invokeDspCallback(BaseAdInfo adInfo) {
        // Without DSP weight data, the reflective call is skipped.
        if (adInfo.getDspWeight() == null) {
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 191),
                    Base64DecryptUtils.decrypt(new byte[]{}, 117));
            return;
        }

        try {
            // The weight JSONArray is passed only when the listener's class description contains
            // the decrypted string. The target method is looked up by name on a class loaded by
            // name and is called on the listener itself.
            if (loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 98))) {
                Method method = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 55))
                        .getMethod(HexDecryptUtils.decrypt(new byte[]{}, 21), JSONArray.class);
                // Reflection failures are caught and only logged, so ad loading goes on.
                method.setAccessible(true);
                method.invoke(loadListener, adInfo.getDspWeight());
            }
        } catch (Exception e) {
            Logger.logDebugThrowable(Base64DecryptUtils.decrypt(new byte[]{}, 91),
                    Base64DecryptUtils.decrypt(new byte[]{}, 105), e);
        }
    }

    /**
     * 从本地视频文件抽取末尾处的一帧
     * @return 缩略图 Bitmap，失败返回 null
     */
    public final Bitmap extractVideoFrame() {
        // Returns null when the local video file is missing or when any step of the retriever
        // fails.
        String videoPath = adInfo.getVideoLocalPath();
        if (!ApkUtils.exists(videoPath)) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);

            // The duration comes in milliseconds as a string, and if it cannot be parsed the time
            // stays 0, which asks for a frame at the start.
            String timeStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long timeMillis = 0L;
            try {
                timeMillis = Long.parseLong(timeStr);
            } catch (Exception ignored) {
            }

            // The duration is scaled to microseconds as getFrameAtTime expects. For example,
            // "15000" ms becomes 15,000,000 µs, and OPTION_CLOSEST_SYNC takes the sync frame
            // nearest that time, near the end.
            bitmap = retriever.getFrameAtTime(timeMillis * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 6),
                    Base64DecryptUtils.decrypt(new byte[]{}, 214));

            // The retriever is released only on the success path, because an exception skips this
            // line.
            retriever.release();
        } catch (Exception ignored) {
        }
        return bitmap;
    }
}
