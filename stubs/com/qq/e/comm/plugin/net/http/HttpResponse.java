// Stands in for com.qq.e.comm.plugin.net.http.HttpResponse, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.net.http;

public class HttpResponse {
    private final int statusCode;

    public HttpResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
