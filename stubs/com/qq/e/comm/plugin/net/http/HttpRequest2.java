// Stands in for com.qq.e.comm.plugin.net.http.HttpRequest2, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.net.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequest2 {
    public enum HttpMethod {
        GET, POST
    }

    public final String url;
    public final HttpMethod method;
    public final byte[] body;
    public final Map<String, String> headers = new LinkedHashMap<String, String>();

    public HttpRequest2(String url, HttpMethod method, byte[] body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }
}
