/*
 * Sends bare ad events with an optional pass-back value on the shared executor, with no monitor
 * URLs or TrackingIds, so only the common parameters, the event name and a non-empty adPassBack
 * are attached.
 */
package app.ads.monitor;

import android.content.Context;

import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.xiaomi.analytics.AdAction;

import app.sdk.device.ThreadUtils;

public class SimpleAdTracker extends BannerAdRenderer {
    public SimpleAdTracker(Context context, String trackerId) {
        super(context, trackerId);
    }

    public void trackAsync(final AdEvent adEvent, final String adPassBack) {
        ThreadUtils.executor.execute(new Runnable() {

            @Override
            public void run() {
                AdAction action = newAdAction(actionName, adEvent, null, adPassBack);
                track2(action);
            }
        });
    }
}
