package ad.report.request;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.device.AppHolder;
import app.settings.AppSettings;

public class AdRequestFactory {
    public static final String SERVER_URL_KEY = "ad_server_url";

    public static AdReportRequest createRequest() {
        // A placement server address set in the app settings takes the place of the built-in one.
        String baseUrl = AppSettings.getShared().getString(SERVER_URL_KEY, "");
        if (!TextUtils.isEmpty(baseUrl)) {
            return new AdReportRequest(baseUrl);
        }
        if (AppHolder.isSdkEnabled()) {
            baseUrl = HexDecryptUtils.decrypt(new byte[]{}, 20);
        } else {
            baseUrl = HexDecryptUtils.decrypt(new byte[]{}, 102);
        }
        return new AdReportRequest(baseUrl);
    }
}
