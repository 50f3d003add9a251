package com.qq.ads.comm.plugin.util;

import com.qq.e.comm.plugin.net.HttpCallback;

public class ReportDispatcher {
    // fire-and-forget ping of a report URL
    public static void send(String url, boolean highPriority) {
        HttpRequestUtil.requestGet(url, highPriority, (HttpCallback) null);
    }
}
