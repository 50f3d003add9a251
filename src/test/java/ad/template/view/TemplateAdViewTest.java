package ad.template.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import adview.sdk.core.ui.widget.web.template.TemplateView;
import app.sdk.device.AppHolder;

@RunWith(RobolectricTestRunner.class)
public class TemplateAdViewTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void h5TemplateAdIsShownAndItsJsCallbacksClickAndCloseIt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppHolder.appContext = activity.getApplication();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        BaseAdInfo ad = GsonHolder.b().fromJson("{id:5, upId:'t5', h5Template:'<html><body>ad</body></html>',"
                + " landingPageUrl:'http://127.0.0.1:1/landing', viewMonitorUrls:['http://127.0.0.1:1/view'],"
                + " clickMonitorUrls:['http://127.0.0.1:1/click']}", BaseAdInfo.class);

        TemplateAdLoader loader = new TemplateAdLoader();
        loader.handleAdLoaded(ad);
        loader.renderAd(container, new TemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
                calls.add("show");
            }

            @Override
            public void onAdClick() {
                calls.add("click");
            }

            @Override
            public void onAdDismissed() {
                calls.add("dismissed");
            }

            @Override
            public void onAdRenderFailed(int code, String message) {
                calls.add("failed");
            }
        });
        ShadowLooper.idleMainLooper();
        TemplateView view = (TemplateView) container.getChildAt(0);
        // The page's script calls the bridge.
        view.bridge.onClick("button");
        view.bridge.onClose();
        ShadowLooper.idleMainLooper();

        assertEquals("[show, click, dismissed]", calls.toString());
        assertEquals(0, container.getChildCount());
        // The show and the click go to the ad's monitor URLs.
        List<String> monitors = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 5000;
        while (monitors.size() < 2 && System.currentTimeMillis() < deadline) {
            monitors.clear();
            for (Action action : new ArrayList<>(Analytics.getInstance(activity).getTracker(loader.adViewHolder.eventReporter.trackerId).getActions())) {
                monitors.addAll(((AdAction) action).getAdMonitors());
            }
            Thread.sleep(50);
        }
        assertTrue(monitors.toString(), monitors.contains("http://127.0.0.1:1/view"));
        boolean clickSent = false;
        for (String url : monitors) {
            clickSent |= url.startsWith("http://127.0.0.1:1/click");
        }
        assertTrue(monitors.toString(), clickSent);
    }
}
