package app.idcard.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import app.config.loader2.AppConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ReportUploaderTest {
    HttpServer server;
    final String[] received = new String[1];

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void sendsNameAndNumberAndHandsBackTheAnswer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/realname", new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                received[0] = ReportUploader.readAll(exchange.getRequestBody());
                byte[] body = "{\"status\":0}".getBytes("UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        AppConfig.getInstance().reportUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/realname";

        final Object[] answer = new Object[2];
        final CountDownLatch done = new CountDownLatch(1);
        ReportUploader.getInstance().requestToken("Li Lei", "110105199003071234", new ReportUploader.UploadListener() {
            public void onResult(String response, int statusCode) {
                answer[0] = response;
                answer[1] = statusCode;
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertEquals("{\"status\":0}", answer[0]);
        assertEquals(200, answer[1]);
        JSONObject sent = new JSONObject(received[0]);
        assertEquals("Li Lei", sent.getString("name"));
        assertEquals("110105199003071234", sent.getString("idNum"));
    }
}
