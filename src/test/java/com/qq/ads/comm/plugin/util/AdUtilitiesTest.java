package com.qq.ads.comm.plugin.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.comm.plugin.pattern.AdPatternType;
import com.qq.e.comm.plugin.base.AdType;
import com.qq.e.comm.plugin.base.LoadParams;
import com.qq.e.comm.plugin.data.AdPlacement;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.report.EventDispatcher;
import com.qq.e.comm.plugin.report.ReportCallback;
import com.qq.e.comm.plugin.sdk.SdkContext;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.json.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdUtilitiesTest {

    @Before
    public void setUp() {
        SdkContext.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private static AdItem ad(String posId) {
        AdItem ad = new AdItem();
        ad.posId = posId;
        ad.adType = AdType.REWARDVIDEOAD;
        ad.placement = new AdPlacement();
        ad.placement.status = "open";
        return ad;
    }

    @Test
    public void failedInterstitialIsReportedWithItsError() {
        ReportCallback callback = new ReportCallback().setPosId("p1");
        ReportHelper.reportInterstitialResult(AdPatternType.UNIFIED_INTERSTITIAL, false, callback, 5, new RuntimeException("boom"));
        Object[] row = EventDispatcher.reports.get(EventDispatcher.reports.size() - 1);
        assertEquals(1031008, row[0]);
        assertEquals(callback, row[1]);
        assertEquals(5, row[2]);
        assertTrue(row[3].toString().contains("boom"));
    }

    @Test
    public void filtersDropAdsOutsideTheVersionRangeOrClosed() {
        // the version range check is on for placement p2 ("<posId>.<key>", the key is the hidden name's token)
        SdkContext.getInstance().getConfig().put("p2.b235", "1");
        AdItem ad = ad("p2");
        assertTrue(AdFilterChain.passesAll(ad));
        ad.placement.minVersion = SdkContext.getInstance().getAppInfo().getVersionCode() + 1;
        assertFalse(AdFilterChain.passesAll(ad));
        AdItem closed = ad("p2");
        closed.placement.status = "h240";
        assertFalse(AdFilterChain.passesAll(closed));
        closed.placement = null;
        assertFalse(AdFilterChain.passesAll(closed));
    }

    @Test
    public void anAdForAnAppNotInstalledIsFilteredWhenTheLoadHasNoAdType() throws Exception {
        // filter type 2 (under the hidden key's token) drops an app ad whose app is not installed
        JSONArray ads = new JSONArray("[{\"package_name\":\"com.example.absent\",\"b26\":2}]");
        assertTrue(PluginUtils.filterInstalledAds(ads, new LoadParams(), "r1").isEmpty());
    }

    @Test
    public void adExpiresAfterItsConfiguredMinutes() {
        SdkContext.getInstance().getConfig().put("p3.b148", "2");
        AdItem ad = ad("p3");
        ad.loadTime = SystemClock.elapsedRealtime();
        long expireTime = PluginUtils.getExpireTime(ad);
        assertEquals(ad.loadTime + 2 * 60 * 1000L, expireTime);
        assertFalse(PluginUtils.isExpired(expireTime));
        SystemClock.sleep(2 * 60 * 1000L + 1);
        assertTrue(PluginUtils.isExpired(expireTime));
    }

    @Test
    public void findsTheActivityPastAnEmptyChildGroup() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Context app = RuntimeEnvironment.getApplication();
        FrameLayout root = new FrameLayout(app);
        root.addView(new FrameLayout(app));
        root.addView(new View(activity));
        assertEquals(activity, ActivityUtil.findActivity(root));
    }

    @Test
    public void signatureCheckFailsWithoutItsKey() {
        // the key is a hidden string here, so it does not load
        assertFalse(new SignatureVerifier().verify("c2lnbmVk", "digest"));
    }

    @Test
    public void redirectToARelativePathIsFollowed() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                boolean first = exchange.getRequestURI().getPath().equals("/first");
                exchange.getResponseHeaders().add(HexDecryptUtils.decrypt(new byte[]{}, 58), "/second");
                exchange.sendResponseHeaders(first ? 302 : 200, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            URL url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/first");
            HttpURLConnection connection = NetworkUtils.followRedirects((HttpURLConnection) url.openConnection());
            assertEquals("/second", connection.getURL().getPath());
            assertEquals(200, connection.getResponseCode());
        } finally {
            server.stop(0);
        }
    }
}
