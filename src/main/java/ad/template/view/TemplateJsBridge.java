/*
 * Exposes four methods to page script and forwards each to the TemplateAdCallback given at
 * construction: a click with its string, a close as a dismiss, and the privacy and permission
 * links. Each method logs first and does nothing further when the callback is null.
 */
package ad.template.view;

import android.webkit.JavascriptInterface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.device.Logger;
import adsdk.core.internal.base.impl.webview.BannerAdRenderer;

public class TemplateJsBridge extends BannerAdRenderer {
    /**
     * May be null; every bridge method checks it before use.
     */
    public TemplateAdView.TemplateAdCallback clickCallback;

    public TemplateJsBridge(TemplateAdView.TemplateAdCallback templateAdCallback) {
        this.clickCallback = templateAdCallback;
    }

    /**
     * The string from the page is forwarded to the callback unchanged, with no check of its
     * content.
     */
    @Override
    @JavascriptInterface
    public void onClick(String str) {
        String str2 = Base64DecryptUtils.decrypt(new byte[]{}, 159) + str;
        Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 253), str2);
        TemplateAdView.TemplateAdCallback templateAdCallback = this.clickCallback;
        if (templateAdCallback != null) {
            templateAdCallback.onClick(str);
        }
    }

    /**
     * A close from the page is reported to the callback as onDismiss.
     */
    @Override
    @JavascriptInterface
    public void onClose() {
        Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 24));
        TemplateAdView.TemplateAdCallback templateAdCallback = this.clickCallback;
        if (templateAdCallback != null) {
            templateAdCallback.onDismiss();
        }
    }

    @Override
    @JavascriptInterface
    public void clickAppPrivacy() {
        Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 77));
        TemplateAdView.TemplateAdCallback templateAdCallback = this.clickCallback;
        if (templateAdCallback != null) {
            templateAdCallback.onPrivacy();
        }
    }

    @Override
    @JavascriptInterface
    public void clickAppPermission() {
        Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 253));
        TemplateAdView.TemplateAdCallback templateAdCallback = this.clickCallback;
        if (templateAdCallback != null) {
            templateAdCallback.onPermission();
        }
    }
}
