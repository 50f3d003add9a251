// Stand-in for the vendor ad SDK's landing page screen (view.WebViewActivity): shows the page of the ad cached under the id extra.
package com.miui.zeus.mimo.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.sdk.ads.core.internal.info.AdInfoCache;

public class WebViewActivity extends Activity {
    public BaseAdInfo adInfo;
    public String url;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The callers name their extras differently: take the long as the ad id and a web address as the page.
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof Long) {
                    adInfo = AdInfoCache.get((Long) value);
                } else if (value instanceof String && ((String) value).startsWith("http")) {
                    url = (String) value;
                }
            }
        }
        if (TextUtils.isEmpty(url) && adInfo != null) {
            url = adInfo.getLandingPageUrl();
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(url);
    }
}
