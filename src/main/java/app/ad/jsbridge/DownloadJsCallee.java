/*
 * Extends the landing-page JavaScript callee so that when a page starts a download, a copy of the
 * ad info made by cloneByJson is stamped with the current time and handed to the PopupManager
 * singleton. The time is set on the copy, not on the adInfo field.
 */
package app.ad.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import com.miui.zeus.landingpage.sdk.js.LPJsCallee;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.ad.cache.PopupManager;

public class DownloadJsCallee extends LPJsCallee {
    public BaseAdInfo adInfo;

    public DownloadJsCallee(Context context, WebView webview, BaseAdInfo adInfo) {
        super(context, webview);
        this.adInfo = adInfo;
    }

    @Override
    public void downloadStart(String extra) {
        super.downloadStart(extra);
        BaseAdInfo clonedAdInfo = cloneAdInfo(adInfo);
        if (clonedAdInfo != null) {
            clonedAdInfo.setDownloadStartTime(System.currentTimeMillis());
        }
        // With a null adInfo, addAd receives null.
        PopupManager.getInstance().addAd(clonedAdInfo);
    }

    public final BaseAdInfo cloneAdInfo(BaseAdInfo adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.cloneByJson();
    }
}
