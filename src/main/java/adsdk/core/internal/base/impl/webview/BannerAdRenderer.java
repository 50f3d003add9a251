package adsdk.core.internal.base.impl.webview;

import android.webkit.JavascriptInterface;

// The JavaScript bridge an H5 ad page calls: a click on an area, close, and the privacy and permission links.
public abstract class BannerAdRenderer {
    @JavascriptInterface
    public abstract void onClick(String clickArea);

    @JavascriptInterface
    public abstract void onClose();

    @JavascriptInterface
    public abstract void clickAppPrivacy();

    @JavascriptInterface
    public abstract void clickAppPermission();
}
