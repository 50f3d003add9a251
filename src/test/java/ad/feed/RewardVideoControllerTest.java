package ad.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import ads.manager.core.AdInfo;
import app.boot.SdkManager;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoControllerTest {
    private final AdEventRecorder recorder = new AdEventRecorder();
    private final List<String> events = recorder.events;

    @Test
    public void rewardVideoIsLoadedShownRewardedAndClosedThroughTheMediationSdk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance3().activityOnResume(activity);
        final boolean[] ready = new boolean[1];
        MiMoSdkInitializer.getInstance().initSdk("app-1", new MiMoSdkInitializer.SuccessListener() {
            @Override
            public void onSuccess() {
                ready[0] = true;
            }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(ready[0]);

        AdInfo.observer = recorder;
        AdInfo adInfo = new AdInfo();
        RewardVideoController controller = new RewardVideoController();
        controller.loadAd(adInfo);
        ShadowLooper.idleMainLooper();
        assertEquals(AdInfo.STATUS_LOADED, adInfo.getStatus());

        controller.showAd(adInfo, null);
        ShadowLooper.idleMainLooper();
        assertEquals(AdInfo.STATUS_OPENED, adInfo.getStatus());
        // The video plays to its end, then the player is closed.
        ShadowLooper.idleMainLooper(MMRewardVideoAd.VIDEO_MS, TimeUnit.MILLISECONDS);
        Dialog screen = ShadowDialog.getLatestDialog();
        screen.dismiss();
        ShadowLooper.idleMainLooper();

        assertTrue(events.toString(), events.contains("REWARD"));
        assertTrue(events.toString(), events.contains("closed"));
        assertEquals(AdInfo.STATUS_CLOSED, adInfo.getStatus());
    }

    @Test
    public void aFailedMediationInitStillAnswersItsCallerAndASecondTryInitializes() {
        final boolean[] called = new boolean[1];
        MiMoSdkInitializer.SuccessListener listener = new MiMoSdkInitializer.SuccessListener() {
            @Override
            public void onSuccess() {
                called[0] = true;
            }
        };
        MiMoSdkInitializer initializer = new MiMoSdkInitializer();
        initializer.initSdk("", listener);
        ShadowLooper.idleMainLooper();
        assertTrue(called[0]);
        assertFalse(initializer.isInitialized());

        // a second try that succeeds is answered and leaves the SDK initialized
        called[0] = false;
        initializer.initSdk("app-1", listener);
        ShadowLooper.idleMainLooper();
        assertTrue(called[0]);
        assertTrue(initializer.isInitialized());
    }
}
