/*
 * Base for the ad trackers. It holds the application context, the Analytics instance and the
 * tracker id. It builds AdAction objects carrying app and ad parameters and sends them through the
 * tracker named by trackerId. Subclasses call newAdAction and then track2 from a background
 * executor.
 */
package app.ads.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Actions;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import app.sdk.device.DeviceInfoProvider.AppProvider;

public class BannerAdRenderer {
    public Context context;
    public String trackerId;
    public Analytics analytics;
    public String actionName;

    public BannerAdRenderer(Context context, String trackerId) {
        // Keeps the application context so the long-lived tracker does not hold an Activity;
        // Analytics.getInstance still receives the context as passed.
        this.context = context.getApplicationContext();
        this.analytics = Analytics.getInstance(context);
        this.trackerId = trackerId;
    }

    /**
     * Parameters are added in a fixed order. First come the common app parameters, then six
     * TrackingIds fields when trackingIds is non-null (viewType and videoType are not sent). Next
     * comes the event name, and last adPassBack, only when it is non-empty. An empty actionName
     * switches to the one-argument factory keyed by the event name alone.
     */
    public AdAction newAdAction(String actionName, AdEvent adEvent, TrackingIds trackingIds,
            String adPassBack) {
        AdAction adAction;
        if (TextUtils.isEmpty(actionName)) {
            adAction = Actions.newAdAction(adEvent.name());
        } else {
            adAction = Actions.newAdAction(actionName, adEvent.name());
        }
        addCommonParams(adAction);
        if (trackingIds != null) {
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[] {}, 69),
                    trackingIds.adType);
            adAction.addParam(HexDecryptUtils.decrypt(new byte[] {}, 155),
                    trackingIds.positionType);
            adAction.addParam(HexDecryptUtils.decrypt(new byte[] {}, 79),
                    trackingIds.slotType);
            adAction.addParam(HexDecryptUtils.decrypt(new byte[] {}, 224),
                    trackingIds.styleType);
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[] {}, 253),
                    trackingIds.sourceType);
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[] {}, 149),
                    trackingIds.sceneType);
        }

        adAction.addParam(HexDecryptUtils.decrypt(new byte[] {}, 147),
                adEvent.name());
        if (!TextUtils.isEmpty(adPassBack)) {
            adAction.addParam(Base64DecryptUtils.decrypt(new byte[] {}, 189),
                    adPassBack);
        }

        return adAction;
    }

    /**
     * Adds the version name, package name, version code, AppProvider's package name and the
     * current time in milliseconds, all read fresh on each call.
     */
    public void addCommonParams(Action action) {
        String packageName = context.getPackageName();
        String version = AppProvider.getAppVersionName(context);
        action.addParam(Base64DecryptUtils.decrypt(new byte[] {}, 117), version)
                .addParam(Base64DecryptUtils.decrypt(new byte[] {}, 134), packageName)
                .addParam(HexDecryptUtils.decrypt(new byte[] {}, 206),
                        AppProvider.getVersionCode(context))
                .addParam(HexDecryptUtils.decrypt(new byte[] {}, 43),
                        AppProvider.getPackageName(context))
                .addParam(Base64DecryptUtils.decrypt(new byte[] {}, 244),
                        System.currentTimeMillis());
    }

    /**
     * Looks the tracker up by trackerId on every send instead of caching it.
     */
    public void track2(AdAction adAction) {
        analytics.getTracker(trackerId).track(
                Base64DecryptUtils.decrypt(new byte[] {}, 68), adAction);
    }
}
