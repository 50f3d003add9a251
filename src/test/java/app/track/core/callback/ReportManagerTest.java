package app.track.core.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ha.cx.TrackingManager;
import com.reyun.tracking.utils.az;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;


import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    // An activation whose rules are met is reported to the address the config holds; the
    // server's 200 answer is passed on as an analytics event
    @Test
    public void metActivationIsReportedToConfiguredServer() throws Exception {
        final List<String> paths = new CopyOnWriteArrayList<String>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                paths.add(exchange.getRequestURI().getPath());
                byte[] answer = ("{\"" + HexDecryptUtils.decrypt(new byte[]{}, 68) + "\":200}").getBytes();
                exchange.sendResponseHeaders(200, answer.length);
                exchange.getResponseBody().write(answer);
                exchange.close();
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            az.I11IIII("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            ConfigLoader.getInstance().parse("{\"activations\":[{\"id\":\"act_1\",\"name\":\"first_open\",\"type\":1,\"configs\":[]}]}");

            TrackingManager.getInstance().event(app, "open_shop", new HashMap<String, String>());

            Map<?, ?> reported = null;
            for (int i = 0; i < 100 && reported == null; i++) {
                Thread.sleep(100);
                for (List<Object> call : MobclickAgent.getCalls()) {
                    if ("onEventObject".equals(call.get(0)) && HexDecryptUtils.decrypt(new byte[]{}, 86).equals(call.get(1))) {
                        reported = (Map<?, ?>) call.get(2);
                    }
                }
            }
            assertTrue(reported != null);
            assertEquals("act_1", reported.get(HexDecryptUtils.decrypt(new byte[]{}, 64)));
            String path = paths.get(0);
            String prefix = "/" + HexDecryptUtils.decrypt(new byte[]{}, 174);
            assertTrue(path.startsWith(prefix));
            JSONObject payload = new JSONObject(new String(Base64.decode(path.substring(prefix.length()), Base64.URL_SAFE)));
            assertEquals("act_1", payload.getString(HexDecryptUtils.decrypt(new byte[]{}, 128)));
        } finally {
            server.stop(0);
            az.I11IIII(null);
        }
    }
}
