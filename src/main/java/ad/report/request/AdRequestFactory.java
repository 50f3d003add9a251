package ad.report.request;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.device.AppHolder;

public class AdRequestFactory {
    public static AdReportRequest createRequest() {
        String baseUrl;
        if (AppHolder.isSdkEnabled()) {
            baseUrl = HexDecryptUtils.decrypt(new byte[]{}, 20);
        } else {
            baseUrl = HexDecryptUtils.decrypt(new byte[]{}, 102);
        }
        return new AdReportRequest(baseUrl);
    }
}
