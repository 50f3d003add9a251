package adsdk.internal.core.common.base.template.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.FeedAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.sdk.device.AppHolder;

@RunWith(RobolectricTestRunner.class)
public class BannerAdRendererTest {

    @Test
    public void feedVideoIsShownTrackedAndItsClickReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.appContext = app;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        BaseAdInfo ad = GsonHolder.b().fromJson("{id:5, upId:'feed', videoUrl:'http://127.0.0.1/v.mp4',"
                + " viewMonitorUrls:['http://127.0.0.1/view'], clickMonitorUrls:['http://127.0.0.1/click'],"
                + " landingPageUrl:'http://127.0.0.1/lp'}", BaseAdInfo.class);
        final List<String> calls = new ArrayList<>();
        BannerAdRenderer renderer = new BannerAdRenderer();
        View adView = renderer.createView(ad);
        assertNotNull(adView);
        container.addView(adView);
        renderer.show(activity, container, ad, new FeedAd.FeedInteractionListener() {
            public void onRenderFail(int code, String message) {
                calls.add("fail");
            }

            public void onAdClosed() {
                calls.add("closed");
            }

            public void onAdClick() {
                calls.add("click");
            }

            public void onAdShow() {
                calls.add("show");
            }

            public void onVideoStart() {
            }

            public void onVideoPause() {
            }

            public void onVideoResume() {
            }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(calls.contains("show"));

        renderer.videoView.getChildAt(0).performClick();
        assertTrue(calls.contains("click"));

        List<String> monitors = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 5000;
        while (monitors.size() < 2 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            monitors.clear();
            for (Action action : new ArrayList<>(Analytics.getInstance(app).getTracker("h14").getActions())) {
                if (action instanceof AdAction && ((AdAction) action).getAdMonitors() != null) {
                    monitors.addAll(((AdAction) action).getAdMonitors());
                }
            }
        }
        assertTrue(monitors.contains("http://127.0.0.1/view"));
        assertTrue(monitors.contains("http://127.0.0.1/click"));
    }
}
