/*
 * Renders an HTML template ad into a caller-supplied container and passes the template's user
 * actions on to the host listener and to event reporting. renderAd stores the ad, container,
 * listener and load time in public fields, then on the main thread builds a TemplateView, checks
 * the ad and its template, wires in the callback from createCallback, loads the template, attaches
 * it and calls reportShow. The callback's dismiss, click, privacy and permission paths read those
 * same fields through reportAdEvent, clickHandler and openWebPage, so renderAd has to run before
 * any of them. destroy unregisters the click handler's receivers and empties the container.
 */
package ad.template.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import adview.sdk.core.ui.widget.web.template.TemplateView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import app.ad.lifecycle.ActivityStack;
import app.sdk.ads.core.internal.info.AdInfoCache;
import app.sdk.device.ActivityUtils;
import app.sdk.device.AppHolder;
import app.sdk.device.Logger;
import app.sdk.device.ThreadUtils;
import app.analytics.AnalyticsReporter;
import ad.click.handler.AdClickHandler;
import app.ads.monitor.AdMonitorReporter;

/**
 * 专用模板广告渲染控制器
 */
public class TemplateAdView {
    /**
     * Current ad, replaced on every renderAd call and read by each callback and reporting method.
     */
    public BaseAdInfo adInfo;
    public TemplateView templateController;
    public TemplateAd.TemplateAdInteractionListener adListener;
    public ViewGroup container;
    /**
     * Wall-clock milliseconds taken at the start of renderAd, passed to AnalyticsReporter for both
     * show and render-failure tracking.
     */
    public long loadTime;

    public AdMonitorReporter<BaseAdInfo> eventReporter;
    public AdClickHandler<BaseAdInfo> clickHandler;

    public TemplateAdView() {

        Context context = AppHolder.getAppContext();

        // Built on the application context rather than an Activity, and the same reporter instance
        // is handed to the click handler below, so view, close and click reporting share one
        // reporter.
        eventReporter = new AdMonitorReporter<BaseAdInfo>(context, Base64DecryptUtils.decrypt(new byte[]{}, 70));

        clickHandler = new AdClickHandler<BaseAdInfo>(context, eventReporter);

    }

    /**
     * 渲染模板广告
     */
    public void renderAd(BaseAdInfo adInfo, ViewGroup container, TemplateAd.TemplateAdInteractionListener listener) {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 62),
                HexDecryptUtils.decrypt(new byte[]{}, 68));

        // Taken on the calling thread before the main-thread hop, so it covers the time spent
        // waiting to render.
        loadTime = System.currentTimeMillis();

        this.container = container;
        this.adInfo = adInfo;
        if (adInfo != null) {
            // Records whichever activity is on top of the stack at call time, not when the posted
            // render actually runs.
            this.adInfo.setLaunchActivity(ActivityStack.getInstance().getTopActivity());
        }
        this.adListener = listener;
        //在主线程更新UI
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Clearing first means rendering again into the same container leaves only the
                    // newest template view.
                    TemplateAdView.this.container.removeAllViews();

                    // The field is replaced on every run, including runs that then fail validation
                    // below.
                    templateController = new TemplateView(AppHolder.getAppContext());

                    if (adInfo == null) {
                        Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 165),
                                Base64DecryptUtils.decrypt(new byte[]{}, 130));
                        notifyRenderError(MimoAdError.ERROR_3008);
                        return;
                    }

                    // A null or empty template string gets the same ERROR_3008 as a missing ad.
                    if (TextUtils.isEmpty(adInfo.getH5Template())) {
                        Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{
                                97, 119, 53, 106, 69, 51, 56, 101, 97, 103, 57, 97, 69, 49, 65, 47, 85, 83, 86, 88, 79, 70, 81, 52, 88, 83, 56, 61, 10
                        }, 63), HexDecryptUtils.decrypt(new byte[]{}, 54));
                        notifyRenderError(MimoAdError.ERROR_3008);
                        return;
                    }

                    // Set before loadTemplate so that events raised while the template loads
                    // already reach this class.
                    templateController.setTemplateUIControllerAdListener(createCallback());

                    templateController.loadTemplate(adInfo.getH5Template());

                    TemplateAdView.this.container.addView(templateController);

                    // Reached only after addView succeeds, so a show is reported only for an ad
                    // that was attached.
                    reportShow();
                } catch (Exception e) {
                    // Exceptions skip notifyRenderError, so the listener gets ERROR_3001 with no
                    // analytics tracking of the failure.
                    Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 10),
                            HexDecryptUtils.decrypt(new byte[]{}, 143), e);
                    if (adListener != null) {
                        adListener.onAdRenderFailed(MimoAdError.ERROR_3001.ERROR_CODE, MimoAdError.ERROR_3001.ERROR_MSG);
                    }
                }
            }
        });
    }

    /**
     * Builds the bridge that TemplateView calls on user actions; each method reads the current
     * adInfo, container and adListener fields rather than values captured at creation.
     */
    public final TemplateAdCallback createCallback() {
        return new TemplateAdCallback() {
            @Override
            public void onDismiss() {
                // Only the view removal is posted to the main thread; onAdDismissed below runs
                // right away on the calling thread, so the listener may be notified before the
                // view is gone.
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(templateController);
                        templateController = null;
                        // CLOSE takes the non-click branch of reportAdEvent, which does not touch
                        // templateController, so clearing the field first is fine here.
                        reportAdEvent(AdEvent.CLOSE);
                    }
                });
                //页面关闭回调
                if (adListener != null) {
                    adListener.onAdDismissed();
                }
            }

            @Override
            public void onClick(String clickArea) {
                //点击事件处理
                ClickAreaType clickAreaType = ClickAreaType.typeOf(clickArea);
                // A click rejected by the handler produces no click handling, no report and no
                // listener callback.
                if (!clickHandler.checkClickEnabled(adInfo, clickAreaType)) {
                    return;
                }
                //处理点击区域
                clickHandler.handleClickArea(adInfo, clickAreaType);
                //上报点击事件
                reportAdEvent(AdEvent.CLICK);
                //点击回调
                if (adListener != null) {
                    adListener.onAdClick();
                }
            }

            @Override
            public void onPrivacy() {
                // Privacy and permission links share openWebPage, which quietly ignores an empty
                // URL.
                openWebPage(adInfo.getAppPrivacy());
            }

            @Override
            public void onPermission() {
                openWebPage(adInfo.getAppPermission());
            }
        };
    }

    /**
     * 拉起H5页面
     */
    public final void openWebPage(String pageUrl) {
        // Returns with no effect on an empty URL, a missing container or an unusable host
        // activity; any exception is logged and swallowed.
        try {
            if (TextUtils.isEmpty(pageUrl)) {
                return;
            }

            if (container == null) {
                return;
            }

            final Activity activityContext = ActivityUtils.findActivity(container);
            if (activityContext == null || ActivityUtils.isActivityInvalid(activityContext)) {
                return;
            }
            // The ad is cached under its id, and that same id is put into the intent below.
            AdInfoCache.put(adInfo.getId(), adInfo);
            Intent intent = new Intent(activityContext, WebViewActivity.class);
            // NEW_TASK starts the web page activity in a new task rather than on the host's back
            // stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 194), adInfo.getId());
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 196), pageUrl);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 120),
                    HexDecryptUtils.decrypt(new byte[]{}, 215));
            activityContext.startActivity(intent);

            Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 32),
                    HexDecryptUtils.decrypt(new byte[]{}, 14));
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 243),
                    Base64DecryptUtils.decrypt(new byte[]{}, 37), e);
        }
    }

    /**
     * 广告渲染失败回调
     */
    public final void notifyRenderError(MimoAdError adError) {
        String message = Base64DecryptUtils.decrypt(new byte[]{}, 154) + adError.ERROR_CODE
                + HexDecryptUtils.decrypt(new byte[]{}, 125) + adError.ERROR_MSG;
        Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 36), message);

        // Tracking needs adInfo, but the listener below is notified even when the ad is null, as
        // in the ERROR_3008 path.
        if (adInfo != null) {
            AnalyticsReporter.trackAdEvent(adInfo.getUpId(), adInfo,
                    Base64DecryptUtils.decrypt(new byte[]{}, 94),
                    Base64DecryptUtils.decrypt(new byte[]{}, 155), loadTime,
                    Base64DecryptUtils.decrypt(new byte[]{}, 134));
        }

        if (adListener != null) {
            adListener.onAdRenderFailed(adError.ERROR_CODE, adError.ERROR_MSG);
        }
    }

    /**
     * 广告展示上报事件
     */
    public final void reportShow() {
        // Reports the VIEW event, tracks the show with loadTime, then tells the listener; it
        // assumes adInfo is set, which renderAd checks before calling.
        Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 125),
                Base64DecryptUtils.decrypt(new byte[]{}, 24));

        //展示事件
        reportAdEvent(AdEvent.VIEW);
        //上报事件
        AnalyticsReporter.trackAdEvent(adInfo.getUpId(), adInfo,
                Base64DecryptUtils.decrypt(new byte[]{}, 148),
                HexDecryptUtils.decrypt(new byte[]{}, 132), loadTime, "");
        //回调
        if (adListener != null) {
            adListener.onAdShow();
        }
    }

    /**
     * 上报事件
     */
    public final void reportAdEvent(AdEvent adEvent) {
        if (eventReporter == null) {
            return;
        }
        // Clicks are sent asynchronously along with the template view's event info; every other
        // event goes through the synchronous reportEvent with the ad alone.
        if (adEvent == AdEvent.CLICK) {
            eventReporter.reportEventAsync(adEvent, adInfo, templateController.getViewEventInfo());
        } else {
            eventReporter.reportEvent(adEvent, adInfo);
        }
    }

    /**
     * 销毁广告
     */
    public void destroy() {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 160),
                HexDecryptUtils.decrypt(new byte[]{}, 207));
        // Unregisters the click handler's receivers and empties the container; the ad and listener
        // fields are left as they are.
        if (clickHandler != null) {
            clickHandler.unregisterReceivers();
        }
        //销毁View
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * Actions raised by the template view, implemented by createCallback and registered with
     * setTemplateUIControllerAdListener during renderAd.
     */
    public interface TemplateAdCallback {
        /**
         * 点击事件处理
         */
        void onClick(String clickArea);

        /**
         * 点击关闭
         */
        void onDismiss();

        /**
         * 查看隐私协议
         */
        void onPrivacy();

        /**
         * 查看广告权限
         */
        void onPermission();
    }
}
