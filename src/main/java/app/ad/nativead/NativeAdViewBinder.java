/*
 * Connects one ad view to click and exposure reporting for the BaseAdInfo set through setAdInfo.
 * bind stores the view and interaction listener, installs a click handler and posts an
 * ExposureChecker on a main-looper Handler. When the checker fires, the top activity is recorded
 * on the ad and a VIEW event is reported before the listener's onAdShow. Clicks report a CLICK
 * event, pass the ad to the AdClickHandler and then call onAdClick. release unregisters the click
 * handler's receivers and removes the posted checker.
 */
package app.ad.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;

import app.ad.lifecycle.ActivityStack;
import app.sdk.device.Logger;
import app.sdk.device.AppHolder;
import ui.ad.ExposureChecker;
import app.ads.monitor.AdMonitorReporter;
import ad.click.handler.AdClickHandler;

public class NativeAdViewBinder {

    public BaseAdInfo adInfo;
    public AdMonitorReporter<BaseAdInfo> eventReporter;
    public NativeAd.NativeAdInteractionListener interactionListener;
    public AdClickHandler<BaseAdInfo> exposureMonitor;
    public Handler handler;
    public View adView;
    public ExposureChecker exposureChecker;

    public NativeAdViewBinder() {
        Context context = AppHolder.getAppContext();
        eventReporter = new AdMonitorReporter<>(context, Base64DecryptUtils.decrypt(new byte[]{}, 55));
        exposureMonitor = new AdClickHandler<>(context, eventReporter);
        // Tied to the main looper, so the posted exposure check runs on the UI thread that owns
        // the view.
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Call after setAdInfo; otherwise click and show events are reported with a null adInfo.
     */
    public void bind(View adView, NativeAd.NativeAdInteractionListener interactionListener) {
        this.adView = adView;
        this.interactionListener = interactionListener;
        attachClickListener();
        // Posted to the main handler; calls back once the view counts as shown.
        exposureChecker = new ExposureChecker(handler, adView, new ExposureChecker.OnAdShowListener() {
            @Override
            public void onAdShow() {
                if (adInfo != null) {
                    // Recorded just before the VIEW event so the report carries the activity on
                    // top at the moment of exposure.
                    adInfo.setLaunchActivity(ActivityStack.getInstance().getTopActivity());
                }
                reportShown();
            }
        });
        handler.removeCallbacks(exposureChecker);
        handler.post(exposureChecker);
    }

    public void setAdInfo(BaseAdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public void release() {
        // Can run before bind: exposureChecker is still null then and is skipped.
        if (exposureMonitor != null) {
            exposureMonitor.unregisterReceivers();
        }
        if (exposureChecker != null) {
            handler.removeCallbacks(exposureChecker);
        }
    }

    public final void attachClickListener() {
        // Without a view there is nothing to click, so no listener is installed.
        if (adView == null) {
            return;
        }
        adView.requestFocus();
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click runs in a fixed order: the CLICK event through the reporter, then the
                // click handler, then the app's listener.
                reportEvent(AdEvent.CLICK);
                exposureMonitor.reportClick(adInfo);
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }
        });
    }

    public final void reportShown() {
        reportEvent(AdEvent.VIEW);
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    public final void reportEvent(AdEvent event) {
        // Logs the event's name and value, then forwards the event with whatever adInfo is
        // current.
        Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 119), new Object[]{HexDecryptUtils.decrypt(new byte[]{}, 224), event.name(), HexDecryptUtils.decrypt(new byte[]{}, 127), event.value()});
        eventReporter.reportEvent(event, adInfo);
    }
}
