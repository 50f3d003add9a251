/*
 * Renders a splash ad into a container the caller supplies, and runs it until it closes. showAd
 * checks the ad info, then on the main thread inflates the template layout, fills its image and
 * text views, wires the click, skip and five-element handlers, and fades the container in. The
 * fade-in also posts dismissRunnable on the main handler after DISPLAY_DURATION_MS, so the ad
 * closes by itself unless a skip or an ad click closes it first through onAdDismissed.
 * onAdDismissed cancels that post and fades the container out. A separate one-second
 * CountdownTimer only updates the skip label, and outcomes reach the SplashAdListener given to
 * showAd.
 */
package app.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.ad.splash.SplashAdTemplateType;
import com.miui.zeus.mimo.sdk.ad.splash.view.SplashSkipCountDownView;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.EventRecordRelativeLayout;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import ui.animation.BounceAnimator;
import ad.click.handler.AdClickHandler;
import app.ad.lifecycle.ActivityStack;
import app.sdk.ads.core.internal.info.AdInfoCache;
import app.ad.sdk.lib.core.common.CountdownTimer;
import app.ads.monitor.AdMonitorReporter;
import app.sdk.device.ActivityUtils;
import app.sdk.device.AdConfig;
import app.sdk.device.Logger;
import app.sdk.device.AppHolder;
import app.sdk.device.ResourceIds;
import app.sdk.device.ThreadUtils;
import app.sdk.device.ViewFinder;
import app.analytics.AnalyticsReporter;
import app.task.LoggingTask;

/**
 * 开屏广告区域
 */
public class SplashAdController {
    /**
     * Both durations come from AdConfig.DURATION_UNIT in the static block below; with a unit of
     * 1000, each fade would last 250 ms and the ad would stay 5000 ms before closing by itself.
     */
    public static final int FADE_DURATION_MS;
    public static final int DISPLAY_DURATION_MS;
    /**
     * Created the first time startShakeAnimation runs and reused after that, so only one bounce
     * animation drives the action button at a time.
     */
    public BounceAnimator touchHelper;

    /**
     * Picked in showAd from the activity that hosts the container; it supplies the layout id that
     * gets inflated.
     */
    public SplashAdTemplateType templateType;
    /**
     * Root of the inflated ad; reportEvent reads its view event info for clicks, so a CLICK can be
     * reported only after showAd has inflated it.
     */
    public EventRecordRelativeLayout adLayout;

    public ViewGroup container;
    /**
     * container and adInfo are assigned only after showAd's checks pass, so an early failure
     * leaves them as they were.
     */
    public BaseAdInfo adInfo;
    public SplashAd.SplashAdListener listener;

    /**
     * Set in showAd once the input is valid and passed to AnalyticsReporter as the start time of
     * the shown and failure events.
     */
    public long startTime;

    /**
     * The skip label shows this value and the countdown runnable decrements it after writing it,
     * so ticks at 1 s, 2 s and 3 s show 5, 5 and 4.
     */
    public int countdownSeconds = 5; // Countdown start time
    public CountdownTimer countdownTimer = new CountdownTimer();

    /**
     * Posted by startCountdown and removed by cancelDismissTimer; when it runs, it closes the ad
     * through the same onAdDismissed path a skip uses.
     */
    public Runnable dismissRunnable = new LoggingTask(HexDecryptUtils.decrypt(new byte[]{}, 213),
            HexDecryptUtils.decrypt(new byte[]{}, 0)) {
        @Override
        public void execute() throws Exception {
            onAdDismissed();
        }
    };
    public AdMonitorReporter<BaseAdInfo> eventReporter;
    public AdClickHandler<BaseAdInfo> interactor;

    static {
        // Integer division: a unit of 1000 gives 1000 / 4 = 250 ms of fade and 1000 * 5 = 5000 ms
        // of display.
        int durationUnit = AdConfig.DURATION_UNIT;
        FADE_DURATION_MS = durationUnit / 4;
        DISPLAY_DURATION_MS = durationUnit * 5;
    }

    public SplashAdController() {
        Context appContext = AppHolder.getAppContext();
        eventReporter = new AdMonitorReporter<>(appContext, HexDecryptUtils.decrypt(new byte[]{}, 180));
        // The click handler gets the same reporter, so clicks it handles are recorded in the same
        // monitor as view and close events.
        interactor = new AdClickHandler<>(appContext, eventReporter);
    }

    /**
     * The pending auto-dismiss is removed first, so a skip or click does not leave a second close
     * queued on the main handler.
     */
    public final void fadeOutAndDismiss() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 228), Base64DecryptUtils.decrypt(new byte[]{}, 81));
        cancelDismissTimer();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(FADE_DURATION_MS);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Views are cleared only when the fade ends; clearing them earlier would cut the
                // fade-out short.
                container.removeAllViews();
                container.setVisibility(View.GONE);
                countdownTimer.reset();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        container.startAnimation(alphaAnimation);
    }

    /**
     * Templates need not contain every view, and findView results may be null, so a null view is
     * skipped.
     */
    public final void bindClickListener(View view, View.OnClickListener clickListener) {
        if (view != null) {
            view.setOnClickListener(clickListener);
        }
    }

    public void showAd(BaseAdInfo adInfo, ViewGroup container, SplashAd.SplashAdListener listener) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 29), HexDecryptUtils.decrypt(new byte[]{}, 240));
        // The listener is stored before the checks so that load failures reported below still
        // reach the caller.
        this.listener = listener;
        // A missing ad or container fails with ERROR_3001 and a missing local image with
        // ERROR_3000. Because this.adInfo is assigned later, reportLoadError only sends analytics
        // here if an earlier showAd call left an ad behind.
        if (adInfo == null || container == null) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 233),
                    HexDecryptUtils.decrypt(new byte[]{}, 188) + (adInfo == null) +
                            Base64DecryptUtils.decrypt(new byte[]{}, 59) + (container == null));
            reportLoadError(MimoAdError.ERROR_3001);
            return;
        }
        String imgLocalPath = adInfo.getImgLocalPath();
        if (TextUtils.isEmpty(imgLocalPath)) {
            reportLoadError(MimoAdError.ERROR_3000);
            return;
        }
        startTime = System.currentTimeMillis();
        this.templateType = SplashAdTemplateType.typeOf(ActivityUtils.findActivity(container));
        this.container = container;
        this.adInfo = adInfo;
        // The activity that is on top of the stack when the ad is shown is recorded on the ad info
        // itself.
        adInfo.setLaunchActivity(ActivityStack.getInstance().getTopActivity());
        // All view work runs on the main thread. Any exception in it becomes ERROR_3001 and is
        // also passed on as onAdRenderFailed.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    adLayout = (EventRecordRelativeLayout) ViewFinder.inflate(SplashAdController.this.container.getContext(), templateType.getLayoutId());
                    SplashAdController.this.container.addView(adLayout);
                    // Each view is looked up together with a ClickAreaType; createClickListener
                    // later gets the area again through ViewFinder.getClickAreaType, and the click
                    // handler acts on that area.
                    ImageView imageView = (ImageView) ViewFinder.findView(adLayout, ResourceIds.findResourceId("id", Base64DecryptUtils.decrypt(new byte[]{79, 70, 69, 56, 85, 119, 120, 47, 68, 50, 77, 67, 99, 82, 108, 71, 74, 69, 85, 109, 84, 83, 112, 89, 78, 48, 73, 115, 83, 65, 61, 61, 10}, 85)), ClickAreaType.TYPE_PICTURE);
                    TextView tvAdLabel = (TextView) ViewFinder.findView(adLayout, ResourceIds.findResourceId("id", Base64DecryptUtils.decrypt(new byte[]{}, 98)), ClickAreaType.TYPE_ADMARK);
                    TextView textView = (TextView) ViewFinder.findView(adLayout, ResourceIds.findResourceId("id", HexDecryptUtils.decrypt(new byte[]{}, 43)), ClickAreaType.TYPE_BRAND);
                    TextView tvDesc = (TextView) ViewFinder.findView(adLayout, ResourceIds.findResourceId("id", Base64DecryptUtils.decrypt(new byte[]{}, 108)), ClickAreaType.TYPE_SUMMARY);
                    ViewGroup viewGroup = (ViewGroup) ViewFinder.findView(adLayout, ResourceIds.findResourceId("id", HexDecryptUtils.decrypt(new byte[]{}, 138)), ClickAreaType.TYPE_OTHER);
                    TextView tvButton = (TextView) ViewFinder.findView(adLayout, ResourceIds.findResourceId("id", HexDecryptUtils.decrypt(new byte[]{}, 234)), ClickAreaType.TYPE_BUTTON);
                    // The five-elements view has no click area, and its taps go to openWebPage
                    // rather than the shared ad click listener.
                    MimoTemplateFiveElementsView fiveElementsView = (MimoTemplateFiveElementsView) ViewFinder.findView(adLayout, ResourceIds.findResourceId("id", Base64DecryptUtils.decrypt(new byte[]{}, 139)));
                    final SplashSkipCountDownView countdownView = (SplashSkipCountDownView) ViewFinder.findView(adLayout, ResourceIds.findResourceId("id", HexDecryptUtils.decrypt(new byte[]{}, 195)), ClickAreaType.TYPE_COUNTDOWN);
                    if (imageView != null) {
                        // Glide loads the image from the local path checked above; a missing path
                        // has already ended the call with ERROR_3000.
                        Glide.with(SplashAdController.this.container.getContext()).load(imgLocalPath).into(imageView);
                    }
                    if (tvAdLabel != null) {
                        tvAdLabel.setText(SplashAdController.this.adInfo.getAdMarkSpannable());
                    }
                    if (textView != null) {
                        textView.setText(SplashAdController.this.adInfo.getTemplateAppName());
                    }
                    if (tvDesc != null) {
                        tvDesc.setText(SplashAdController.this.adInfo.getSummary());
                    }
                    if (tvButton != null) {
                        tvButton.setText(SplashAdController.this.adInfo.getButtonName());
                        // The action button text is set first and then the button starts bouncing
                        // so it draws attention.
                        startShakeAnimation(tvButton);
                    }
                    if (countdownView != null) {
                        countdownView.setCountDown(String.valueOf(countdownSeconds));
                    }
                    if (fiveElementsView != null) {
                        fiveElementsView.setTextColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 251)));
                        fiveElementsView.a(null,
                                SplashAdController.this.adInfo.getAppDeveloper(),
                                SplashAdController.this.adInfo.getAppVersion(),
                                SplashAdController.this.adInfo.getAppPrivacy(),
                                SplashAdController.this.adInfo.getAppPermission(), true, true);
                        // The five-elements data is always filled, but the row is shown only when
                        // the ad info asks for app elements.
                        fiveElementsView.setVisibility(SplashAdController.this.adInfo.isUseAppElements() ? View.VISIBLE : View.GONE);
                        fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                            @Override
                            public void a(View view, String webUrl) {
                                openWebPage(webUrl);
                            }

                            @Override
                            public void b(View view, String webUrl) {
                                openWebPage(webUrl);
                            }
                        });
                    }
                    // Each clickable view gets its own listener instance, and all of them act the
                    // same way.
                    bindClickListener(imageView, createClickListener());
                    bindClickListener(tvAdLabel, createClickListener());
                    bindClickListener(textView, createClickListener());
                    bindClickListener(tvDesc, createClickListener());
                    bindClickListener(viewGroup, createClickListener());
                    bindClickListener(tvButton, createClickListener());
                    //---跳过
                    bindClickListener(countdownView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reportEvent(AdEvent.CLOSE);
                            onAdDismissed();
                        }
                    });
                    // This timer only refreshes the label; the ad closes when dismissRunnable
                    // runs, whatever the label shows. Once the count reaches 0 it is clamped back
                    // to 0 before each display.
                    countdownTimer.start(1000L, 1000L, new Runnable() {
                        @Override
                        public void run() {
                            if (countdownSeconds <= 0) {
                                countdownSeconds = 0;
                            }
                            if (countdownView != null) {
                                countdownView.setCountDown(String.valueOf(countdownSeconds));
                            }
                            countdownSeconds--;
                        }
                    });
                    // The fade-in starts the auto-dismiss timer. The view event and the shown
                    // callback follow only once the layout is filled without an exception.
                    showViewWithFade(SplashAdController.this.container);
                    reportEvent(AdEvent.VIEW);
                    reportShown();
                } catch (Exception e) {
                    Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 10), Base64DecryptUtils.decrypt(new byte[]{}, 150), e);
                    reportLoadError(MimoAdError.ERROR_3001);
                    if (SplashAdController.this.listener != null) {
                        SplashAdController.this.listener.onAdRenderFailed();
                    }
                }
            }
        });
    }

    /**
     * 生成回调 Listener
     */
    public final View.OnClickListener createClickListener() {
        // A click is ignored unless the click handler allows it for this area. Otherwise the click
        // is reported, handled for that area, and then the ad closes through onAdClicked.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickAreaType clickArea = ViewFinder.getClickAreaType(v);
                if (!interactor.checkClickEnabled(adInfo, clickArea)) {
                    return;
                }
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 211));
                reportEvent(AdEvent.CLICK);
                interactor.handleClickArea(adInfo, clickArea);
                onAdClicked();
            }
        };
    }

    /**
     * 淡入显示
     */
    public final void showViewWithFade(View contentView) {
        // The auto-dismiss is scheduled before the container becomes visible, so the display time
        // includes the fade-in.
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 101),
                HexDecryptUtils.decrypt(new byte[]{}, 100));
        startCountdown();
        container.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1.0f);
        alphaAnimation.setDuration(FADE_DURATION_MS);
        contentView.startAnimation(alphaAnimation);
    }

    /**
     * 释放资源
     */
    public void release() {
        // Unregisters the click handler's receivers, clears the views and drops any pending
        // auto-dismiss; no listener callback is made.
        if (interactor != null) {
            interactor.unregisterReceivers();
        }
        if (container != null) {
            container.removeAllViews();
        }
        cancelDismissTimer();
    }

    /**
     * 上报
     */
    public final void reportLoadError(MimoAdError error) {
        // The message is built from the error's code and text, and the same pair is passed to
        // onAdLoadFailed.
        String errorMessage = HexDecryptUtils.decrypt(new byte[]{}, 226) + error.ERROR_CODE + HexDecryptUtils.decrypt(new byte[]{}, 176) + error.ERROR_MSG;
        Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 173), errorMessage);
        // 加载前失败时 adInfo 尚未赋值
        if (adInfo != null) {
            AnalyticsReporter.trackAdEvent(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 204),
                    HexDecryptUtils.decrypt(new byte[]{}, 244), startTime, Base64DecryptUtils.decrypt(new byte[]{}, 88));
        }
        if (listener != null) {
            listener.onAdLoadFailed(error.ERROR_CODE, error.ERROR_MSG);
        }
    }

    public final void reportEvent(AdEvent adEvent) {
        Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 219));
        if (adEvent == AdEvent.CLICK) {
            // Only clicks carry the layout's view event info and are sent asynchronously; every
            // other event is sent with the ad info alone.
            eventReporter.reportEventAsync(adEvent, adInfo, adLayout.getViewEventInfo());
        } else {
            eventReporter.reportEvent(adEvent, adInfo);
        }
    }

    public final void cancelDismissTimer() {
        // Removing a runnable that was never posted does nothing, so this is harmless before
        // showAd or after the ad has closed.
        AppHolder.getMainHandler().removeCallbacks(dismissRunnable);
    }

    /**
     * 开启指定区域的抖动效果
     */
    public final void startShakeAnimation(View view) {
        if (view != null) {
            // A running bounce is cancelled before the animator is pointed at the new view, so two
            // animations never run at once on one animator.
            if (touchHelper != null && touchHelper.isRunning()) {
                touchHelper.cancel();
            }
            if (touchHelper == null) touchHelper = new BounceAnimator(false);
            touchHelper.animate(view);
            touchHelper.start();
        }
    }

    /************************************************广告操作回调**************************************************/
    /*
     * 广告关闭
     */
    public final void onAdDismissed() {
        Logger.logDebug(
                Base64DecryptUtils.decrypt(new byte[]{}, 28),
                HexDecryptUtils.decrypt(new byte[]{}, 88));
        // The fade-out starts before the listener is told, so the caller learns of the dismissal
        // while the container is still fading.
        fadeOutAndDismiss();
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    /*
     * 广告点击
     */
    public final void onAdClicked() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 71));
        if (listener != null) listener.onAdClick();
        // The listener sees onAdClick first and then onAdDismissed, because every allowed ad click
        // also closes the ad.
        onAdDismissed();
    }


    /**
     * 打开广告对应的落地页
     */
    public final void openWebPage(String webUrl) {
        try {
            // Empty URLs, a missing container, or no usable activity end the call quietly without
            // starting anything.
            if (TextUtils.isEmpty(webUrl) || container == null) return;
            Activity activity = ActivityUtils.findActivity(container);
            if (activity == null || ActivityUtils.isActivityInvalid(activity))
                return;
            // The ad info is cached under its id, and the same id is put into the intent for
            // WebViewActivity. FLAG_ACTIVITY_NEW_TASK starts that activity in a new task.
            AdInfoCache.put(adInfo.getId(), adInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 39), adInfo.getId());
                intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 85), webUrl);
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 102), Base64DecryptUtils.decrypt(new byte[]{}, 67));
                activity.startActivity(intent);
                Logger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 211),
                        HexDecryptUtils.decrypt(new byte[]{}, 20));
            } catch (Exception e) {
                Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 104),
                        HexDecryptUtils.decrypt(new byte[]{}, 250), e);
            }
        } catch (Exception e) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 104),
                    HexDecryptUtils.decrypt(new byte[]{}, 250), e);
        }
    }

    /*
     * 广告显示
     */
    public final void reportShown() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 137));
        // Relies on adInfo being set; it is called only from the render path, after showAd has
        // checked and assigned it.
        AnalyticsReporter.trackAdEvent(adInfo.getUpId(), adInfo, Base64DecryptUtils.decrypt(new byte[]{}, 64),
                Base64DecryptUtils.decrypt(new byte[]{}, 146), startTime, "");
        if (listener != null) listener.onAdShow();
    }

    public final void startCountdown() {
        // Posts dismissRunnable on the main handler after DISPLAY_DURATION_MS; cancelDismissTimer
        // removes it again.
        AppHolder.getMainHandler().postDelayed(dismissRunnable, DISPLAY_DURATION_MS);
    }
}
