/*
 * Loads and shows banner ads through the MMAdBanner mediation API, keyed by each AdInfo's id.
 * scheduleLoad posts loadBanner to the main handler; loadBanner builds a bottom-centred container
 * bound to the host, sizes the view from adWidth, starts the load and records the banner and
 * container under the id. A successful load passes the first returned ad to showBannerAd, whose
 * listener forwards show, click, dismiss and render-failure events to the AdInfo. The banners and
 * containers maps are filled by loadBanner and emptied by removeSlot and removeAllBanners, while
 * slots is filled by showSlot and cleared after each show. adWidth stays 0 until initAdWidth runs.
 */
package adsdk.channel.mimo;

import android.app.Activity;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import adsdk.core.base.common.util.DisplayConfig;
import adsdk.core.base.common.util.DisplayConfigLoader;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.sdk.device.DeviceInfoProvider.AppProvider;
import app.toast.ViewUtils;
import app.boot.SdkManager;
import ads.manager.core.AdInfo;
import ads.manager.core.ActivityHost;
import app.report.stats.DailyStatsReporter;

import java.util.List;

public class BannerAdRenderer {
    /**
     * Mediation banner objects by AdInfo id, added in loadBanner and removed by removeSlot,
     * removeAllBanners and showSlot.
     */
    public SparseArray<MMAdBanner> banners = new SparseArray<>();
    /**
     * Containers created in loadBanner under the same ids; they are detached from their parent
     * before their entry is dropped.
     */
    public SparseArray<FrameLayout> containers = new SparseArray<>();
    /**
     * Entries recorded by showSlot; onAdShow scans them for the showing ad's id and then clears
     * the whole map.
     */
    public SparseArray<AdInfo> slots = new SparseArray<>();
    /**
     * Delay in milliseconds for scheduleLoad; even 0 posts the load, so it runs on a later
     * main-loop pass rather than inline.
     */
    public int loadDelay = 0;
    /**
     * Banner width in dp, set by initAdWidth and converted to pixels in loadBanner.
     */
    public int adWidth;

    /**
     * Shows a loaded banner and maps each SDK callback onto adInfo; a render failure reports the
     * SDK code and message and then dismisses.
     */
    public final void showBannerAd(final AdInfo adInfo, MMBannerAd mmBannerAd) {
        mmBannerAd.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdShow() {
                // Marked showing before the stats report and the slot scan; markShown follows only
                // after slots is cleared.
                adInfo.markShowing();
                DailyStatsReporter.reportAdInfo(adInfo);
                SparseArray<AdInfo> aids = slots;
                for (int i = 0; i < aids.size(); i++) {
                    int id = aids.keyAt(i);
                    AdInfo adInfoTarget = aids.get(id);
                    if (adInfoTarget.getId() == adInfo.getId()) {
                        String msg = HexDecryptUtils.decrypt(new byte[]{}, 27) + id;
                        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 133), msg);
                        showSlot(adInfoTarget);
                    }
                }
                // Every recorded slot is dropped after the scan, whether its id matched or not.
                aids.clear();
                adInfo.markShown();
            }

            @Override
            public void onAdClicked() {
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 145), HexDecryptUtils.decrypt(new byte[]{}, 77));
                adInfo.notifyClicked();
            }

            @Override
            public void onAdDismissed() {
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 136));
                adInfo.dismiss();
            }

            @Override
            public void onAdRenderFail(int i, String s) {
                LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 141), Base64DecryptUtils.decrypt(new byte[]{}, 250));
                // The integer code becomes a String through concatenation with an empty string.
                adInfo.reportError(HexDecryptUtils.decrypt(new byte[]{}, 79), "", i + "", s);
                adInfo.dismiss();
            }
        });
    }

    /**
     * Reads the display config from the application on each call and returns true on every path.
     */
    public boolean initAdWidth(String... params) {
        DisplayConfig displayConfig = DisplayConfigLoader.load(SdkManager.getInstance3().getApplication());
        this.adWidth = displayConfig.getPreferredWidth();
        int maxWidth = displayConfig.getMaxWidth();
        // Never wider than the allowed maximum.
        if (this.adWidth > maxWidth) {
            this.adWidth = maxWidth;
        }
        return true;
    }

    public void reloadAd(AdInfo adInfo) {
        // Only resets the ad's state; no new load is started here.
        adInfo.reset();
    }

    public void loadBanner(final AdInfo adInfo, final ActivityHost host) {
        Activity activity = host.getActivity();
        // Without an activity no container or banner is created and nothing is stored.
        if (activity == null) {
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 189), HexDecryptUtils.decrypt(new byte[]{}, 175));
            adInfo.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 187), Base64DecryptUtils.decrypt(new byte[]{}, 214), "", "");
            return;
        }

        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 145), Base64DecryptUtils.decrypt(new byte[]{}, 98));

        // Create the MMAdConfig object and set the banner container, activity.
        MMAdConfig adConfig = new MMAdConfig();

        // Create the banner container and attach it to the host.
        FrameLayout container = new FrameLayout(activity);
        FrameLayout.LayoutParams containerLP = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        containerLP.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        container.setLayoutParams(containerLP);
        // The container is bound to the host before the load so the SDK has a view to render into.
        host.bindView(container, HexDecryptUtils.decrypt(new byte[]{}, 15));

        // Set adConfig.viewWidth and adConfig.viewHeight to the actual width and height (in pixels) of the AD placement in the app.
        adConfig.supportDeeplink = true;
        // The image size is fixed at 640 by 100 whatever the view width is.
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 100;
        int width = AppProvider.dpToPx(activity, adWidth);
        // The height keeps a 360:54 ratio; a width of 1080 px gives 1080 * 54 / 360 = 162 px, and
        // integer division truncates any remainder.
        int height = width * 54 / 360;
        adConfig.viewWidth = width;
        adConfig.viewHeight = height;
        adConfig.setBannerContainer(container);
        adConfig.setBannerActivity(activity);

        // Load the ad.
        MMAdBanner mmAdBanner = new MMAdBanner(activity, adInfo.getAdUnitId());
        // onCreate is called before load on the new banner object.
        mmAdBanner.onCreate();
        mmAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> ads) {
                adInfo.markLoaded();
                // The state is checked after markLoaded; only when it then equals LOADING is an ad
                // shown, and any other state reports an error.
                if (adInfo.getState() == AdInfo.LOADING) {
                    if (ads != null && ads.size() > 0) {
                        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 135));
                        // Only the first ad in the list is shown; any others are ignored.
                        showBannerAd(adInfo, ads.get(0));
                    } else {
                        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 165), HexDecryptUtils.decrypt(new byte[]{}, 194));
                        adInfo.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 163), "", "");
                    }
                } else {
                    adInfo.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 154), "", "");
                }
            }

            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                // The log text combines errorCode, externalErrorCode and errorMessage; the report
                // carries errorCode separately.
                String msg = HexDecryptUtils.decrypt(new byte[]{}, 82) + mmAdError.errorCode +
                        Base64DecryptUtils.decrypt(new byte[]{}, 89) + mmAdError.externalErrorCode +
                        HexDecryptUtils.decrypt(new byte[]{}, 98) + mmAdError.errorMessage;
                LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 0), msg);
                adInfo.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 127), "", mmAdError.errorCode + "",
                        HexDecryptUtils.decrypt(new byte[]{}, 71) + mmAdError.externalErrorCode
                                + HexDecryptUtils.decrypt(new byte[]{}, 29) + mmAdError.errorMessage);
            }
        });

        // Save information locally.
        banners.put(adInfo.getId(), mmAdBanner);
        containers.put(adInfo.getId(), container);
    }

    public void removeSlot(AdInfo adInfo) {
        // Any exception is swallowed, so removal never throws to the caller.
        try {
            int aid = adInfo.getId();
            banners.remove(aid);
            FrameLayout container = containers.get(aid);
            if (container != null) {
                ViewUtils.removeFromParent(container);
                containers.remove(aid);
            }
            // The slot entry is removed whether or not a container existed.
            slots.remove(aid);
        } catch (Exception e) {
            // ignore
        }
    }

    public void scheduleLoad(final AdInfo adInfo, final ActivityHost host) {
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 176), HexDecryptUtils.decrypt(new byte[]{}, 209));
        // The load runs on the main handler after loadDelay, with the same adInfo and host.
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadBanner(adInfo, host);
            }
        }, loadDelay);
    }

    public void removeAllBanners() {
        // Walk backwards so removing entries does not skip any.
        for (int i = banners.size() - 1; i >= 0; i--) {
            // Each container is detached from its parent and then dropped; slots is left
            // untouched.
            int aid = banners.keyAt(i);
            banners.remove(aid);
            FrameLayout container = containers.get(aid);
            if (container != null) {
                ViewUtils.removeFromParent(container);
                containers.remove(aid);
            }
        }
    }

    public void showSlot(AdInfo adInfo) {
        // All banners and containers are cleared first, even when adInfo is null.
        removeAllBanners();
        if (adInfo == null) {
            return;
        }
        MMAdBanner banner = banners.get(adInfo.getId());
        if (banner != null) {
            banners.remove(adInfo.getId());
        }
        // The ad is recorded in slots and then dismissed.
        slots.put(adInfo.getId(), adInfo);
        adInfo.dismiss();
    }
}
