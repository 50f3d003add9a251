// Stands in for com.qq.e.comm.plugin.net.http.HttpGetRequest, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.net.http;

public class HttpGetRequest extends HttpRequest2 {
    public HttpGetRequest(String url, HttpMethod method, byte[] body) {
        super(url, method, body);
    }
}
