package ad.click.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import app.ads.monitor.AdMonitorReporter;
import app.sdk.device.AppHolder;
import app.download.task.ProgressEvent;
import download.task.DownloadTask;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdClickHandlerTest {
    private static final String TARGET = "com.example.target";
    private Application app;
    private AdClickHandler<BaseAdInfo> handler;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppHolder.appContext = app;
        handler = new AdClickHandler<>(app, new AdMonitorReporter<BaseAdInfo>(app, "clicks"));
    }

    private BaseAdInfo ad(String json) {
        return GsonHolder.b().fromJson(json, BaseAdInfo.class);
    }

    private void installTarget() {
        PackageInfo info = new PackageInfo();
        info.packageName = TARGET;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = TARGET;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void deeplinkAdOpensTheDeeplinkInItsApp() {
        installTarget();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("target://item/7"));
        view.setPackage(TARGET);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = TARGET;
        resolve.activityInfo.name = TARGET + ".Item";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, resolve);

        handler.handleAdClick(ad("{id:1, packageName:'" + TARGET + "', deeplink:'target://item/7'}"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Uri.parse("target://item/7"), started.getData());
        assertEquals(TARGET, started.getPackage());
    }

    @Test
    public void installedDownloadAdLaunchesTheApp() {
        installTarget();
        Intent launcher = new Intent(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        launcher.setPackage(TARGET);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = TARGET;
        resolve.activityInfo.name = TARGET + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, resolve);

        handler.handleAdClick(ad("{id:2, packageName:'" + TARGET + "', appDownloadAd:true}"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        String pkg = started.getPackage() != null ? started.getPackage() : started.getComponent().getPackageName();
        assertEquals(TARGET, pkg);
    }

    @Test
    public void landingPageAdOpensTheAdsWebPage() {
        handler.handleAdClick(ad("{id:3, landingPageUrl:'http://127.0.0.1/landing'}"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(new ComponentName(app, WebViewActivity.class), started.getComponent());
        boolean hasId = false;
        for (String key : started.getExtras().keySet()) {
            hasId |= Long.valueOf(3).equals(started.getExtras().get(key));
        }
        assertTrue(hasId);
    }

    @Test
    public void installOfTheClickedAdsAppIsReported() {
        final List<AdEvent> reported = new ArrayList<>();
        handler = new AdClickHandler<>(app, new AdMonitorReporter<BaseAdInfo>(app, "clicks") {
            @Override
            public void reportEvent(AdEvent adEvent, BaseAdInfo adInfo) {
                reported.add(adEvent);
            }
        });
        handler.handleAdClick(ad("{id:6, packageName:'com.example.newapp', appDownloadAd:true, landingPageUrl:'http://127.0.0.1/landing'}"));

        // the system's broadcast for the new package, with the action and scheme the receiver was registered for
        app.sendBroadcast(new Intent("b136", Uri.parse("b54:com.example.newapp")));
        ShadowLooper.idleMainLooper();

        assertTrue(reported.toString(), reported.contains(AdEvent.APP_INSTALL_SUCCESS));
    }

    @Test
    public void downloadAdWithAMarketLinkOpensTheMarketPage() {
        // The market app (its package name is hidden) in a version that takes the link.
        PackageInfo market = new PackageInfo();
        market.packageName = "b192";
        market.versionCode = 1914670;
        market.applicationInfo = new ApplicationInfo();
        market.applicationInfo.packageName = "b192";
        shadowOf(app.getPackageManager()).installPackage(market);

        handler.handleAdClick(ad("{id:5, packageName:'com.example.newapp', appDownloadAd:true, landingPageUrl:'b38details?id=com.example.newapp'}"));

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(Uri.parse("b38details?id=com.example.newapp"), started.getData());
        assertEquals("b100", started.getPackage());
    }

    @Test
    public void downloadAdFetchesTheApkInTheBackgroundAndInstallsIt() throws Exception {
        final byte[] apk = new byte[64 * 1024];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                exchange.sendResponseHeaders(200, apk.length);
                OutputStream out = exchange.getResponseBody();
                out.write(apk);
                out.close();
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
            final List<Integer> progress = new ArrayList<>();
            handler.downloadCallback = handler.new DownloadCallback(null) {
                @Override
                public void onProgress(DownloadTask task, int percent) {
                    super.onProgress(task, percent);
                    progress.add(percent);
                }
            };
            handler.handleAdClick(ad("{id:4, packageName:'com.example.newapp', appDownloadAd:true, actionUrl:'" + url + "'}"));

            DownloadTask task = handler.downloadTask;
            assertNotNull(task);
            long deadline = System.currentTimeMillis() + 20000;
            while (task.status != DownloadTask.STATUS_SUCCESSFUL && task.status != DownloadTask.STATUS_FAILED
                    && System.currentTimeMillis() < deadline) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(50);
            }
            assertEquals(DownloadTask.STATUS_SUCCESSFUL, task.status);
            assertFalse(progress.toString(), progress.isEmpty());
            assertEquals(apk.length, new java.io.File(task.filePath).length());

            Intent install = shadowOf(app).getNextStartedActivity();
            assertNotNull(install);
            assertTrue(install.getData().getPath().endsWith("com.example.newapp.apk"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aSecondClickOnTheSameDownloadAdFollowsTheDownload() {
        BaseAdInfo info = ad("{id:5, packageName:'com.example.other', appDownloadAd:true, actionUrl:'http://127.0.0.1:9/none.apk'}");
        handler.handleAdClick(info);
        AdClickHandler<BaseAdInfo> second = new AdClickHandler<>(app, new AdMonitorReporter<BaseAdInfo>(app, "clicks"));
        final List<Integer> progress = new ArrayList<>();
        second.downloadCallback = second.new DownloadCallback(null) {
            @Override
            public void onProgress(DownloadTask task, int percent) {
                progress.add(percent);
            }
        };
        second.handleAdClick(info);

        second.downloadTask.onProgress(new ProgressEvent(second.downloadTask.taskId, 50, ""));
        assertEquals(1, progress.size());
    }
}
