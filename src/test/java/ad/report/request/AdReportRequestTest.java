package ad.report.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.analytics.Action;
import com.xiaomi.analytics.Analytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import app.ad.model.AdConfigResponse;
import app.ad.model.AdEvent2;
import app.ad.response.ApiResult;
import app.ad.response.HttpExecutor;
import app.ad.response.HttpResponse;
import app.ad.response.StringPair;
import app.settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class AdReportRequestTest {
    private HttpServer server;
    private String received;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void adListForAPlacementIsFetchedFromTheConfiguredServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ads", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                try {
                    received = new String(readAll(exchange.getRequestBody()), "UTF-8");
                    // Response keys are the hidden names' stand-in tokens: result code, ad list, config.
                    byte[] body = ("{\"h24\":0,\"h218\":[{\"id\":7,\"upId\":\"slot-1\",\"title\":\"Ad seven\"}],\"b251\":{}}").getBytes("UTF-8");
                    exchange.sendResponseHeaders(200, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.getShared().store.values.putString(AdRequestFactory.SERVER_URL_KEY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/ads");

        AdReportRequest request = AdRequestFactory.createRequest();
        AdEvent2 event = new AdEvent2();
        event.name = "slot-1";
        request.context = app;
        request.params = event;
        // HttpUrlExecutor names its HTTP methods with hidden strings, which no connection accepts here;
        // this executor sends the same request as a plain form POST.
        ApiResult<AdConfigResponse> result = request.doRequest(new FormPostExecutor(), app, "key", "secret");

        assertTrue(result.isSuccess());
        assertTrue(received, received.contains("slot-1"));
        List<BaseAdInfo> ads = new AdRequestQueue().parseAds(result.getData());
        assertEquals(1, ads.size());
        assertEquals(7, ads.get(0).getId());
    }

    @Test
    public void placementRequestOutcomeIsTrackedInTheReportersTracker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdEvent2 event = new AdEvent2();
        event.name = "slot-2";
        // the request fails (its HTTP method is hidden); the failure is tracked all the same
        AdRequestFactory.createRequest().execute(app, event);

        // "h162" is the stand-in token of the tracker name AnalyticsReporter.trackEvent gives
        List<Action> actions = Analytics.getInstance(app).getTracker("h162").getActions();
        long deadline = System.currentTimeMillis() + 5000;
        while (actions.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertEquals(1, actions.size());
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static class FormPostExecutor implements HttpExecutor {
        @Override
        public HttpResponse execute(HttpRequest httpRequest) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(httpRequest.a()).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                StringBuilder sb = new StringBuilder();
                for (StringPair pair : httpRequest.f()) {
                    sb.append(URLEncoder.encode(pair.getFirst(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(pair.getSecond(), "UTF-8")).append('&');
                }
                OutputStream out = connection.getOutputStream();
                out.write(sb.toString().getBytes("UTF-8"));
                out.close();
                return new HttpResponse(connection.getResponseCode(), connection.getResponseMessage(),
                        connection.getContentLength(), connection.getInputStream());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
