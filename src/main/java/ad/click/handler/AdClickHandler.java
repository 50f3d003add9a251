/*
 * Routes an ad click to one of several outcomes: launching an installed app by deeplink or package
 * name, opening a deeplink for a download ad, starting an APK download, or showing the landing
 * page in an in-app web view or an external handler. handleClickArea and reportClick tag the ad
 * with a ClickEventType, throttle repeated clicks and run handleAdClick on a background executor.
 * handleAdClick stores the ad in the shared adInfo field, which the download callback and the
 * package broadcast receiver read later when they report events. Receivers registered during a
 * click stay registered until an install of the ad's package is seen or unregisterReceivers is
 * called.
 */
package ad.click.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.click.ClickEventType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import download.task.DownloadTask;
import download.task.InstallListener;
import download.task.InstallManager;
import download.task.InstallReceiver;
import app.sdk.ads.core.internal.info.AdInfoCache;
import app.intent.launch.ActivityLauncherFactory;
import app.ads.monitor.AdMonitorReporter;
import app.ad.cache.PopupManager;
import app.sdk.device.Logger;
import app.sdk.device.AppHolder;
import app.sdk.device.DirUtils;
import app.sdk.device.FileUtils;
import app.sdk.device.HashUtils;
import app.sdk.device.ThreadUtils;
import app.sdk.device.DeviceInfoProvider.AppProvider;

// 作用：处理广告点击后的各种流程和Deeplink/落地页/下载/安装等事件。
public class AdClickHandler<T extends BaseAdInfo> {

    /**
     * Application context taken in the constructor; it is used to start activities and to register
     * and unregister both receivers, so the same context must be used for both calls.
     */
    public Context context;
    /**
     * Ad from the most recent handleAdClick, null before the first one. The receivers and
     * DownloadCallback read this field when an event arrives, so a later click on a different ad
     * changes which ad their events are reported against.
     */
    public T adInfo;
    /**
     * Task returned by InstallManager in startDownload. Its busy flag and status let a repeated
     * click skip the download or open the existing file instead of creating a new task.
     */
    public DownloadTask downloadTask;
    public AdMonitorReporter<T> eventReporter;
    public InstallReceiver installReceiver;
    /**
     * At most one package receiver is registered at a time; it is reset to null after
     * unregistering so registerPackageReceiver can register a new one.
     */
    public PackageReceiver packageReceiver;
    /**
     * Time of the last accepted click in milliseconds. Starting at 0 means the first click always
     * passes, since the current time minus 0 is far above 1000.
     */
    public long lastClickTime;
    /**
     * Single listener handed both to download tasks and to the install receiver. It is built with
     * a null delegate, so its forwarding branches do nothing unless this field is replaced.
     */
    public InstallListener downloadCallback = new DownloadCallback(null);
    /**
     * Built on the AppHolder context; openDeeplinkWithFallback uses its answer to decide whether
     * the deeplink counts as handled or the external launcher is tried.
     */
    public BannerAdRenderer deeplinkValidator;

    public AdClickHandler(Context context, AdMonitorReporter<T> eventReporter) {
        this.context = context.getApplicationContext();
        this.eventReporter = eventReporter;
        this.deeplinkValidator = new BannerAdRenderer(AppHolder.getAppContext());
    }

    /**
     * Returns false for a null ad, or when the area maps to CLICK_DISABLE for this ad, logging
     * with a download-specific or a generic tag. A null area counts as enabled, matching
     * handleClickArea, which reports null-area clicks without a type lookup. Unlike
     * handleClickArea it neither stores the event type nor reports the click.
     */
    public boolean checkClickEnabled(T adInfo, ClickAreaType clickAreaType) {
        if (adInfo == null) {
            Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 39), HexDecryptUtils.decrypt(new byte[]{}, 246));
            return false;
        }
        if (clickAreaType != null && ClickEventType.typeOf(clickAreaType, adInfo) == ClickEventType.CLICK_DISABLE) {
            String info;
            String tag;
            if (adInfo.isAppDownloadAd()) {
                info = Base64DecryptUtils.decrypt(new byte[]{}, 58) + clickAreaType.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 197);
                tag = HexDecryptUtils.decrypt(new byte[]{}, 247);
            } else {
                info = HexDecryptUtils.decrypt(new byte[]{}, 254) + clickAreaType.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 8);
                tag = HexDecryptUtils.decrypt(new byte[]{}, 195);
            }
            Logger.logDebug(tag, info);
            return false;
        }
        return true;
    }

    public final void handleAdClick(T adInfo) {
        if (adInfo == null) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 81), HexDecryptUtils.decrypt(new byte[]{}, 151));
            return;
        }
        this.adInfo = adInfo;
        String jumpTargetType = adInfo.getJumpTargetType();
        // This flag reaches openLandingPage as its browser argument; when true the landing page
        // never goes to the in-app web view.
        boolean isSupportedSource = TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 211), jumpTargetType);
        boolean isDownloadAd = adInfo.isAppDownloadAd();
        if (isDownloadAd) {
            // Installed app: the deeplink route is tried first, and on success the launch event
            // depends on whether the ad carries a deeplink. If that route fails, launchApp tries
            // the package name.
            if (AppProvider.isAppInstalled(context, adInfo.getPackageName())) {
                if (openDeeplinkWithFallback(adInfo)) {
                    if (TextUtils.isEmpty(adInfo.getDeeplink())) {
                        eventReporter.reportEvent(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo);
                    } else {
                        eventReporter.reportEvent(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
                    }
                    return;
                }
                launchApp(adInfo);
                return;
            }
            String deeplink;
            // For an app that is not installed, float card data, when present, takes precedence
            // over the landing page URL as the link to try.
            if (!TextUtils.isEmpty(adInfo.getFloatCardData())) {
                deeplink = adInfo.getFloatCardData();
            } else {
                deeplink = adInfo.getLandingPageUrl();
            }
            String logMsg = HexDecryptUtils.decrypt(new byte[]{}, 192) + deeplink + Base64DecryptUtils.decrypt(new byte[]{}, 177);
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 191), logMsg);
            // The package receiver is registered before the branches below, so an install is
            // caught whether it follows a direct download or the link.
            registerPackageReceiver();
            // With no link at all the APK download starts at once and no install receiver is
            // registered.
            if (TextUtils.isEmpty(deeplink)) {
                startDownload(adInfo);
                return;
            }
            registerInstallReceiver(adInfo.getPackageName());
            // openDeeplink accepts only links with a known prefix and a new enough handler
            // package; anything it rejects or fails to start falls through to the landing page.
            if (openDeeplink(deeplink)) {
                return;
            }
            openLandingPage(adInfo, isSupportedSource);
            return;
        }
        // Non-download ads try the deeplink only when one is set; an empty deeplink or a failed
        // launch both lead to the landing page.
        if (!TextUtils.isEmpty(adInfo.getDeeplink()) && openDeeplinkWithFallback(adInfo)) {
            eventReporter.reportEvent(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
        } else {
            openLandingPage(adInfo, isSupportedSource);
        }
    }

    /**
     * Order of checks: a null ad stops; a null area reports the click with no type lookup; a
     * disabled area stops without reporting. Any other type is logged, then stored on the ad
     * before reportClick, so it is stored even when the throttle later drops the click.
     */
    public void handleClickArea(T adInfo, ClickAreaType clickAreaType) {
        if (adInfo == null) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 245), HexDecryptUtils.decrypt(new byte[]{}, 206));
            return;
        }
        if (clickAreaType == null) {
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 111), Base64DecryptUtils.decrypt(new byte[]{}, 77));
            reportClick(adInfo);
            return;
        }
        ClickEventType clickEventType = ClickEventType.typeOf(clickAreaType, adInfo);
        if (clickEventType == ClickEventType.CLICK_DISABLE) {
            String info;
            String tag;
            if (adInfo.isAppDownloadAd()) {
                info = HexDecryptUtils.decrypt(new byte[]{}, 154) + clickAreaType.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 103);
                tag = Base64DecryptUtils.decrypt(new byte[]{}, 254);
            } else {
                info = Base64DecryptUtils.decrypt(new byte[]{}, 198) + clickAreaType.getDescribe() + Base64DecryptUtils.decrypt(new byte[]{}, 210);
                tag = HexDecryptUtils.decrypt(new byte[]{}, 74);
            }
            Logger.logDebug(tag, info);
            return;
        }
        String info2;
        String tag2;
        // The cases differ only in what they log; DEFAULT and any other type fall through to the
        // same store-and-report step.
        switch (clickEventType) {
            case DEFAULT:
                if (adInfo.isAppDownloadAd()) {
                    info2 = HexDecryptUtils.decrypt(new byte[]{}, 18) + clickAreaType.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 249);
                    tag2 = HexDecryptUtils.decrypt(new byte[]{}, 9);
                } else {
                    info2 = HexDecryptUtils.decrypt(new byte[]{}, 144) + clickAreaType.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 118);
                    tag2 = HexDecryptUtils.decrypt(new byte[]{}, 51);
                }
                Logger.logDebug(tag2, info2);
                break;
            case CLICK_AUTO_DOWNLOAD:
                info2 = HexDecryptUtils.decrypt(new byte[]{}, 35) + clickAreaType.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 35);
                tag2 = HexDecryptUtils.decrypt(new byte[]{}, 240);
                Logger.logDebug(tag2, info2);
                break;
            case CLICK_NO_AUTO_DOWNLOAD:
                info2 = Base64DecryptUtils.decrypt(new byte[]{}, 22) + clickAreaType.getDescribe() + HexDecryptUtils.decrypt(new byte[]{}, 180);
                tag2 = HexDecryptUtils.decrypt(new byte[]{}, 128);
                Logger.logDebug(tag2, info2);
                break;
            default:
                break;
        }
        adInfo.setClickEventType(clickEventType);
        reportClick(adInfo);
    }

    /**
     * Plain prefix test against two fixed prefixes. A null url would throw here, so callers check
     * for empty first, as openDeeplink does.
     */
    public final boolean isDeeplinkUrl(String url) {
        return url.startsWith(Base64DecryptUtils.decrypt(new byte[]{}, 38)) || url.startsWith(HexDecryptUtils.decrypt(new byte[]{}, 197));
    }

    /**
     * Needs a non-empty URL with a recognised prefix and a handler package whose version code
     * passes isMinVersionSupported. The intent is pinned to one package, so only that app can take
     * it. Any exception from startActivity, for example when no activity matches, returns false so
     * the caller moves on to the landing page.
     */
    public final boolean openDeeplink(String url) {
        if (TextUtils.isEmpty(url) || !isDeeplinkUrl(url)) {
            return false;
        }
        boolean versionOk = isMinVersionSupported(context);
        if (!versionOk) {
            return false;
        }
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setPackage(Base64DecryptUtils.decrypt(new byte[]{}, 100));
            // NEW_TASK is required because the start comes from an application context; the other
            // two flags keep the launched screen out of recents and in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.getApplicationContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 159), HexDecryptUtils.decrypt(new byte[]{}, 84), e);
            return false;
        }
    }

    /**
     * Always reports a start event, then success or failure. A null package name counts as failure
     * without attempting a launch.
     */
    public final void launchApp(T adInfo) {
        eventReporter.reportEvent(AdEvent.APP_LAUNCH_START_PACKAGENAME, adInfo);
        if (adInfo.getPackageName() != null && AppProvider.launchApp(context, adInfo.getPackageName())) {
            eventReporter.reportEvent(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo);
        } else {
            eventReporter.reportEvent(AdEvent.APP_LAUNCH_FAIL_PACKAGENAME, adInfo);
        }
    }

    /**
     * Compares the version code of one fixed package with 1914670: a version code of 1914669 fails
     * and 1914670 passes.
     */
    public boolean isMinVersionSupported(Context context) {
        return AppProvider.getVersionCode(context, Base64DecryptUtils.decrypt(new byte[]{}, 192)) >= 1914670;
    }

    // Ignores clicks that follow the previous accepted one within a second.
    public final boolean isClickAllowed() {
        // Rejected clicks do not move lastClickTime, so the window runs from the last accepted
        // click. Example: accepted at 5000, a click at 5900 is rejected (900 is not above 1000),
        // one at 6000 is also rejected (exactly 1000), and one at 6001 is accepted and becomes the
        // new base.
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Writes a file on the executor whose path joins the external directory, fixed string pieces
     * and a hash of the ad's action URL. adInfo is read when the task runs, so it is the ad from
     * the latest click at that moment.
     */
    public final void sendTrackingRequest() {
        ThreadUtils.executor.execute(new Runnable() {

            @Override
            public void run() {
                FileUtils.ApkUtils.writeTrackingFile(DirUtils.getExternalDir(context) + HexDecryptUtils.decrypt(new byte[]{}, 251) + HashUtils.hash(adInfo.getActionUrl()) + Base64DecryptUtils.decrypt(new byte[]{}, 30));
            }
        });
    }

    /**
     * A busy task makes the click a no-op. A task with status 8 whose file path is an APK opens
     * that file instead of downloading again. Otherwise InstallManager supplies a task wired to
     * the shared downloadCallback.
     */
    public final void startDownload(T adInfo) {
        if (downloadTask != null && downloadTask.busy) {
            return;
        }
        if (downloadTask != null && downloadTask.status == 8 && FileUtils.ApkUtils.isApkFile(downloadTask.filePath)) {
            downloadTask.openDownloadedFile();
            return;
        }
        downloadTask = InstallManager.getInstance().getOrCreateTask(context, adInfo, downloadCallback);
    }

    /**
     * Clears the install receiver's listener before unregistering it. Both steps share one try
     * block, so if the first unregister throws, the package receiver stays registered and both
     * fields keep their values.
     */
    public void unregisterReceivers() {
        try {
            if (installReceiver != null) {
                installReceiver.clearListener();
                context.unregisterReceiver(installReceiver);
                installReceiver = null;
            }
            if (packageReceiver != null) {
                context.unregisterReceiver(packageReceiver);
                packageReceiver = null;
            }
        } catch (Exception e) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 254), HexDecryptUtils.decrypt(new byte[]{}, 134));
        }
    }

    /**
     * Does nothing for a null ad or an empty landing URL. The ad is put into AdInfoCache under its
     * id and only the id travels as an intent extra. NEW_TASK is set because the given context may
     * not be an Activity, and failures are logged rather than thrown.
     */
    public final void openWebView(Context mContext, T adInfo) {
        if (adInfo == null) {
            return;
        }
        try {
            if (TextUtils.isEmpty(adInfo.getLandingPageUrl())) {
                return;
            }
            AdInfoCache.put(adInfo.getId(), adInfo);
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 206), adInfo.getId());
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 67), Base64DecryptUtils.decrypt(new byte[]{}, 121));
            mContext.startActivity(intent);
            Logger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 68), Base64DecryptUtils.decrypt(new byte[]{}, 250));
        } catch (Exception e) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 226), e);
        }
    }

    /**
     * Turns download and install callbacks into event reports on the current adInfo. onReady,
     * onProgress, onError, onCode and onCancel also forward to the delegate when one is set; the
     * other four methods only log and report.
     */
    public class DownloadCallback implements InstallListener {

        public InstallListener delegate;

        public DownloadCallback(InstallListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onFailed() {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 154), HexDecryptUtils.decrypt(new byte[]{}, 235));
            eventReporter.reportEvent(AdEvent.APP_DOWNLOAD_CANCEL, adInfo);
        }

        @Override
        public void onStep(int step) {
            String info = HexDecryptUtils.decrypt(new byte[]{}, 104) + step;
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 179), info);
            eventReporter.reportEvent(AdEvent.APP_INSTALL_FAIL, adInfo);
        }

        @Override
        public void onReady(DownloadTask downloadTask) {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 92), HexDecryptUtils.decrypt(new byte[]{}, 1));
            BaseAdInfo downloadAdInfo = copyAdInfo(adInfo);
            if (downloadAdInfo != null) {
                downloadAdInfo.setDownloadStartTime(System.currentTimeMillis());
            }
            PopupManager.getInstance().addAd(downloadAdInfo);
            eventReporter.reportEvent(AdEvent.APP_START_DOWNLOAD, adInfo);
            if (delegate != null) {
                delegate.onReady(downloadTask);
            }
        }

        @Override
        public void onProgress(DownloadTask downloadTask, int percent) {
            Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 179), new Object[]{});
            if (delegate != null) {
                delegate.onProgress(downloadTask, percent);
            }
        }

        @Override
        public void onError(DownloadTask downloadTask, String error) {
            Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 143), new Object[]{});
            eventReporter.reportEvent(AdEvent.APP_DOWNLOAD_SUCCESS, adInfo);
            if (delegate != null) {
                delegate.onError(downloadTask, error);
            }
            if (FileUtils.ApkUtils.isApkFile(error)) {
                eventReporter.reportEvent(AdEvent.APP_INSTALL_START, adInfo);
                AppProvider.installApk(context, error);
            }
        }

        @Override
        public void onCode(DownloadTask downloadTask, int code) {
            Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 180), new Object[]{});
            eventReporter.reportEvent(AdEvent.APP_DOWNLOAD_FAIL, adInfo);
            if (delegate != null) {
                delegate.onCode(downloadTask, code);
            }
        }

        @Override
        public void onCancel(DownloadTask task) {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 251), HexDecryptUtils.decrypt(new byte[]{}, 32));
            if (delegate != null) {
                delegate.onCancel(task);
            }
        }

        @Override
        public void onInstallStart() {
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 66), Base64DecryptUtils.decrypt(new byte[]{}, 255));
            eventReporter.reportEvent(AdEvent.APP_INSTALL_START, adInfo);
        }

        @Override
        public void onInstallSuccess() {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 95), HexDecryptUtils.decrypt(new byte[]{}, 81));
        }
    }

    /**
     * Detaches the listener first, then unregisters; failures are logged, not thrown. The package
     * receiver calls this once the ad's package has been installed.
     */
    public void unregisterInstallReceiver() {
        try {
            if (installReceiver != null) {
                installReceiver.clearListener();
                context.unregisterReceiver(installReceiver);
                installReceiver = null;
            }
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 9), Base64DecryptUtils.decrypt(new byte[]{}, 157), e);
        }
    }

    /**
     * The throttle runs before anything else, so a click within the window is dropped silently.
     * Accepted clicks run handleAdClick for the passed ad on the shared executor.
     */
    public void reportClick(T adInfo) {
        if (!isClickAllowed()) {
            return;
        }
        ThreadUtils.executor.execute(new Runnable() {

            @Override
            public void run() {
                handleAdClick(adInfo);
            }
        });
    }

    /**
     * Registers only once per handler until reset. The filter takes two actions and one data
     * scheme at high priority; onReceive then compares the scheme-specific part of the data URI
     * with the ad's package name.
     */
    public final void registerPackageReceiver() {
        if (packageReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
            filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 136));
            filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 41));
            filter.addDataScheme(Base64DecryptUtils.decrypt(new byte[]{}, 54));
            packageReceiver = new PackageReceiver();
            context.registerReceiver(packageReceiver, filter);
        }
    }

    public class PackageReceiver extends BroadcastReceiver {

        public PackageReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            if ((action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 136))
                    || action.equals(Base64DecryptUtils.decrypt(new byte[]{}, 41)))
                    && intent.getData() != null) {
                String packageName = intent.getData().getSchemeSpecificPart();
                if (TextUtils.equals(adInfo.getPackageName(), packageName)) {
                    Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 102));
                    eventReporter.reportEvent(AdEvent.APP_INSTALL_SUCCESS, adInfo);
                    unregisterInstallReceiver();
                    try {
                        // The outer context is named explicitly because the broadcast's own
                        // context parameter shadows it here.
                        AdClickHandler.this.context.unregisterReceiver(packageReceiver);
                        packageReceiver = null;
                    } catch (IllegalArgumentException e) {
                        Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 1), HexDecryptUtils.decrypt(new byte[]{}, 22), e);
                    }
                    // The launch attempt runs on the executor, away from the broadcast callback,
                    // and rechecks both fields since they can change before it runs.
                    if (adInfo.isAA()) {
                        ThreadUtils.executor.execute(new Runnable() {

                            @Override
                            public void run() {
                                if (eventReporter != null && adInfo != null) {
                                    boolean result = openDeeplinkWithFallback(adInfo);
                                    if (result) {
                                        if (TextUtils.isEmpty(adInfo.getDeeplink())) {
                                            eventReporter.reportEvent(AdEvent.APP_LAUNCH_SUCCESS_PACKAGENAME, adInfo);
                                        } else {
                                            eventReporter.reportEvent(AdEvent.APP_LAUNCH_SUCCESS_DEEPLINK, adInfo);
                                        }
                                    } else {
                                        eventReporter.reportEvent(AdEvent.APP_LAUNCH_FAIL_DEEPLINK, adInfo);
                                    }
                                }
                            }

                        });
                    }
                    sendTrackingRequest();
                }
            }
        }
    }

    /**
     * Returns true when the validator accepts the ad's validation info, package and deeplink;
     * otherwise it returns the external launcher's result for the deeplink. Any Throwable,
     * including a null ad, yields false, which callers treat as a failed launch.
     */
    public final boolean openDeeplinkWithFallback(BaseAdInfo adInfo) {
        try {
            String deeplink = adInfo.getDeeplink();
            boolean isValidDeeplink = deeplinkValidator.isDeeplinkValid(adInfo.getValidationInfo(), adInfo.getPackageName(), deeplink);
            if (!isValidDeeplink) {
                return openInBrowser(adInfo.getDeeplink(), adInfo.getPackageName());
            }
            return true;
        } catch (Throwable e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 105), Base64DecryptUtils.decrypt(new byte[]{}, 216), e);
            return false;
        }
    }

    /**
     * The result comes entirely from the launcher that ActivityLauncherFactory creates;
     * openLandingPage passes a null package name.
     */
    public final boolean openInBrowser(String url, String packageName) {
        Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 64), new Object[]{});
        return ActivityLauncherFactory.create().launch(context, url, packageName);
    }

    /**
     * An empty landing URL does nothing and reports no event. The in-app web view is used only for
     * an http or https URL when browser is false; any other URL, or browser set to true, goes to
     * openInBrowser.
     */
    public final void openLandingPage(T adInfo, boolean browser) {
        String landingUrl = adInfo.getLandingPageUrl();
        if (!TextUtils.isEmpty(landingUrl)) {
            eventReporter.reportEvent(AdEvent.APP_H5_LAUNCH_START, adInfo);
            boolean isNetworkUrl = URLUtil.isNetworkUrl(landingUrl);
            if (isNetworkUrl && !browser) {
                openWebView(context, adInfo);
            } else {
                openInBrowser(adInfo.getLandingPageUrl(), null);
            }
        }
    }

    /**
     * Null-safe wrapper, so onReady can call it even before any ad has been clicked.
     */
    public final BaseAdInfo copyAdInfo(BaseAdInfo original) {
        if (original == null) {
            return null;
        }
        return original.cloneByJson();
    }

    /**
     * Only the first call creates a receiver, so the package name given then stays in effect until
     * the receiver is unregistered. The receiver's listener is the shared downloadCallback.
     */
    public final void registerInstallReceiver(String packageName) {
        if (downloadCallback == null) {
            return;
        }
        if (installReceiver == null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 163));
            installReceiver = new InstallReceiver(packageName);
            installReceiver.setListener(downloadCallback);
            context.registerReceiver(installReceiver, filter);
        }
    }
}
