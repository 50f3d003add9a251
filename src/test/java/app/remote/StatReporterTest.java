package app.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import app.config.loader2.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StatReporterTest {
    HttpServer server;

    String serve(final int status, final String answer) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cdkey", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                String query = exchange.getRequestURI().getQuery();
                byte[] body = (query.equals("cdkey=GIFT-2024") ? answer : "{\"code\":1,\"msg\":\"unknown key\"}").getBytes("UTF-8");
                exchange.sendResponseHeaders(status, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/cdkey";
    }

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    static StatReporter.ReportResult redeem(String code) throws Exception {
        final StatReporter.ReportResult[] result = new StatReporter.ReportResult[1];
        final CountDownLatch done = new CountDownLatch(1);
        StatReporter.fetchResultAsync(code, new StatReporter.ResultCallback() {
            public void onResult(StatReporter.ReportResult r) {
                result[0] = r;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result[0];
    }

    @Test
    public void aServerErrorIsAFailedRedeem() throws Exception {
        AppConfig.getInstance().activeUrl = serve(500, "");
        StatReporter.ReportResult result = redeem("GIFT-2024");
        assertEquals("-1", result.key);
    }
}
