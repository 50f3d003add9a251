/*
 * Renders a banner ad into a host container on the main thread and passes its lifecycle on to a
 * BannerInteractionListener. loadAd stores the activity, ad, scale and container, then posts the
 * creation of a BannerView that reports back through the ViewListener methods here. On success the
 * view is placed and scaled in the container, and a NativeView plus an ExposureChecker are
 * attached so that show and click events get reported. showAd renders a replacement banner with
 * translateEnabled set, so the next successful render slides the new view in while the old one
 * slides out. Pause, resume and destroy stop or requeue the exposure check on the shared
 * main-thread handler.
 */
package ad.banner.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ads.sdk.base.ui.core.banner.widget.template.BannerView;
import ads.sdk.base.ui.core.overlay.NativeView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ad.click.handler.AdClickHandler;
import ui.ad.ExposureChecker;
import app.ads.monitor.AdMonitorReporter;
import app.ads.monitor.TrackingIds;
import app.sdk.device.Logger;
import app.sdk.device.ViewFinder;
import app.analytics.AnalyticsReporter;
import app.sdk.device.DeviceInfoProvider.AppProvider;

import java.math.BigDecimal;

public class BannerAdRenderer implements BannerView.ViewListener, NativeView.OnAdClickListener {
    public BannerView bannerView;
    public NativeView nativeView;
    public Activity activity;
    /**
     * Set to true by showAd and never reset here, so every later render takes the animated path in
     * showBannerView.
     */
    public boolean translateEnabled;
    /**
     * Exposure check posted on the handler; onPause and destroy remove it, and onResume queues it
     * again.
     */
    public ExposureChecker timeoutTask;
    public Context appContext;
    public AdMonitorReporter<BaseAdInfo> eventReporter;
    public BaseAdInfo adInfo;
    /**
     * Clamped and written back by showBannerView, so later banners reuse the clamped value.
     */
    public float scale;
    public ViewGroup container;
    public Handler handler;
    public BannerAd.BannerInteractionListener listener;
    public AdClickHandler<BaseAdInfo> clickTracker;
    /**
     * Set only in loadAd and sent with both render analytics events, so a banner switched in by
     * showAd reports the time of the first load.
     */
    public long startTime = 0;

    /**
     * The handler is bound to the main looper, so posted rendering and exposure work runs on the
     * UI thread whichever thread calls in.
     */
    public BannerAdRenderer(Context context, AdMonitorReporter<BaseAdInfo> eventReporter) {
        this.appContext = context.getApplicationContext();
        this.eventReporter = eventReporter;
        this.handler = new Handler(Looper.getMainLooper());
        this.clickTracker = new AdClickHandler<>(appContext, eventReporter);
    }

    /**
     * The listener is stored before the null check so it still receives the failure for a null ad.
     */
    public void loadAd(Activity activity, BaseAdInfo adInfo, ViewGroup container, float scale, BannerAd.BannerInteractionListener listener) {
        startTime =System.currentTimeMillis();
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 175));
        this.adInfo = adInfo;
        this.activity = activity;
        this.listener = listener;
        // A null ad reports ERROR_2001 through notifyRenderFail, which also clears the listener;
        // nothing is posted and bannerView stays unset.
        if (adInfo == null) {
            notifyRenderFail(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 141));
            return;
        }

        adInfo.setLaunchActivity(activity);
        this.scale = scale;
        this.container = container;
        // bannerView is assigned only inside this posted task, so it stays null until the main
        // thread runs it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 51), Base64DecryptUtils.decrypt(new byte[]{}, 208));
                    bannerView = new BannerView(appContext);
                    bannerView.setViewListener(BannerAdRenderer.this);
                    bannerView.render(activity, adInfo);
                } catch (Exception e) {
                    Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 247), HexDecryptUtils.decrypt(new byte[]{}, 183), e);
                    onRenderError();
                }
            }
        });
    }

    /**
     * Reads adInfo without a null check, so it relies on loadAd or showAd having rejected a null
     * ad first. Unlike notifyRenderFail it leaves the listener set.
     */
    @Override
    public void onRenderError() {
        Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 180));
        AnalyticsReporter.trackAdEvent(
                adInfo.getUpId(), adInfo,
                Base64DecryptUtils.decrypt(new byte[]{}, 64),
                HexDecryptUtils.decrypt(new byte[]{}, 179),
                startTime,
                HexDecryptUtils.decrypt(new byte[]{}, 155));
        if (listener != null) {
            listener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    /**
     * When there is no container, only the listener is told; no view is added and no exposure
     * check starts.
     */
    @Override
    public void onRenderSuccess(BannerView bannerView) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 240), Base64DecryptUtils.decrypt(new byte[]{}, 23));
        AnalyticsReporter.trackAdEvent(
                adInfo.getUpId(), adInfo,
                Base64DecryptUtils.decrypt(new byte[]{}, 226),
                HexDecryptUtils.decrypt(new byte[]{}, 213),
                startTime,
                "");
        if (container != null) {
            showBannerView(bannerView);
            // Leaves at most one NativeView in the container by removing any existing one before a
            // new one is added.
            this.nativeView = findNativeView(container);
            if (this.nativeView != null) {
                container.removeView(nativeView);
            }
            this.nativeView = new NativeView(container);
            this.timeoutTask = new ExposureChecker(handler, container, new ExposureChecker.OnAdShowListener() {
                @Override
                public void onAdShow() {
                    notifyAdShow();
                }
            });
            // The banner view is already on screen: start the exposure check now.
            handler.post(this.timeoutTask);
            // Clicks on the overlay come back to onAdClick.
            this.nativeView.setOnShownListener(this);
            container.addView(this.nativeView);
        }
        if (this.listener != null) {
            this.listener.onRenderSuccess();
        }
    }

    @Override
    public void onAdClosed() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 104));
        eventReporter.reportEventAsync(AdEvent.CLOSE, adInfo, null);
        notifyAdDismiss();
        destroy();
    }

    /**
     * Removes any pending run of the exposure check; onResume posts it again.
     */
    @Override
    public void onPause() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 194), HexDecryptUtils.decrypt(new byte[]{}, 115));
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
    }

    @Override
    public void onResume() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 37));
        if (timeoutTask != null) {
            // Removing first leaves exactly one queued run, even if the checker was still pending.
            handler.removeCallbacks(timeoutTask);
            handler.post(timeoutTask);
        }
    }

    /**
     * Needs a container and an earlier successful render (bannerView set); otherwise it logs which
     * of the three is null and returns.
     */
    public void showAd(BaseAdInfo adInfo) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 25));
        if (container == null || adInfo == null || bannerView == null) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 212),
                    HexDecryptUtils.decrypt(new byte[]{}, 190) + (container == null)
                    + Base64DecryptUtils.decrypt(new byte[]{}, 42) + (adInfo == null)
                    + HexDecryptUtils.decrypt(new byte[]{}, 127) + (bannerView == null)
            );
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set before rendering so that the following onRenderSuccess calls
                    // showBannerView in its animated branch.
                    translateEnabled = true;
                    // The current banner stays in bannerView until the switch animation replaces it
                    BannerView newBannerView = new BannerView(appContext);
                    newBannerView.setViewListener(BannerAdRenderer.this);
                    newBannerView.render(activity, adInfo);
                    // Runs only if render returned, so after an exception adInfo still holds the
                    // previous ad.
                    BannerAdRenderer.this.adInfo = adInfo;
                } catch (Exception e) {
                    Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 20), e);
                    onRenderError();
                }
            }
        });
    }

    /**
     * The bannerView field holds the outgoing banner and curBannerView the incoming one; both
     * animate together. With a screen width of 1080, the old view moves from its current offset
     * (say 0) to -1080 and the new one moves from 1080 to 0.
     */
    public final void switchBannerWithAnimation(BannerView curBannerView) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 181));
        // With no current banner it returns before any animation is started.
        if (this.bannerView == null) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 17), HexDecryptUtils.decrypt(new byte[]{}, 57));
            return;
        }
        int width = AppProvider.screenWidth(appContext);
        ObjectAnimator curExitAnimProperty = ObjectAnimator.ofFloat(bannerView, Base64DecryptUtils.decrypt(new byte[]{}, 103), new float[]{bannerView.getTranslationX(), -width});
        ObjectAnimator nextEnterAnimProperty = ObjectAnimator.ofFloat(curBannerView, HexDecryptUtils.decrypt(new byte[]{}, 193), new float[]{width, 0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(curExitAnimProperty, nextEnterAnimProperty);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            // Only after the slide ends is the old banner destroyed and replaced in the field, so
            // bannerView keeps pointing at the outgoing view while it animates.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (bannerView != null) {
                    bannerView.destroy();
                }
                bannerView = curBannerView;
            }

            // On cancel the new view takes over the field, but the old one is not destroyed.
            @Override
            public void onAnimationCancel(Animator animation) {
                bannerView = curBannerView;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

    /**
     * Clears the container and adds the banner at full size, centred horizontally. In animated
     * mode the view is first moved one screen width to the right so that it can slide in.
     */
    public final void showBannerView(BannerView bannerView) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 157), HexDecryptUtils.decrypt(new byte[]{}, 211));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        if (!translateEnabled) {
            container.removeAllViews();
            container.addView(bannerView, layoutParams);
        } else {
            bannerView.setTranslationX(AppProvider.screenWidth(appContext));
            container.removeAllViews();
            container.addView(bannerView, layoutParams);
            switchBannerWithAnimation(bannerView);
        }
        adjustLandscapeLayout(bannerView);
        BigDecimal oriScaleDecimal = BigDecimal.valueOf(scale);
        BigDecimal decimalMin = BigDecimal.valueOf(0.0);
        BigDecimal decimalMax = BigDecimal.valueOf(1.0);

        // Negative scales become 0.01 and values above 1 become 1, while anything in [0, 1] is
        // kept, including 0. For example, -0.2 becomes 0.01, 1.5 becomes 1 and 0.6 is unchanged.
        if (oriScaleDecimal.compareTo(decimalMin) < 0) {
            scale = 0.01f;
        }
        if (oriScaleDecimal.compareTo(decimalMax) > 0) {
            scale = 1f;
        }
        // Without a banner root, scaling is skipped, but the clamped value is already stored.
        if (bannerView.getBannerRoot() == null) {
            return;
        }
        bannerView.getBannerRoot().setScaleX(scale);
        bannerView.getBannerRoot().setScaleY(scale);
    }

    /**
     * Applies only to templates other than TEMPLATE_1 in landscape. The view is hidden until the
     * posted task runs after layout, when getWidth is known.
     */
    public final void adjustLandscapeLayout(final BannerView bannerView) {
        // 横屏时限制 banner 宽度并调整下载按钮的 margin
        if (BannerAdTemplateType.typeOf(this.adInfo) != BannerAdTemplateType.TEMPLATE_1
                && activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bannerView.setVisibility(View.INVISIBLE);
            bannerView.post(new Runnable() {
                @Override
                public void run() {
                    // Integer bounds scale the screen width by 1080/2340 and 1560/2340,
                    // multiplying before dividing; a 2340 px screen gives 1080 and 1560.
                    int minWidth = AppProvider.screenWidth(activity) * 1080 / 2340;
                    int maxWidth = AppProvider.screenWidth(activity) * 1560 / 2340;
                    TextView downloadBtn = bannerView.getDownLoadView();
                    if (downloadBtn != null) {
                        // The cast assumes the download button sits in a RelativeLayout; any other
                        // parent would throw ClassCastException.
                        RelativeLayout.LayoutParams btnLayoutParams = (RelativeLayout.LayoutParams) downloadBtn.getLayoutParams();
                        // The left margin grows linearly from 7.3 dp at minWidth to 7.3 + 5.1 dp
                        // at maxWidth, using the width before clamping. With min 1080, max 1560, a
                        // width of 1320 and dpToPx(5.1) = 15, this gives 240 * 15 / 480 = 7 px
                        // plus the 7.3 dp value.
                        btnLayoutParams.leftMargin = (bannerView.getWidth() - minWidth) * AppProvider.dpToPx(bannerView.getContext(), 5.1f) / (maxWidth - minWidth)
                                + AppProvider.dpToPx(bannerView.getContext(), 7.3f);
                        btnLayoutParams.rightMargin = AppProvider.dpToPx(bannerView.getContext(), 10.9f);
                        downloadBtn.setLayoutParams(btnLayoutParams);
                    }
                    ViewGroup.LayoutParams bannerViewLayoutParams = bannerView.getLayoutParams();
                    int bannerViewWidth = bannerView.getWidth();
                    // The width is changed only when it falls outside [minWidth, maxWidth];
                    // otherwise the existing layout width stays.
                    if (bannerViewWidth > maxWidth) {
                        bannerViewLayoutParams.width = maxWidth;
                    } else if (bannerViewWidth < minWidth) {
                        bannerViewLayoutParams.width = minWidth;
                    }
                    bannerView.setLayoutParams(bannerViewLayoutParams);
                    bannerView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * If the click tracker rejects the ad or area, nothing is reported and the listener is not
     * called. Otherwise the CLICK event is reported with its tracking ids, then the click action
     * is handled, then the listener is told.
     */
    @Override
    public void onAdClick(View view, TrackingIds trackingIds) {
        ClickAreaType clickAreaType = ViewFinder.getClickAreaType(view);
        if (!clickTracker.checkClickEnabled(adInfo, clickAreaType)) {
            return;
        }
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 131), Base64DecryptUtils.decrypt(new byte[]{}, 97));
        eventReporter.reportEventAsync(AdEvent.CLICK, adInfo, trackingIds);
        clickTracker.handleClickArea(adInfo, clickAreaType);
        notifyAdClick();
    }

    /**
     * Called from the ExposureChecker callback; it reports VIEW and then tells the listener.
     */
    public final void notifyAdShow() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 17), HexDecryptUtils.decrypt(new byte[]{}, 61));
        eventReporter.reportEvent(AdEvent.VIEW, adInfo);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    public final void notifyAdClick() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 107), Base64DecryptUtils.decrypt(new byte[]{}, 101));
        if (listener != null) {
            listener.onAdClick();
        }
    }

    /**
     * The listener is cleared after onAdDismiss, so later callbacks, including a second dismiss,
     * reach no one.
     */
    public final void notifyAdDismiss() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 203));
        if (listener != null) {
            listener.onAdDismiss();
            listener = null;
        }
    }

    /**
     * Logs the code and message and, like notifyAdDismiss, drops the listener after one delivery.
     */
    public final void notifyRenderFail(int errCode, String errMsg) {
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 18) + errCode + Base64DecryptUtils.decrypt(new byte[]{}, 238) + errMsg;
        Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 84), msg);
        if (this.listener != null) {
            this.listener.onRenderFail(errCode, errMsg);
            this.listener = null;
        }
    }

    /**
     * Stops the exposure check, empties the container, unregisters the click receivers and drops
     * bannerView, so a later showAd returns early. The container and listener references are kept.
     */
    public void destroy() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 228), Base64DecryptUtils.decrypt(new byte[]{}, 56));
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
        }
        if (container != null) {
            container.removeAllViews();
        }
        clickTracker.unregisterReceivers();
        bannerView = null;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * Scans only direct children and returns the first NativeView, or null when there is none or
     * the container is empty.
     */
    public NativeView findNativeView(ViewGroup container) {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = container.getChildAt(i);
            if (view instanceof NativeView) {
                return (NativeView) view;
            }
        }
        return null;
    }

}
