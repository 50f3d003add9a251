package ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.manager.core.AdInfo;
import ads.manager.core.source.MediationAdSource;
import app.boot.SdkManager;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdManagerTest {
    private final AdEventRecorder recorder = new AdEventRecorder();
    private final List<String> events = recorder.events;

    @Test
    public void fullScreenInterstitialIsLoadedShownClickedAndClosedThroughTheMediationSdk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance3().activityOnResume(activity);
        MiMoSdkInitializer.getInstance().initSdk("app-1", null);
        ShadowLooper.idleMainLooper();
        MediationAdSource source = new MediationAdSource();
        source.init(activity);
        AdInfo.observer = recorder;
        AdInfo adInfo = new AdInfo();

        // AdSource.loadAD/openAD pick the agent by hidden type names: start at the interstitial agent.
        source.baseIntersitialAgent.onPause(adInfo);
        ShadowLooper.idleMainLooper();
        assertEquals(AdInfo.STATUS_LOADED, adInfo.getStatus());

        source.baseIntersitialAgent.onLoad(adInfo);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(AdInfo.STATUS_OPENED, adInfo.getStatus());

        Dialog screen = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
        ViewGroup ad = (ViewGroup) content.getChildAt(0);
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(events.toString(), events.contains("CLICK"));
        assertTrue(events.toString(), events.contains("completed"));
        assertTrue(events.toString(), events.contains("closed"));
        assertEquals(AdInfo.STATUS_CLOSED, adInfo.getStatus());
    }
}
