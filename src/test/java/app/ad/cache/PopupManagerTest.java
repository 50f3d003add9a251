package app.ad.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.ad.download.popup.DialogAdPopup;
import app.ad.lifecycle.ActivityStack;
import app.sdk.device.AppHolder;
import app.sdk.device.DeviceInfoProvider.AppProvider;

@RunWith(RobolectricTestRunner.class)
public class PopupManagerTest {
    private static final String PKG = "com.example.installed";

    @Test
    public void installOfADownloadedAdShowsTheOpenAppPopupAndOpensTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHolder.appContext = app;
        // The window service is looked up under a hidden name; give the screen size the lookup would cache.
        AppProvider.minScreenSize = 1080;
        ActivityStack.getInstance().register(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getWindow().getDecorView().getViewRootImpl().windowFocusChanged(true);
        ShadowLooper.idleMainLooper();

        BaseAdInfo ad = GsonHolder.b().fromJson("{id:9, upId:'u9', packageName:'" + PKG + "', popupActivate:true,"
                + " deeplink:'installed://home', parameters:{popScene:'1'}}", BaseAdInfo.class);
        ad.setDownloadStartTime(System.currentTimeMillis());
        // The manager is one per process: give it this test's application (the SDK's start may have made it).
        PopupManager.getInstance().records = new ad.click.handler.BannerAdRenderer(app);
        PopupManager.getInstance().addAd(ad);

        // The app gets installed, with an activity for its deeplink.
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent deeplink = new Intent(Intent.ACTION_VIEW, Uri.parse("installed://home"));
        deeplink.setPackage(PKG);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = PKG;
        resolve.activityInfo.name = PKG + ".Home";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(deeplink, resolve);
        // The started SDK registers its install receiver on its executor; the broadcast takes the registration's
        // action and data scheme (hidden names, as the stand-in's tokens).
        Intent added = new Intent("b44", Uri.parse("h88:" + PKG));
        for (int i = 0; i < 100 && !shadowOf(app).hasReceiverForIntent(added); i++) {
            Thread.sleep(50);
        }
        app.sendBroadcast(added);
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        PopupManager.getInstance().startQueue();

        Dialog dialog = null;
        long deadline = System.currentTimeMillis() + 10000;
        while (dialog == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            dialog = ShadowDialog.getLatestDialog();
            Thread.sleep(50);
        }
        assertNotNull(dialog);
        assertTrue(PopupManager.getInstance().dialog instanceof DialogAdPopup);

        android.view.ViewGroup content = (android.view.ViewGroup) dialog.findViewById(android.R.id.content);
        ActivatePopupStyleViewA view = content == null ? null : (ActivatePopupStyleViewA) content.getChildAt(0);
        assertNotNull(view);
        view.openButton.performClick();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Uri.parse("installed://home"), started.getData());
        assertEquals(PKG, started.getPackage());
    }
}
