// Stand-in for the vendor landing-page SDK's JavaScript callee (landingpage.sdk.js.LPJsCallee).
package com.miui.zeus.landingpage.sdk.js;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class LPJsCallee {
    protected final Context context;
    protected final WebView webView;

    public LPJsCallee(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    @JavascriptInterface
    public void downloadStart(String extra) {
    }
}
