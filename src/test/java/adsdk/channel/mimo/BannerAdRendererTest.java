package adsdk.channel.mimo;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import ad.feed.MiMoSdkInitializer;
import ads.manager.core.AdInfo;
import ads.manager.core.AdManager2;
import ads.manager.core.GameActivity;
import ads.manager.core.source.MediationAdSource;
import app.boot.SdkManager;

@RunWith(RobolectricTestRunner.class)
public class BannerAdRendererTest {

    @Test
    public void loadedMediationBannerIsShown() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        SdkManager.getInstance3().activityOnResume(activity);
        MiMoSdkInitializer.getInstance().initSdk("app-1", null);
        ShadowLooper.idleMainLooper();
        MediationAdSource source = new MediationAdSource();
        source.init(activity);
        AdInfo adInfo = new AdInfo();

        // AdManager2 starts the load; AdSource routes by hidden type names: start at the banner agent.
        adInfo.onLoadStart();
        source.baseBannerAgent.onLeave(adInfo);
        source.baseBannerAgent.onClick(adInfo, AdManager2.getInstance().createCallback(adInfo));
        ShadowLooper.idleMainLooper();

        assertEquals(adInfo.getFailMessage(), AdInfo.STATUS_OPENED, adInfo.getStatus());
    }
}
