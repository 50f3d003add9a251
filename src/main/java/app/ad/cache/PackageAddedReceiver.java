/*
 * Reacts to package broadcasts whose data URI names a package. It takes the matching pending ad
 * out of PopupManager and queues an activation popup only if the install came within
 * installWindowMillis of the ad's download start. The ad is removed before the window check, so an
 * install that comes too late drops it without showing a popup.
 */
package app.ad.cache;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.sdk.device.AdConfig;
import app.sdk.device.Logger;

public class PackageAddedReceiver extends BroadcastReceiver {

    public static final long installWindowMillis = AdConfig.installWindowMillis;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        // For a URI such as "package:com.example.app" the scheme-specific part is
        // "com.example.app".
        String packageName = uri.getSchemeSpecificPart();
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 136),
                packageName);

        // Packages that PopupManager is not tracking give null and stop here.
        BaseAdInfo baseAdInfo = PopupManager.getInstance().removeAd(packageName);
        if (baseAdInfo == null) {
            return;
        }
        long installedTime = System.currentTimeMillis();
        // The check is strict, so an install exactly installWindowMillis after the download start
        // still gets a popup, and one a millisecond later does not.
        if ((installedTime - baseAdInfo.getDownloadStartTime()) > installWindowMillis) {
            return;
        }
        PopupManager.getInstance().addPopup(baseAdInfo, installedTime);
    }
}
