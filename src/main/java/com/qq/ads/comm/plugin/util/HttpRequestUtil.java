/*
 * Sends GET requests through the shared HttpClient without returning a result to the caller. The
 * shorter overloads fill in defaults (high priority, no headers, no callback) and pass them down
 * to the four-argument form. That form checks the URL, builds the request, copies the headers,
 * supplies a logging callback when none is given, and submits the request with the chosen
 * priority.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.net.HttpCallback;
import com.qq.e.comm.plugin.net.HttpClient;
import com.qq.e.comm.plugin.net.RequestPriorities;
import com.qq.e.comm.plugin.net.http.HttpGetRequest;
import com.qq.e.comm.plugin.net.http.HttpRequest2;
import com.qq.e.comm.plugin.net.http.HttpResponse;

import java.util.Map;

public class HttpRequestUtil {

    public static void requestGet(String url) {
        // The one-argument form always submits at high priority.
        requestGet(url, true, (HttpCallback) null);
    }

    public static void requestGet(String url, boolean isHightPriority) {
        requestGet(url, isHightPriority, (HttpCallback) null);
    }

    public static void requestGet(String url, boolean isHightPriority, HttpCallback httpCallback) {
        requestGet(url, isHightPriority, null, httpCallback);
    }

    /**
     * url is final so that the default callback can include it in its log lines.
     */
    public static void requestGet(final String url, boolean isHightPriority, Map<String, String> headers, HttpCallback httpCallback) {
        // A null or empty URL is only logged; no request is sent and no callback runs.
        if (TextUtils.isEmpty(url)) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 232), new Object[0]);
            return;
        }
        Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 177) + url, new Object[0]);
        HttpRequest2 request = new HttpGetRequest(url, HttpRequest2.HttpMethod.GET, null);
        // A null map adds no headers; otherwise each entry becomes a header, in the map's
        // iteration order.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }
        }
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 77), Logger.describe(request));
        if (httpCallback == null) {
            // The default callback only logs the status code or the exception message, so a caller
            // passing null never learns the outcome.
            httpCallback = new HttpCallback() {

                @Override
                public void onResponse(HttpRequest2 req, HttpResponse httpResponse) {
                    Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 54) + url + HexDecryptUtils.decrypt(new byte[]{}, 73) + httpResponse.getStatusCode(), new Object[0]);
                }

                @Override
                public void onException(Exception exc) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 182) + url + Base64DecryptUtils.decrypt(new byte[]{}, 181) + exc.getMessage());
                }
            };
        }
        // true maps to High priority and false to Low.
        HttpClient.getInstance().submit(request, isHightPriority ? RequestPriorities.PriorityLevel.High : RequestPriorities.PriorityLevel.Low, httpCallback);
    }
}
