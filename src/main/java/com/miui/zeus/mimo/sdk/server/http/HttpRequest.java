package com.miui.zeus.mimo.sdk.server.http;

import app.ad.response.StringPair;

import java.util.ArrayList;
import java.util.List;

// One HTTP request: address, method, headers and form parameters.
public class HttpRequest {
    public enum Method {
        GET, POST
    }

    public final String url;
    public Method method = Method.GET;
    public final List<StringPair> headers = new ArrayList<>();
    public final List<StringPair> params = new ArrayList<>();

    public HttpRequest(String url) {
        this.url = url;
    }

    public static HttpRequest a(String url) {
        return new HttpRequest(url);
    }

    public void a(Method method) {
        this.method = method;
    }

    // Adds a header.
    public void a(String name, String value) {
        if (name != null && value != null) {
            headers.add(new StringPair(name, value));
        }
    }

    // Adds a form parameter.
    public void b(String name, String value) {
        if (name != null && value != null) {
            params.add(new StringPair(name, value));
        }
    }

    public String a() {
        return url;
    }

    public List<StringPair> b() {
        return headers;
    }

    public String c() {
        return method.name();
    }

    public Method d() {
        return method;
    }

    public String e() {
        return url;
    }

    public List<StringPair> f() {
        return params;
    }

    @Override
    public String toString() {
        return method + " " + url + " " + params;
    }
}
