package app.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.reyun.tracking.utils.az;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.platform.common.sdk.AdSdkRegistry;
import app.core.platform.common.sdk.AppInitHelper;
import app.core.platform.common.sdk.module.SdkModule;
import app.sdk.analytics.TrackingAnalyticsAdapter;
import app.startup.ModuleLifecycleAdapter;

@RunWith(RobolectricTestRunner.class)
public class SdkApplicationTest {

    public static class SplashActivity extends Activity {
    }

    @Test
    public void applicationStartsSdkAndDispatchesToModuleSlots() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SdkApplication);
        assertTrue(IntentRouter.attached);
        assertTrue(IntentRouter.appCreated);
        assertSame(app, AppInitHelper.Holder.application);
        assertSame(app, SdkManager.getInstance().getApplication());
        assertTrue(AdSdkRegistry.firstSdk != null && AdSdkRegistry.thirdSdk != null && AdSdkRegistry.fourthSdk != null);
        assertTrue(AdSdkRegistry.analyticsDelegate instanceof TrackingAnalyticsAdapter);
        assertTrue(AdSdkRegistry.activityHandler instanceof ModuleLifecycleAdapter);

        // device and app info, from the context the start handed on
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "2.3.1";
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("channel", "store7");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(app.getPackageName(), az.hDYwCXmDxPUj());
        assertEquals("2.3.1", az.qIHnbbnzQwdlH());
        assertEquals("store7", az.MNusy());
        assertEquals(1, az.rEMJ());
        assertTrue(az.nxDSFV() != null);

        final List<String> calls = new ArrayList<String>();
        final int[] status = {0};
        AdSdkRegistry.fifthSdk = new SdkModule() {
            @Override
            public void onInit(Context context) {
                calls.add("init");
            }

            @Override
            public void onCreate(Activity activity) {
                calls.add("create " + activity.getClass().getSimpleName());
            }

            @Override
            public void onResume(Activity activity) {
                calls.add("resume " + activity.getClass().getSimpleName());
            }
        };
        SdkManager.getInstance3().addInitListener(new SdkManager.InitListener() {
            @Override
            public void onStatus(int s) {
                status[0] = s;
            }
        });
        IntentRouter.init(app, new ClientConfig.Builder().build());
        assertTrue(SdkManager.getInstance().isInitDone());
        assertEquals(SdkManager.STATUS_INIT_DONE, status[0]);

        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // the shipped block list keeps the splash screen out of the dispatch
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(Arrays.asList("init", "create Activity", "resume Activity"), calls);
        assertSame(game, SdkManager.getInstance().getCurrentActivity());
    }
}
