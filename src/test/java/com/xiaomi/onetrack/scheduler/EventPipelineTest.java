package com.xiaomi.onetrack.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.core.EventRecord;
import com.xiaomi.onetrack.stats.StatsRecorder;
import com.xiaomi.onetrack.util.SettingsStore;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventPipelineTest {

    // Record -> SQLite store -> counted -> upload; a failed upload keeps the rows and arms the retry
    @Test
    public void recordedEventIsStoredCountedAndRetriedWhenUploadFails() throws Exception {
        final AtomicInteger hits = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                hits.incrementAndGet();
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
            }
        });
        server.start();
        try {
            AppContext.init(RuntimeEnvironment.getApplication());
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            SettingsStore.setServerUrls(base + "/config", base + "/upload");
            EventStorage storage = EventStorage.getInstance();
            long before = storage.getEventCount();

            JSONObject data = new JSONObject().put("level", 3);
            new EventSaveTask(storage, new EventRecord("level_up", data, 0)).run();

            assertEquals(before + 1, storage.getEventCount());
            assertEquals(1, StatsRecorder.getInstance().getCount("level_up"));

            RetryHandler handler = new RetryHandler(Looper.getMainLooper());
            assertFalse(handler.hasMessages(1000));
            handler.handleMessage(Message.obtain(handler, 0));

            // not sent: the rows stay and a retry is armed
            assertEquals(before + 1, storage.getEventCount());
            assertTrue(handler.hasMessages(1000));
        } finally {
            server.stop(0);
        }
    }
}
