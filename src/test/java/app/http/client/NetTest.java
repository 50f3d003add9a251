package app.http.client;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NetTest {

    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery()).getBytes("UTF-8");
                exchange.sendResponseHeaders(201, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/order";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void getWithParamsAnswersWithTheServersReply() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", "42");
        Response response = new Net().requestWithParams(base, params);
        assertEquals(201, response.getStatusCode());
        assertEquals("GET id=42", response.getContent());
    }

    @Test
    public void anUnreachableServerGivesAnEmptyFailedResponse() {
        server.stop(0);
        Response response = new Net().requestSync(base, "{}");
        assertEquals(500, response.getStatusCode());
        assertEquals("", response.getContent());
    }
}
