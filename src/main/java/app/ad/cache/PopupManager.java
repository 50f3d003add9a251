/*
 * Queues app-activation popups for ads whose apps have been installed and shows them one at a time
 * over the foreground activity. addPopup buffers entries and restarts a short main-thread timer;
 * when it fires, clearPendingPopups moves the buffer into AdCacheManager and runs processQueue.
 * processQueue loops on the ThreadUtils executor while the cache is non-empty. It spaces popups
 * apart, waits for a focused activity and posts showDialog to the main thread. The flags
 * popupShowing, queueRunning and cancelled are shared between that loop and the dialog callbacks,
 * and AdCacheManager's stored long is the time from which the next popup's interval is counted.
 */
package app.ad.cache;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.ActivatePopupStyleType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.ad.lifecycle.ActivityStack;
import ad.click.handler.BannerAdRenderer;
import app.sdk.device.ActivityUtils;
import app.sdk.device.DeviceInfoProvider.AppProvider;
import app.sdk.device.ThreadUtils;
import app.sdk.device.Logger;
import app.sdk.device.AppHolder;
import app.analytics.AnalyticsReporter;
import app.ad.download.popup.PopupController;
import app.intent.launch.ActivityLauncherFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Used as a singleton, so one set of maps, flags and handler serves the whole process.
 */
public class PopupManager {
    /**
     * The same code is used to cancel the pending timer in addPopup and to pick the action in
     * handleMessage.
     */
    private static final int MSG_CLEAR_PENDING_ADS = 1001;

    public static class SingletonHolder {
        /**
         * Created when SingletonHolder is first initialized, which the JVM does once.
         */
        public static final PopupManager instance = new PopupManager();

        public static PopupManager getInstance() {
            return instance;
        }
    }

    public static PopupManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * processQueue calls onStart on the worker thread before its already-running check, so onStart
     * runs on every call. onFinish runs at once if a loop is already active, otherwise after the
     * loop ends.
     */
    public interface Listener {
        void onStart();

        void onFinish();
    }

    public static class PopupHandler extends Handler {
        /**
         * Held weakly; handleMessage returns without action if the manager is gone.
         */
        public WeakReference<PopupManager> managerRef;

        public PopupHandler(Looper looper, PopupManager manager) {
            super(looper);
            this.managerRef = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            if (managerRef == null) {
                return;
            }

            PopupManager manager = managerRef.get();
            if (manager == null) {
                return;
            }

            if (msg.what == MSG_CLEAR_PENDING_ADS) {
                manager.clearPendingPopups();
            }
        }
    }

    /**
     * Keyed by package name; a later ad for the same package replaces the earlier one, and
     * removeAd returns null for an unknown package.
     */
    public final Map<String, BaseAdInfo> adsByPackage;
    /**
     * Batch of popups waiting for the timer, keyed by id, so a duplicate id overwrites the earlier
     * entry.
     */
    public final Map<Long, AdDownloadInfo> pendingPopups;
    public PopupController dialog;
    public boolean popupShowing;
    public boolean queueRunning;
    public boolean cancelled;
    public BannerAdRenderer records;
    public final PopupHandler handler;

    public PopupManager() {
        this.adsByPackage = new HashMap<>();
        this.pendingPopups = new HashMap<>();
        // The main looper makes the timer fire on the UI thread; clearPendingPopups then hands the
        // work back to the executor.
        this.handler = new PopupHandler(Looper.getMainLooper(), this);
        this.records = new BannerAdRenderer(AppHolder.getAppContext());
    }

    public BaseAdInfo removeAd(String packageName) {
        return adsByPackage.remove(packageName);
    }

    public void addAd(BaseAdInfo ad) {
        if (ad == null) {
            return;
        }

        String packageName = ad.getPackageName();
        // Ads with a null or empty package name are ignored.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        adsByPackage.put(packageName, ad);
    }

    public void addPopup(BaseAdInfo ad, long downloadBeginTime) {
        // Only ads flagged for popup activation are queued.
        if (ad == null || !ad.isPopupActivate()) {
            return;
        }

        AdDownloadInfo popup = AdDownloadInfo.fromAdInfo(ad, downloadBeginTime);
        pendingPopups.put(popup.getId(), popup);

        // Restarting the 300 ms timer batches bursts: calls at t=0 and t=200 produce a single
        // message at t=500 carrying both entries.
        handler.removeMessages(MSG_CLEAR_PENDING_ADS);
        handler.sendEmptyMessageDelayed(MSG_CLEAR_PENDING_ADS, 300L);
    }

    public void startQueue() {
        processQueue(null);
    }

    public void processQueue(final Listener listener) {
        ThreadUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onStart();
                }

                if (queueRunning) {
                    // 已经在运行，无需再次运行
                    if (listener != null) {
                        listener.onFinish();
                    }
                    return;
                }

                queueRunning = true;

                // The loop ends only when the cache is empty. Entries leave it when a check fails
                // or when onShown removes the one that was displayed.
                while (!AdCacheManager.isCacheEmpty()) {
                    // While a dialog is up, the loop polls every 300 ms instead of picking the
                    // same first entry again.
                    if (popupShowing) {
                        // 已经显示弹窗，这一轮循环不处理
                        try {
                            Thread.sleep(300L);
                        } catch (Exception e) {
                            Logger.logVerbose(
                                    Base64DecryptUtils.decrypt(new byte[]{}, 127),
                                    e.getMessage()
                            );
                        }
                        continue;
                    }

                    AdDownloadInfo popup = AdCacheManager.getFirstAd();
                    // A null first entry clears the whole cache.
                    if (popup == null) {
                        AdCacheManager.clearAds();
                        continue;
                    }

                    long now = System.currentTimeMillis();
                    // Drops entries whose install-cache window has passed or whose app is not
                    // installed.
                    if (!canShowAt(popup, now)) {
                        AdCacheManager.removeAd(popup);
                        continue;
                    }

                    // Example: interval 5000, stored 10000, now 12000 gives timeToShow 2000. The
                    // entry is still showable at 17000, so the loop sleeps 3000 ms; otherwise the
                    // entry is dropped.
                    long interval = popup.getPopExposedIntervalMillis();
                    long timeToShow = now - AdCacheManager.getStoredLong();
                    if (timeToShow < interval) {
                        if (canShowAt(popup, now + interval)) {
                            // 距上次弹窗未满间隔，等待剩余时间
                            try {
                                Thread.sleep(interval - timeToShow);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        } else {
                            AdCacheManager.removeAd(popup);
                            continue;
                        }
                    }

                    // 等待前台 Activity 获得焦点且满足显示条件
                    while (!cancelled) {
                        Activity activity = ActivityStack.getInstance().getTopActivity();
                        if (activity != null && activity.hasWindowFocus() &&
                                isSuppressed(popup)) {
                            break;
                        }

                        try {
                            Thread.sleep(300L);
                        } catch (InterruptedException e) {
                            Logger.logVerbose(
                                    Base64DecryptUtils.decrypt(new byte[]{}, 40),
                                    e.getMessage()
                            );
                        }
                    }

                    // Clearing the flag and restarting from getFirstAd lets a newly saved batch be
                    // considered. If this call itself started the loop, the wait above was skipped
                    // and the flag is cleared before anything is shown.
                    if (cancelled) {
                        cancelled = false;
                        continue;
                    }

                    // The waits may have outlasted the install-cache window or the app's
                    // installation, so the check is repeated.
                    if (canShowAt(popup, System.currentTimeMillis())) {
                        // 等待之后再次检查是否可以显示
                        popupShowing = true;
                        final AdDownloadInfo tmpPopup = popup;
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                showDialog(tmpPopup,
                                        ActivatePopupStyleType.typeOf(tmpPopup.getPopStyle()),
                                        System.currentTimeMillis());
                            }
                        });
                    } else {
                        AdCacheManager.removeAd(popup);
                    }
                }

                // Reached only once the cache is empty.
                queueRunning = false;

                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    /**
     * True only while the install-cache window is still open and the package is installed.
     */
    public final boolean canShowAt(AdDownloadInfo info, long timeToShow) {
        if (isCooldownOver(info, timeToShow)) {
            return false;
        }

        if (!AppProvider.isAppInstalled(
                AppHolder.getApplication(), info.getPackageName())) {
            return false;
        }

        return true;
    }

    /**
     * Compares the top activity's class name with the activity recorded when the download began.
     */
    public final boolean isActivityMatch(AdDownloadInfo info) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null) {
            return false;
        }

        String downloadBeginActivity = info.getDownloadStartActivityClassName();
        String currentActivity = activity.getClass().getName();
        return TextUtils.equals(downloadBeginActivity, currentActivity);
    }

    /**
     * True once the elapsed time reaches getInstallCacheMillis: start 1000 with cache 60000
     * returns true at 61000, so canShowAt rejects the entry.
     */
    public final boolean isCooldownOver(AdDownloadInfo info, long timeToShow) {
        return timeToShow - info.getStartTime() >= info.getInstallCacheMillis();
    }

    /**
     * A nonzero popScene passes on any activity; a zero scene needs the top activity to match the
     * download's starting activity.
     */
    public final boolean isSuppressed(AdDownloadInfo info) {
        return info.getPopScene() != 0 || isActivityMatch(info);
    }

    /**
     * Nulling the field after dismissing makes repeated calls no-ops.
     */
    public final void dismissDialog() {
        if (dialog == null) {
            return;
        }

        dialog.dismiss();
        dialog = null;
    }

    public final void showDialog(final AdDownloadInfo popup, final ActivatePopupStyleType style, final long showTime) {
        // The first event is sent before any activity check and records whether the top activity
        // matches.
        AnalyticsReporter.trackEvent(
                popup.getUpId(),
                Base64DecryptUtils.decrypt(new byte[]{}, 196),
                isActivityMatch(popup) ?
                        Base64DecryptUtils.decrypt(new byte[]{}, 63) : Base64DecryptUtils.decrypt(new byte[]{}, 161),
                showTime, "");
        // Keeps at most one dialog referenced by this manager.
        dismissDialog();

        Activity top = ActivityStack.getInstance().getTopActivity();
        if (top == null || ActivityUtils.isActivityInvalid(top)) {
            // Nothing to show it over: the popup stays queued for the next round.
            popupShowing = false;
            return;
        }
        dialog = style.create();
        dialog.show(popup, new PopupController.Listener() {
            @Override
            public void onShown() {
                AnalyticsReporter.trackEvent(
                        popup.getUpId(),
                        Base64DecryptUtils.decrypt(new byte[]{}, 189),
                        ActivatePopupStyleType.POPUP_A == style ?
                                HexDecryptUtils.decrypt(new byte[]{}, 6) : Base64DecryptUtils.decrypt(new byte[]{}, 86),
                        showTime, "");
                // Removal and the stored time run on the executor. Shown at 20000 with exposure
                // 5000, the stored value becomes 25000, and the next popup's interval is counted
                // from there.
                ThreadUtils.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AdCacheManager.removeAd(popup);
                        AdCacheManager.setStoredLong(
                                System.currentTimeMillis() + popup.getPopExposedTimeMillis());
                    }
                });
            }

            @Override
            public void onDismissed() {
                // Frees the worker loop and resets the stored time to the moment of dismissal.
                popupShowing = false;
                dialog = null;
                AnalyticsReporter.trackEvent(
                        popup.getUpId(),
                        HexDecryptUtils.decrypt(new byte[]{}, 164),
                        HexDecryptUtils.decrypt(new byte[]{}, 96),
                        showTime, "");
                ThreadUtils.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        AdCacheManager.setStoredLong(System.currentTimeMillis());
                    }
                });
            }

            @Override
            public void onOpenClicked(View view) {
                AnalyticsReporter.trackEvent(
                        popup.getUpId(),
                        HexDecryptUtils.decrypt(new byte[]{}, 48),
                        Base64DecryptUtils.decrypt(new byte[]{}, 223),
                        showTime, "");
                // The dialog is dismissed before reportPopupInfo may launch the deeplink.
                dismissDialog();
                reportPopupInfo(popup);
            }

            @Override
            public void onCancelClicked(View view) {
                dismissDialog();
            }
        });
    }

    public final void clearPendingPopups() {
        // Because onStart runs whether or not a loop is already active, the batch reaches the
        // cache either way.
        processQueue(new Listener() {
            @Override
            public void onStart() {
                List<AdDownloadInfo> ads = new ArrayList<>();

                for (Map.Entry<Long, AdDownloadInfo> entry : pendingPopups.entrySet()) {
                    AdDownloadInfo pendingPopup = entry.getValue();
                    if (pendingPopup == null) {
                        continue;
                    }

                    ads.add(pendingPopup);
                }

                pendingPopups.clear();

                // Set only when the batch is non-empty, so an empty batch does not interrupt a
                // running wait.
                cancelled = !ads.isEmpty();

                AdCacheManager.saveAds(ads, true);
            }

            @Override
            public void onFinish() {
                // Do Nothing.
            }
        });
    }

    public final void reportPopupInfo(AdDownloadInfo ad) {
        try {
            String deepLink = ad.getDeeplink();
            String packageName = ad.getPackageName();
            String validationInfo = ad.getValidationInfo();
            // Launches through ActivityLauncherFactory only when isDeeplinkValid returns false;
            // any Throwable is logged and not rethrown.
            if (!records.isDeeplinkValid(validationInfo, packageName, deepLink)) {
                ActivityLauncherFactory.create().launch(AppHolder.getApplication(), deepLink, packageName);
            }
        } catch (Throwable e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 12),
                    Base64DecryptUtils.decrypt(new byte[]{}, 165), e);
        }
    }
}
