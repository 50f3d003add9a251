// Stands in for com.qq.e.comm.plugin.net.HttpCallback, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.net;

import com.qq.e.comm.plugin.net.http.HttpRequest2;
import com.qq.e.comm.plugin.net.http.HttpResponse;

public interface HttpCallback {
    void onResponse(HttpRequest2 request, HttpResponse response);

    void onException(Exception e);
}
