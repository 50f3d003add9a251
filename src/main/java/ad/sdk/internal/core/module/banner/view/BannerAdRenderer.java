/*
 * Renders a banner ad into a host container and manages its life cycle. render() records the
 * listener, ad data, scale and container, then builds a BannerView on the main thread; the view
 * reports back through onRenderSuccess or onRenderError. On success the view is attached, scaled,
 * and given an exposure NativeView and an ExposureChecker that reports the impression. Later ads
 * come through renderAd(), which sets slideIn so the next attach slides the new view in. Clicks,
 * closes, pause and resume come back through the listener callbacks and end in reporter events,
 * click handling and listener notifications.
 */
package ad.sdk.internal.core.module.banner.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.sdk.base.ui.core.banner.widget.template.BannerView;
import ads.sdk.base.ui.core.overlay.NativeView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ad.click.handler.AdClickHandler;
import app.ads.monitor.AdMonitorReporter;
import app.ads.monitor.TrackingIds;
import app.analytics.AnalyticsReporter;
import app.sdk.device.DeviceInfoProvider.AppProvider;
import app.sdk.device.Logger;
import app.sdk.device.ViewFinder;
import ui.ad.ExposureChecker;

import java.math.BigDecimal;

public class BannerAdRenderer implements BannerView.ViewListener, NativeView.OnAdClickListener {
    public ViewGroup container;
    public Context context;
    /**
     * Starts false, so the first attach after render() replaces the container contents without
     * animation; renderAd() sets it to true, and it is never reset, so every later attach slides.
     */
    public boolean slideIn;
    public BannerView bannerView;

    public BaseAdInfo adInfo;
    /**
     * Requested scale for the banner root; attachBannerView clamps it before applying it.
     */
    public float scale;
    public ExposureChecker exposureChecker;
    public AdMonitorReporter<BaseAdInfo> reporter;

    /**
     * Set only by render(), so analytics for ads loaded later through renderAd() still measure
     * from the first render call.
     */
    public long startTime = 0;
    public BannerAd.BannerInteractionListener interactionListener;
    /**
     * 主线程Handler
     */
    public Handler mainHandler;

    public AdClickHandler<BaseAdInfo> clickHandler;

    /**
     * Marker child added to the container after each successful render; at most one is kept, since
     * any earlier one is removed first.
     */
    public NativeView exposureView;

    /**
     * Keeps the application context rather than the passed one; the activity given to render() is
     * stored on the ad info instead.
     */
    public BannerAdRenderer(Context context, AdMonitorReporter<BaseAdInfo> reporter) {
        this.context = context.getApplicationContext();
        this.reporter = reporter;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.clickHandler = new AdClickHandler<>(this.context, reporter);
    }

    public final void dispatchAdClick() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 232), HexDecryptUtils.decrypt(new byte[]{}, 198));
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    /**
     * Builds a log line from the code and message, then notifies the listener once: the listener
     * is cleared, so a second failure or a dismiss after it goes unreported.
     */
    public final void notifyRenderFail(int code, String message) {
        String logInfo = HexDecryptUtils.decrypt(new byte[]{}, 241)
                + code + HexDecryptUtils.decrypt(new byte[]{}, 125)
                + message;
        Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 53), logInfo);

        if (interactionListener != null) {
            interactionListener.onRenderFail(code, message);
            interactionListener = null;
        }
    }

    /**
     * Called from onRenderSuccess with the freshly rendered view; the container's existing
     * children are always removed before the new view is added at full size.
     */
    public final void attachBannerView(BannerView bannerView) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 246));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        if (!slideIn) {
            container.removeAllViews();
            container.addView(bannerView, layoutParams);
        } else {
            // Places the new view one screen width to the right, so animateSwitch can move it from
            // there to zero.
            bannerView.setTranslationX(AppProvider.screenWidth(context));
            container.removeAllViews();
            container.addView(bannerView, layoutParams);
            animateSwitch(bannerView);
        }
        // Clamps the scale: a negative value such as -0.5 becomes 0.01, a value above 1 such as
        // 1.5 becomes 1, and 0.8 is used unchanged. The comparison uses the value read before any
        // change.
        BigDecimal curScale = BigDecimal.valueOf(scale);
        BigDecimal sBigDecimal = BigDecimal.valueOf((double) 0);
        BigDecimal bBigDecimal = BigDecimal.valueOf((double) 1);
        if (curScale.compareTo(sBigDecimal) < 0) {
            scale = 0.01f;
        }
        if (curScale.compareTo(bBigDecimal) > 0) {
            scale = 1f;
        }
        // Scaling applies to the banner root only, not the whole BannerView, and is skipped if the
        // template has no root.
        if (bannerView.getBannerRoot() != null) {
            bannerView.getBannerRoot().setScaleX(scale);
            bannerView.getBannerRoot().setScaleY(scale);
        }
    }

    @Override
    public void onRenderError() {
        Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 13), Base64DecryptUtils.decrypt(new byte[]{}, 102));
        // Uses the field adInfo, which renderAd() updates only after a successful view.render
        // call, so errors there are tracked against the previously set ad.
        AnalyticsReporter.trackAdEvent(adInfo.getUpId(), adInfo, HexDecryptUtils.decrypt(new byte[]{}, 231), HexDecryptUtils.decrypt(new byte[]{}, 201), startTime, HexDecryptUtils.decrypt(new byte[]{}, 205));

        // Unlike notifyRenderFail, the listener is kept, so a later success or dismiss can still
        // be delivered.
        if (interactionListener != null) {
            interactionListener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
        }
    }

    @Override
    public void onAdClosed() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 2), Base64DecryptUtils.decrypt(new byte[]{}, 40));
        // Order matters: the close event is sent while adInfo is still set, the listener is told
        // next, and release() then tears down views and receivers.
        reporter.reportEventAsync(AdEvent.CLOSE, adInfo, null);
        notifyAdDismiss();
        release();
    }

    @Override
    public void onPause() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 206), Base64DecryptUtils.decrypt(new byte[]{}, 0));
        // Stops any pending exposure check so no impression is reported while paused.
        if (exposureChecker != null) {
            mainHandler.removeCallbacks(exposureChecker);
        }
    }

    @Override
    public void onResume() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 23), Base64DecryptUtils.decrypt(new byte[]{}, 255));
        if (exposureChecker != null) {
            // Removing before posting keeps at most one queued check on the handler.
            mainHandler.removeCallbacks(exposureChecker);
            mainHandler.post(exposureChecker);
        }
    }

    public ViewGroup getContainer() {
        return container;
    }

    /**
     * 渲染广告View
     */
    public void renderAd(final BaseAdInfo adInfo) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 249),
                HexDecryptUtils.decrypt(new byte[]{}, 83));

        // Guards on state left by render(): without a container, ad info or current banner view
        // there is nothing to slide from, so the call only logs which of the three is null.
        if (container == null || adInfo == null || bannerView == null) {
            Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 199),
                    new StringBuilder().append(Base64DecryptUtils.decrypt(new byte[]{}, 142)).append(container == null)
                            .append(HexDecryptUtils.decrypt(new byte[]{}, 244)).append(adInfo == null)
                            .append(Base64DecryptUtils.decrypt(new byte[]{}, 64)).append(bannerView == null).toString());
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Set before rendering so the success callback's attachBannerView takes the
                    // sliding path.
                    slideIn = true;
                    BannerView view = new BannerView(context);
                    view.setViewListener(BannerAdRenderer.this);
                    view.render(null, adInfo);
                    BannerAdRenderer.this.adInfo = adInfo;
                } catch (Exception e) {
                    Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 106), e);
                    BannerAdRenderer.this.onRenderError();
                }

            }
        });
    }

    /**
     * Fires onAdDismiss at most once by clearing the listener afterwards; later callbacks other
     * than onRenderFail-free paths that check for null stay silent.
     */
    public final void notifyAdDismiss() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 142), Base64DecryptUtils.decrypt(new byte[]{}, 104));
        if (interactionListener != null) {
            interactionListener.onAdDismiss();
            interactionListener = null;
        }
    }

    @Override
    public void onAdClick(View view, TrackingIds ids) {
        ClickAreaType clickAreaType = ViewFinder.getClickAreaType(view);
        // Decides by the ad info and the area type found on the clicked view; a disabled area
        // drops the click with no event or callback.
        if (!clickHandler.checkClickEnabled(adInfo, clickAreaType)) {
            return;
        }
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 0), HexDecryptUtils.decrypt(new byte[]{}, 80));
        // The click is reported before handling so the tracking ids go out with it, then the
        // area-specific action runs, then the listener hears of it.
        reporter.reportEventAsync(AdEvent.CLICK, adInfo, ids);
        clickHandler.handleClickArea(adInfo, clickAreaType);
        dispatchAdClick();
    }

    /**
     * 使用切换动画替换广告视图
     */
    public final void animateSwitch(final BannerView view) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 49), Base64DecryptUtils.decrypt(new byte[]{}, 204));
        // Without a current view there is nothing to slide out, so the new view simply stays where
        // attachBannerView placed it.
        if (bannerView == null) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 199), Base64DecryptUtils.decrypt(new byte[]{}, 93));
            return;
        }
        // 移动当前广告到屏幕外，并显示下一条广告
        int screenWidth = AppProvider.screenWidth(context);
        // Moves the outgoing view from its current offset to minus the screen width, e.g. 0 to
        // -1080 on a 1080-pixel-wide screen.
        ObjectAnimator outAnim = ObjectAnimator.ofFloat(
                bannerView,
                HexDecryptUtils.decrypt(new byte[]{}, 174),
                bannerView.getTranslationX(),
                -screenWidth);
        // Moves the incoming view from plus the screen width to 0 at the same time, so the two
        // cross over.
        ObjectAnimator inAnim = ObjectAnimator.ofFloat(
                view,
                HexDecryptUtils.decrypt(new byte[]{}, 157),
                screenWidth,
                0);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(outAnim, inAnim);
        animSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // On normal end the outgoing view is destroyed before the field is pointed at the
                // new one.
                if (bannerView != null) {
                    bannerView.destroy();
                }
                bannerView = view;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // On cancel the field still moves to the new view, but the old view is not
                // destroyed.
                bannerView = view;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animSet.start();
    }

    public final void reportShown() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 156));
        // Sent synchronously, unlike click and close, then the listener hears of the impression.
        reporter.reportEvent(AdEvent.VIEW, adInfo);
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    /**
     * Scans only direct children and returns the first NativeView, or null when none exists or the
     * container is empty.
     */
    public NativeView findExposureView(ViewGroup container) {
        int count = container.getChildCount();
        for (int i = 0; i < count; i++) {
            View childAt = container.getChildAt(i);
            if (childAt instanceof NativeView) {
                return (NativeView) childAt;
            }
        }
        return null;
    }

    @Override
    public void onRenderSuccess(BannerView view) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 255), Base64DecryptUtils.decrypt(new byte[]{}, 233));
        // Passes an empty extra argument here, where the error path passes a value.
        AnalyticsReporter.trackAdEvent(adInfo.getUpId(), adInfo, HexDecryptUtils.decrypt(new byte[]{}, 119), Base64DecryptUtils.decrypt(new byte[]{}, 16), startTime, "");
        if (container != null) {
            attachBannerView(view);
            // Any earlier marker is removed before a new one is created, so repeated renders do
            // not stack markers.
            exposureView = findExposureView(container);
            if (exposureView != null) {
                container.removeView(exposureView);
            }
            exposureView = new NativeView(this.container);
            // The checker reports through reportShown; it runs only when posted to the main
            // handler, and onPause and release remove it.
            exposureChecker = new ExposureChecker(mainHandler, container, new ExposureChecker.OnAdShowListener() {
                @Override
                public void onAdShow() {
                    reportShown();
                }
            });
            exposureView.setOnShownListener(this);
            this.container.addView(exposureView);
        }
        // The listener hears of success even when no container was set and nothing was attached.
        if (interactionListener != null) {
            interactionListener.onRenderSuccess();
        }
    }

    /**
     * 渲染广告View
     */
    public void render(final Activity activity, final BaseAdInfo adInfo, ViewGroup viewGroup, float scale, BannerAd.BannerInteractionListener interactionListener) {
        // Records the start time used by both success and error analytics.
        startTime = System.currentTimeMillis();
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 170), HexDecryptUtils.decrypt(new byte[]{}, 177));
        this.adInfo = adInfo;
        this.interactionListener = interactionListener;
        // A null ad fails at once through notifyRenderFail, which also clears the listener just
        // stored.
        if (adInfo == null) {
            notifyRenderFail(MimoAdError.ERROR_2001.ERROR_CODE, MimoAdError.ERROR_2001.ERROR_MSG);
            Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 157), HexDecryptUtils.decrypt(new byte[]{}, 18));
            return;
        }
        // The activity is kept on the ad info, not in this renderer.
        adInfo.setLaunchActivity(activity);
        this.scale = scale;
        this.container = viewGroup;
        // View creation runs on the main thread; any exception while building or rendering goes to
        // onRenderError.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 56), HexDecryptUtils.decrypt(new byte[]{}, 202));
                    bannerView = new BannerView(context);
                    bannerView.setViewListener(BannerAdRenderer.this);
                    bannerView.render(null, adInfo);
                } catch (Exception e) {
                    Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 238), HexDecryptUtils.decrypt(new byte[]{}, 107), e);
                    onRenderError();
                }
            }
        });
    }

    /**
     * Cancels pending exposure checks, empties the container and drops the current view; the
     * listener is not cleared here.
     */
    public void release() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 153), HexDecryptUtils.decrypt(new byte[]{}, 215));
        if (exposureChecker != null) {
            mainHandler.removeCallbacks(exposureChecker);
        }
        if (container != null) {
            container.removeAllViews();
        }
        // Click receivers are unregistered on every release, so the renderer should not take
        // clicks afterwards.
        clickHandler.unregisterReceivers();
        bannerView = null;
    }
}
