package app.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sdk.bridge.GameSdkBridge;
import sdk.client.core.service.tracking.EventTracker;

@RunWith(RobolectricTestRunner.class)
public class SdkManagerTest {

    // The game's bind report goes through SdkManager onto the report queue and reaches the configured server
    @Test
    public void bridgeBindReportReachesReportServer() throws Exception {
        final BlockingQueue<String> bodies = new LinkedBlockingQueue<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                bodies.add(read(exchange.getRequestBody()));
                byte[] answer = "ok".getBytes();
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
            SdkManager.getInstance().getConfigStore().putString(Base64DecryptUtils.decrypt(new byte[0], 199), url);
            SdkManager.getInstance().getConfigStore().putString(HexDecryptUtils.decrypt(new byte[0], 182), url);
            EventTracker.getSharedInstance().url = "";

            GameSdkBridge.getInstance().gameSystemBind("Li Lei", "110101199003077777", "u42", "r7", "12", 1);

            JSONObject bind = null;
            String body;
            while (bind == null && (body = bodies.poll(10, TimeUnit.SECONDS)) != null) {
                JSONObject json = new JSONObject(body);
                if ("bind".equals(json.optString("event"))) {
                    bind = json;
                }
            }
            assertNotNull(bind);
            assertEquals("u42", bind.getString("uid"));
            assertEquals("110101199003077777", bind.getString("id_card"));
            assertEquals(1, bind.getInt("sex"));
        } finally {
            server.stop(0);
            EventTracker.getSharedInstance().url = "";
        }
    }

    // With no login notice in the config, the game's notice listener hears a failure through the core's event listener
    @Test
    public void loginNoticeWithoutConfigAnswersFailure() {
        final String[] answer = new String[1];
        GameSdkBridge.getInstance().setJniCallBack();
        GameSdkBridge.getInstance().getLoginNoticeConfig(new GameSdkBridge.NoticeConfigListener() {
            @Override
            public void onSuccess(boolean success, String content) {
                answer[0] = "success";
            }

            @Override
            public void onFailure(boolean success, String content) {
                answer[0] = "failure";
            }
        });
        assertEquals("failure", answer[0]);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
