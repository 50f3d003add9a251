package sdk.client.core.service.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import app.ads.config.TrackingCache;
import app.boot.SdkManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {

    // A report goes through the queue and is posted to the address the config holds; a post that fails,
    // by a broken answer or an error code, is tried again
    @Test
    public void reportIsQueuedAndPostedToConfiguredHostWithRetry() throws Exception {
        final List<String> bodies = new CopyOnWriteArrayList<String>();
        final CountDownLatch done = new CountDownLatch(3);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                bodies.add(read(exchange.getRequestBody()));
                byte[] answer = "ok".getBytes();
                // the first try gets a status line the client can't read, the second an error, the third is taken
                exchange.sendResponseHeaders(bodies.size() == 1 ? 1000 : bodies.size() == 2 ? 500 : 200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
                done.countDown();
            }
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/report";
            SdkManager.getInstance().getConfigStore().putString(Base64DecryptUtils.decrypt(new byte[0], 199), url);
            SdkManager.getInstance().getConfigStore().putString(HexDecryptUtils.decrypt(new byte[0], 182), url);

            TrackingCache.getInstance().report(3);

            assertTrue(done.await(10, TimeUnit.SECONDS));
            assertEquals(3, bodies.size());
            JSONObject json = new JSONObject(bodies.get(2));
            assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 16), json.getString("event"));
            assertEquals("3", json.getString(Base64DecryptUtils.decrypt(new byte[]{}, 216)));
        } finally {
            server.stop(0);
        }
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
