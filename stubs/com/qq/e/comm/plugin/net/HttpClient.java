// Stands in for com.qq.e.comm.plugin.net.HttpClient, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.HttpRequest2;
import com.qq.e.comm.plugin.net.http.HttpResponse;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs requests over HttpURLConnection on a pool; high priority requests on their own thread.
public class HttpClient {
    private static final HttpClient INSTANCE = new HttpClient();
    private final ExecutorService high = Executors.newSingleThreadExecutor();
    private final ExecutorService low = Executors.newSingleThreadExecutor();

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public void submit(final HttpRequest2 request, RequestPriorities.PriorityLevel level, final HttpCallback callback) {
        (level == RequestPriorities.PriorityLevel.High ? high : low).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(request.url).openConnection();
                    conn.setRequestMethod(request.method.name());
                    for (Map.Entry<String, String> header : request.headers.entrySet()) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                    if (request.body != null) {
                        conn.setDoOutput(true);
                        conn.getOutputStream().write(request.body);
                    }
                    int code = conn.getResponseCode();
                    conn.disconnect();
                    if (callback != null) {
                        callback.onResponse(request, new HttpResponse(code));
                    }
                } catch (Exception e) {
                    if (callback != null) {
                        callback.onException(e);
                    }
                }
            }
        });
    }
}
