/*
 * Renders a feed ad that holds a video view and wires its callbacks to a host listener, to event
 * reporting and to click handling. createView stores the ad info, inflates the layout and reports
 * a VIEW event. show stores the activity, container and listener, registers activity lifecycle
 * callbacks for video ads, and posts an ExposureChecker on a main-looper handler that calls
 * reportShow. Closing, or destruction of the activity class that was captured, runs release, which
 * unregisters click receivers, pending exposure checks and the lifecycle callbacks.
 */
package adsdk.internal.core.common.base.template.banner;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.video.feed.FeedVideoView;
import com.miui.zeus.mimo.sdk.view.EventRecordFrameLayout;

import app.ad.lifecycle.ActivityStack;
import app.analytics.AnalyticsReporter;
import app.sdk.device.Logger;
import app.sdk.device.ResourceIds;
import app.sdk.device.AppHolder;
import app.sdk.device.ViewFinder;
import ad.click.handler.AdClickHandler;
import ui.ad.ExposureChecker;
import app.ads.monitor.AdMonitorReporter;

/**
 * 信息流广告的渲染类
 */
public class BannerAdRenderer {

    /**
     * 广告交互回调
     */
    public FeedAd.FeedInteractionListener interactionListener;

    /**
     * 容器布局，可为 {@code null}
     */
    public ViewGroup container;

    /**
     * 视频是否处于静音状态
     */
    public boolean muted = true;

    /**
     * Activity 实例
     */
    public Activity activity;

    /**
     * 广告的视图实例
     */
    public View adView;

    /**
     * 视频播放实例
     */
    public FeedVideoView videoView;

    /**
     * 記錄事件上報
     */
    public EventRecordFrameLayout eventLayout;

    /**
     * 广告信息
     */
    public BaseAdInfo adInfo;

    /**
     * 广告事件上报类
     */
    public AdMonitorReporter<BaseAdInfo> monitorReporter;

    /**
     * 处理点击事件的类
     */
    public AdClickHandler<BaseAdInfo> clickHandler;

    /**
     * Handler bound to the main looper in the constructor, so the exposure check posted in show
     * runs on the UI thread.
     */
    public Handler handler;
    /**
     * Set by each show call; release uses it to remove the pending check from the handler.
     */
    public ExposureChecker exposureChecker;

    /**
     * Built lazily by registerLifecycle and set back to null by unregisterLifecycle, so a later
     * registration builds a new instance.
     */
    public Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Guard that makes registerLifecycle run only once per instance; it is set before the
     * application lookup, so a missing application still counts as registered.
     */
    public boolean lifecycleRegistered = false;

    /**
     * Creates the reporter and click handler from the application context and shares that reporter
     * with the click handler.
     */
    public BannerAdRenderer() {
        final Context appContext = AppHolder.getAppContext();
        this.monitorReporter = new AdMonitorReporter<>(appContext, HexDecryptUtils.decrypt(new byte[]{}, 14));
        this.clickHandler = new AdClickHandler<>(appContext, monitorReporter);
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Needs activity to be set, since its class name is read below; show assigns activity before
     * calling this.
     */
    public final void registerLifecycle() {
        if (lifecycleRegistered) {
            return;
        }
        // A null adInfo does not take this early return, so registration goes ahead; only a known
        // non-video ad skips it.
        if (adInfo != null && !adInfo.isVideoAd()) {
            // 非视频广告，无需注册监听
            return;
        }
        lifecycleRegistered = true;

        final Application application = AppHolder.getApplication();
        if (application == null) {
            Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 0),
                    HexDecryptUtils.decrypt(new byte[]{}, 89));
            return;
        }

        // Captured once, so callbacks match by canonical class name: any instance of the same
        // activity class triggers them, not only this activity object.
        final String activityName = activity.getClass().getCanonicalName();

        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    // not impl.
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // not impl.
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Calls l on the video view only for video ads whose resumed activity has the
                    // captured class name.
                    if (videoView == null || !adInfo.isVideoAd()) {
                        return;
                    }
                    if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        videoView.l();
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                    // Same checks as the resume case, but calls i on the video view.
                    if (videoView == null || !adInfo.isVideoAd()) {
                        return;
                    }
                    if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        videoView.i();
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    // not impl.
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                    // not impl.
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // When an activity of the captured class is destroyed, release runs and
                    // unregisters these same callbacks.
                    if (TextUtils.equals(activityName, activity.getClass().getCanonicalName())) {
                        release();
                    }
                }
            };
        }

        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * CLICK goes through reportEventAsync with the view event info from eventLayout, so initViews
     * must have run first; every other event is sent synchronously with only the ad info.
     */
    public final void reportEvent(AdEvent event) {
        Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 107), new Object[]{});
        if (event == AdEvent.CLICK) {
            monitorReporter.reportEventAsync(event, adInfo, eventLayout.getViewEventInfo());
        } else {
            monitorReporter.reportEvent(event, adInfo);
        }
    }

    /**
     * Stores the flag even without a video view so that initViews applies it to a view inflated
     * later; the default is muted.
     */
    public void setMuted(boolean mute) {
        if (this.videoView != null) {
            this.videoView.setVideoMute(mute);
        }
        muted = mute;
    }

    /**
     * Does not clear adInfo, adView or videoView; only receivers, the pending exposure check,
     * lifecycle callbacks and the activity reference are dropped.
     */
    public void release() {
        if (clickHandler != null) {
            clickHandler.unregisterReceivers();
        }
        if (exposureChecker != null) {
            handler.removeCallbacks(exposureChecker);
        }
        unregisterLifecycle();

        activity = null;
    }

    /**
     * If no application is available, it logs and returns, leaving lifecycleCallbacks as they are.
     */
    public void unregisterLifecycle() {
        final Application application = AppHolder.getApplication();
        if (application == null) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 67),
                    Base64DecryptUtils.decrypt(new byte[]{}, 210));
            return;
        }
        if (lifecycleCallbacks != null) {
            application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
        }
    }

    /**
     * A null adInfo gets a render failure and a null view; otherwise the current adView field is
     * returned, even when initViews threw partway through and renderFail was already called.
     */
    public View createView(BaseAdInfo adInfo) {
        if (adInfo == null) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 153),
                    Base64DecryptUtils.decrypt(new byte[]{}, 161));
            renderFail();
            return null;
        }

        try {
            this.adInfo = adInfo;
            // Records the activity on top of ActivityStack at creation time as the ad's launch
            // activity.
            this.adInfo.setLaunchActivity(ActivityStack.getInstance().getTopActivity());

            initViews();

            // VIEW is reported only after inflation succeeded; an exception before this line skips
            // it and goes to renderFail.
            reportEvent(AdEvent.VIEW);

        } catch (Exception e) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 105),
                    Base64DecryptUtils.decrypt(new byte[]{}, 111), e);
            renderFail();
        }

        return adView;
    }

    /**
     * Sends error 3001 to the listener; with no listener set it only logs.
     */
    public final void renderFail() {
        Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 29),
                Base64DecryptUtils.decrypt(new byte[]{}, 165));

        if (interactionListener != null) {
            interactionListener.onRenderFail(MimoAdError.ERROR_3001.ERROR_CODE,
                    MimoAdError.ERROR_3001.ERROR_MSG);
        }
    }

    /**
     * Runs in this order: listener notified, container emptied, CLOSE reported, then release.
     */
    public final void onClose() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 204),
                HexDecryptUtils.decrypt(new byte[]{}, 182));
        if (interactionListener != null) {
            interactionListener.onAdClosed();
        }

        if (container != null) {
            container.removeAllViews();
        }

        reportEvent(AdEvent.CLOSE);

        release();
    }

    /**
     * Looks up the layout and the two child views by resource name through ResourceIds; the cast
     * to FeedVideoView assumes the found view is of that type.
     */
    public final void initViews() {
        final Context context = AppHolder.getAppContext();
        adView = ViewFinder.inflate(context, ResourceIds.findResourceId("layout", 
                HexDecryptUtils.decrypt(new byte[]{}, 241)));
        eventLayout = (EventRecordFrameLayout) ViewFinder.findView(adView,
                ResourceIds.findResourceId("id", Base64DecryptUtils.decrypt(new byte[]{}, 252)));
        videoView = (FeedVideoView) ViewFinder.findView(adView,
                ResourceIds.findResourceId("id", Base64DecryptUtils.decrypt(new byte[]{}, 131)));
        // Applies the mute flag before a is called with the ad info, so a value set earlier
        // through setMuted is kept.
        videoView.setVideoMute(muted);
        videoView.a(adInfo);
        // Callbacks from the video view: a() closes the ad, a(View) handles a click, and the video
        // events are forwarded to the host listener when one is set.
        videoView.setInteractionListener(new FeedVideoView.f() {
            @Override
            public void a() {
                onClose();
            }

            @Override
            public void a(View v) {
                // The area type of the clicked view decides whether the click handler accepts the
                // click; a rejected click reports nothing and does not notify the listener.
                final ClickAreaType clickAreaType = ViewFinder.getClickAreaType(v);
                if (!clickHandler.checkClickEnabled(adInfo, clickAreaType)) {
                    return;
                }
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 92),
                        Base64DecryptUtils.decrypt(new byte[]{}, 128));

                // The click is handled first, then CLICK is reported asynchronously, then the host
                // is told.
                clickHandler.handleClickArea(adInfo, clickAreaType);
                reportEvent(AdEvent.CLICK);

                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onVideoStart() {
                if (interactionListener != null) {
                    interactionListener.onVideoStart();
                }
            }

            @Override
            public void onVideoPause() {
                if (interactionListener != null) {
                    interactionListener.onVideoPause();
                }
            }

            @Override
            public void onVideoResume() {
                if (interactionListener != null) {
                    interactionListener.onVideoResume();
                }
            }
        });

    }

    /**
     * Does not inflate anything; the view is expected to come from createView and be placed in the
     * container by the caller.
     */
    public void show(Activity activity
            , ViewGroup container
            , BaseAdInfo adInfo
            , FeedAd.FeedInteractionListener interactionListener) {
        Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 107), HexDecryptUtils.decrypt(new byte[]{}, 175)
                , adInfo == null ? "" : adInfo.getUpId());
        this.adInfo = adInfo;
        this.activity = activity;
        this.container = container;
        this.interactionListener = interactionListener;

        // Runs after activity and adInfo are set, because registration reads both.
        registerLifecycle();

        // A new checker is created on every show, watching the given container and calling
        // reportShow through its listener.
        exposureChecker = new ExposureChecker(handler, container
                , new ExposureChecker.OnAdShowListener() {
            @Override
            public void onAdShow() {
                reportShow();
            }
        });

        // 投递曝光检测
        handler.removeCallbacks(exposureChecker);
        // The check is posted to the main-looper handler, so it runs on a later pass of the UI
        // thread rather than inside show.
        handler.post(exposureChecker);
    }

    /**
     * Notifies the listener and then tracks the show with the current time; adInfo must be
     * non-null here because its up id is read without a check.
     */
    public final void reportShow() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 249),
                Base64DecryptUtils.decrypt(new byte[]{}, 163));
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }

        // 监播
        AnalyticsReporter.trackAdEvent(adInfo.getUpId(), adInfo
                , Base64DecryptUtils.decrypt(new byte[]{}, 44)
                , Base64DecryptUtils.decrypt(new byte[]{}, 206)
                , System.currentTimeMillis(), "");
    }
}
