package app.http.client;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

// The one HTTP client behind Net; every answer comes back as a Response.
public class HttpClientManager {

    private static HttpClientManager instance;

    private final OkHttpClient client;

    private HttpClientManager() {
        ClientConfig config = new ClientConfig();
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.readTimeout, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpClientManager getInstance() {
        if (instance == null) {
            instance = new HttpClientManager();
        }
        return instance;
    }

    public Response postForString(String url, RequestBody body) {
        try {
            return execute(new Request.Builder().url(url).post(body).build());
        } catch (Exception e) {
            Response response = new Response();
            response.setUrl(url);
            return response;
        }
    }

    public Response getWithParams(String url, Map<String, String> params) throws Exception {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return execute(new Request.Builder().url(builder.build()).get().build());
    }

    private Response execute(Request request) throws Exception {
        long start = System.currentTimeMillis();
        okhttp3.Response answer = client.newCall(request).execute();
        try {
            Response response = new Response();
            response.setUrl(request.url().toString());
            response.setStatusCode(answer.code());
            byte[] data = answer.body() != null ? answer.body().bytes() : new byte[0];
            response.setData(data);
            response.setContent(new String(data, "UTF-8"));
            response.timeMillis = System.currentTimeMillis() - start;
            return response;
        } finally {
            answer.close();
        }
    }
}
