package ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;
import ads.manager.core.source.MediationAdSource;
import app.boot.SdkManager;

@RunWith(RobolectricTestRunner.class)
public class SplashAdHelperTest {
    private final AdEventRecorder recorder = new AdEventRecorder();
    private final List<String> events = recorder.events;

    @Test
    public void splashIsShownClickedAndClosedThroughTheMediationSdk() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance3().activityOnResume(activity);
        MiMoSdkInitializer.getInstance().initSdk("app-1", null);
        ShadowLooper.idleMainLooper();
        MediationAdSource source = new MediationAdSource();
        source.init(activity);
        AdInfo.observer = recorder;
        AdInfo adInfo = new AdInfo();

        // AdSource.openAD picks the agent by hidden type names, and AdManager2's host finds its layout by
        // hidden names: start at the splash agent, with a host that puts the splash over the activity.
        final ViewGroup[] shown = new ViewGroup[1];
        source.baseSplashAgent.dispatchEvent(adInfo, new ActivityHost() {
            @Override
            public Activity getActivity() {
                return activity;
            }

            @Override
            public void bindView(View view, String format) {
                shown[0] = (ViewGroup) view;
                activity.addContentView(view, new FrameLayout.LayoutParams(-1, -1));
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(AdInfo.STATUS_OPENED, adInfo.getStatus());

        ViewGroup splash = (ViewGroup) shown[0].getChildAt(0);
        splash.getChildAt(0).performClick();
        splash.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(events.toString(), events.contains("CLICK"));
        assertTrue(events.toString(), events.contains("closed"));
        assertEquals(AdInfo.STATUS_CLOSED, adInfo.getStatus());
        assertEquals(null, shown[0].getParent());
    }
}
