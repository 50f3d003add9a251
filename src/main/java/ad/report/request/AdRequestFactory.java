package ad.report.request;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.device.AppContext;

public class AdRequestFactory {
    public static AdReportRequest createRequest() {
        String baseUrl;
        if (AppContext.isSdkEnabled()) {
            baseUrl = HexDecryptUtils.decrypt(new byte[]{}, 20);
        } else {
            baseUrl = HexDecryptUtils.decrypt(new byte[]{}, 102);
        }
        return new AdReportRequest(baseUrl);
    }
}
