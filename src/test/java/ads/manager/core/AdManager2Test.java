package ads.manager.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.boot.SdkManager;
import app.sdk.ad.manager.AdEventContent;
import app.sdk.ad.manager.AdEventType;
import ui.ad.view.NativeAdView;

@RunWith(RobolectricTestRunner.class)
public class AdManager2Test {

    private final List<String> events = new ArrayList<String>();
    private Activity activity;
    private AdManager2 adManager;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        SdkManager.getInstance3().activityOnResume(activity);
        adManager = AdManager2.getInstance();
        adManager.adRequests.clear();
        adManager.sources.clear();
        AdManager3.getManager().activityOnResume(activity);
        AdManager3.getManager().applicationAttachBaseContext(app, app);
        AdManager3.getManager().registerEventListener(new AdManager3.AdEventListener() {
            @Override
            public void onAdClosed(AdInfo adInfo) {
                events.add("closed " + adInfo.getId());
            }

            @Override
            public void onAdStarted(AdInfo adInfo) {
                events.add("started " + adInfo.getId());
            }

            @Override
            public void onAdStateChanged(AdInfo adInfo, int state) {
                events.add("state " + adInfo.getId() + " " + state);
            }

            @Override
            public void onAdEvent(AdInfo adInfo, AdEventType eventType, AdEventContent eventContent) {
                if (eventType != AdEventType.TRACK) {
                    events.add(eventType + " " + (adInfo != null ? adInfo.getId() : -1));
                }
            }
        });
    }

    @Test
    public void requestWithUnroutedTypeFailsThenClosedRequestIsReleased() {
        adManager.loadAd("{\"id\":\"5\",\"h124\":\"5\",\"source\":\"native\",\"format\":\"f\",\"adType\":\"other\",\"label\":\"scene\"}");
        ShadowLooper.idleMainLooper();
        AdInfo request = adManager.getRequestById(5);
        assertNotNull(request);
        assertEquals(AdInfo.STATUS_FAILED, request.getStatus());

        adManager.closeRequest("{\"h124\":\"5\"}");
        ShadowLooper.idleMainLooper();

        assertNull(adManager.getRequestById(5));
        assertEquals(AdInfo.STATUS_RELEASED, request.getStatus());
        assertTrue(events.toString(), events.contains("state 5 " + AdInfo.LOADING));
        assertTrue(events.toString(), events.contains("closed 5"));
    }

    @Test
    public void nativeAdIsShownInThePickedViewClickedAndClosed() {
        adManager.loadAd("{\"id\":\"7\",\"h124\":\"7\",\"source\":\"native\",\"format\":\"b203\",\"adType\":\"b167\","
                + "\"openType\":\"h117\",\"templateType\":\"0\",\"label\":\"scene\",\"unitId\":\"u1\"}");
        ShadowLooper.idleMainLooper();
        AdInfo request = adManager.getRequestById(7);

        // what the native source hands over when the ad SDK has loaded the ad
        NativeAdView data = new NativeAdView(activity, request);
        data.setTitle("Title");
        data.setHeadline("Install");
        data.setVideoUrl("Description");
        data.setThumbnail(Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888));
        request.onCached(data);
        assertEquals(AdInfo.STATUS_LOADED, request.getStatus());

        adManager.showAdForKey("{\"h124\":\"7\",\"format\":\"b251\",\"adType\":\"b167\",\"openType\":\"h117\",\"templateType\":\"0\",\"style\":\"s\"}");
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        View adView = NativeAdProxy.getInstance().bridge.getBaseNativeViewById(7) instanceof View
                ? (View) NativeAdProxy.getInstance().bridge.getBaseNativeViewById(7) : null;
        assertTrue(adView instanceof adsdk.core.ads.view.nativead.NativeAdView);
        assertNotNull(adView.getParent());
        assertTrue(((ViewGroup) adView.getParent()).getContext() == activity);
        assertEquals("Install", ((android.widget.TextView) adView.findViewById(com.xdppp.mi.R.id.uih)).getText().toString());
        assertTrue(events.toString(), events.contains("started 7"));

        NativeAdProxy.getInstance().fireEvent(7);
        assertTrue(events.toString(), events.contains("CLICK 7"));

        adManager.closeRequest("{\"h124\":\"7\"}");
        ShadowLooper.idleMainLooper();
        assertNull(adView.getParent());
        assertTrue(events.toString(), events.contains("closed 7"));
    }

    @Test
    public void adViewInAnotherContainerIsMovedIntoTheAdLayout() {
        FrameLayout previous = new FrameLayout(activity);
        new FrameLayout(activity).addView(previous);
        View view = new View(activity);
        previous.addView(view);
        FrameLayout layout = new FrameLayout(activity);

        adManager.attachView(view, "f", layout);

        assertSame(layout, view.getParent());
    }

    @Test
    public void scenariosLedByAnUnknownRequestShowNothing() {
        String separator = com.android.lib.string.decrypt.HexDecryptUtils.decrypt(new byte[]{-73}, 148);
        adManager.showAdForKey("{\"h124\":\"99\"}" + separator + "{\"h124\":\"98\"}");
        ShadowLooper.idleMainLooper();
        assertTrue(events.toString(), events.isEmpty());
    }

    @Test
    public void sixLoadsWithNoAnswerAreReportedAndTheWindowStartsAgain() {
        AdEventTracker tracker = new AdEventTracker();
        for (int i = 0; i < 5; i++) {
            tracker.trackEvent("f");
        }
        assertEquals(5, tracker.pendingCount);
        tracker.trackEvent("f");
        assertEquals(0, tracker.pendingCount);
        assertEquals(0, tracker.slotIndex);
    }
}
