/*
 * Callback contract for an ad load: success passes the parsed ad list, failure passes error
 * details.
 */
package ad.report.request;

import app.model.error.ErrorInfo;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import java.util.List;

public interface AdListCallback {
    void onAdsLoaded(List<BaseAdInfo> ads);

    void onFailure(ErrorInfo error);
}
