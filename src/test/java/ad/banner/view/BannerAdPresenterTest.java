package ad.banner.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.AdAction;
import com.xiaomi.analytics.Analytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import app.sdk.device.AppHolder;

@RunWith(RobolectricTestRunner.class)
public class BannerAdPresenterTest {
    private final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void bannerIsLoadedRenderedShownAndItsClickTracked() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 16, BufferedImage.TYPE_INT_RGB), "png", png);
        final byte[] image = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/banner.png", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                exchange.sendResponseHeaders(200, image.length);
                OutputStream out = exchange.getResponseBody();
                out.write(image);
                out.close();
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppHolder.appContext = activity.getApplication();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container, new FrameLayout.LayoutParams(600, 200));
        BaseAdInfo ad = GsonHolder.b().fromJson("{id:3, upId:'b3', title:'Banner', imageList:['" + base + "/banner.png'],"
                + " landingPageUrl:'" + base + "/landing', viewMonitorUrls:['" + base + "/view'],"
                + " clickMonitorUrls:['" + base + "/click'], refreshInterval:30000, circulationMaxTime:2}", BaseAdInfo.class);

        BannerAdPresenter presenter = new BannerAdPresenter();
        presenter.loadListener = new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                calls.add("loaded");
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                calls.add("failed " + code);
            }
        };
        // The banner image as the creative cache hands it over (the cache itself can't run here: its download
        // and its key digest use hidden names, HttpUrlExecutor's HTTP methods and HashUtils' algorithm).
        java.io.File file = java.io.File.createTempFile("banner", ".png");
        java.io.FileOutputStream out = new java.io.FileOutputStream(file);
        out.write(image);
        out.close();
        ad.setImgLocalPath(file.getPath());
        presenter.onAdLoaded(ad);
        waitFor("loaded");

        presenter.show(activity, container, 1f, new BannerAd.BannerInteractionListener() {
            @Override
            public void onAdShow() {
                calls.add("show");
            }

            @Override
            public void onAdDismiss() {
                calls.add("dismiss");
            }

            @Override
            public void onAdClick() {
                calls.add("click");
            }

            @Override
            public void onRenderSuccess() {
                calls.add("rendered");
            }

            @Override
            public void onRenderFail(int code, String message) {
                calls.add("render failed " + code);
            }
        });
        waitFor("show");
        assertTrue(calls.toString(), calls.contains("rendered"));
        // Shown: the next banner is scheduled.
        assertTrue(presenter.mainHandler.hasCallbacks(presenter.refreshTask));

        int[] at = new int[2];
        presenter.renderer.bannerView.imageView.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        presenter.renderer.nativeView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + 2, at[1] + 2, 0));
        waitFor("click");

        List<String> monitors = new ArrayList<>();
        long deadline = System.currentTimeMillis() + 5000;
        while (monitors.size() < 2 && System.currentTimeMillis() < deadline) {
            monitors.clear();
            for (Action action : new ArrayList<>(Analytics.getInstance(activity).getTracker(presenter.adCache.trackerId).getActions())) {
                monitors.addAll(((AdAction) action).getAdMonitors());
            }
            Thread.sleep(50);
        }
        assertTrue(monitors.toString(), monitors.contains(base + "/view"));
    }

    @Test
    public void refreshKeepsCheckingWhileTheBannerIsOffScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppHolder.appContext = activity.getApplication();
        BannerAdPresenter presenter = new BannerAdPresenter();
        presenter.currentAd = GsonHolder.b().fromJson("{id:3, upId:'b3'}", BaseAdInfo.class);
        presenter.remainingRefreshes = 2;
        presenter.refreshDelay = 30000;
        presenter.renderer.container = new FrameLayout(activity);

        // Not on screen: no new ad yet, but the next check is scheduled.
        presenter.refreshTask.run();

        assertTrue(presenter.mainHandler.hasCallbacks(presenter.refreshTask));
        assertTrue(presenter.remainingRefreshes == 2);
    }

    @Test
    public void refreshedBannerLeavesNoCacheListenerBehind() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppHolder.appContext = activity.getApplication();
        BannerAdPresenter presenter = new BannerAdPresenter();
        int listeners = presenter.cacheManager.listeners.size();
        String url = "http://127.0.0.1:9/banner.png";
        BaseAdInfo ad = GsonHolder.b().fromJson("{id:5, upId:'b5', imageList:['" + url + "']}", BaseAdInfo.class);

        presenter.prepareImage(ad);
        // what the creative cache tells its listeners when the download fails
        presenter.cacheManager.notifyAdded(url);

        assertTrue(presenter.cacheManager.listeners.size() == listeners);
    }

    private void waitFor(String call) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!calls.contains(call) && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(calls.toString(), calls.contains(call));
    }
}
