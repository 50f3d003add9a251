/*
 * Sends a POST request carrying hardware, device and app details plus the caller's ad event name
 * and version, parses the reply into an AdConfigResponse, and reports how the call ended through
 * AnalyticsReporter. execute stores the context, event and start time, then fetchResponse passes
 * control to the inherited send. The overridden buildRequest, onResponseReceived and parseBody
 * hooks read params and context, so execute must set these fields before any of them runs.
 */
package ad.report.request;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.sdk.device.AppHolder;
import app.sdk.device.Logger;
import app.analytics.AnalyticsReporter;
import app.device.DeviceInfo;
import app.config.BannerAdRenderer;
import app.ad.response.ApiRequest;
import app.ad.response.ApiResult;
import app.ad.response.HttpResponse;
import app.ad.model.AdConfigResponse;
import app.ad.model.AdEvent2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdReportRequest extends ApiRequest<AdConfigResponse> {

    /**
     * Set by execute. Its name is the analytics category and a request header value, its version
     * goes into the params array, and its data goes into the device JSON.
     */
    public AdEvent2 params;
    public Context context;
    /**
     * Wall-clock milliseconds taken when execute starts, passed to trackEvent as the timing value.
     */
    public long startTime;

    public AdReportRequest(String endpoint) {
        super(endpoint);
    }

    @Override
    public String getLogName() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 99);
    }

    public ApiResult<AdConfigResponse> execute(Context context, AdEvent2 params) {
        this.context = context;
        this.params = params;
        startTime = System.currentTimeMillis();

        // A null result produces no analytics event and is returned unchanged.
        ApiResult<AdConfigResponse> result = fetchResponse();
        if (result != null) {
            String event;
            String label;
            String value;
            if (result.isSuccess()) {
                event = Base64DecryptUtils.decrypt(new byte[]{}, 168);
                label = Base64DecryptUtils.decrypt(new byte[]{}, 240);
                value = "";
            } else if (result.getData() != null && result.getData().getStatus() != 0) {
                value = "" + result.getData().getStatus();
                event = Base64DecryptUtils.decrypt(new byte[]{}, 222);
                label = Base64DecryptUtils.decrypt(new byte[]{}, 23);
            } else {
                value = result.getError().name();
                event = HexDecryptUtils.decrypt(new byte[]{}, 223);
                label = HexDecryptUtils.decrypt(new byte[]{}, 2);
            }
            AnalyticsReporter.trackEvent(this.params.name, event, label, startTime, value);
        }

        return result;
    }

    public ApiResult<AdConfigResponse> fetchResponse() {
        // Both strings are fixed per request and go to the inherited send together with the stored
        // context.
        return send(context, HexDecryptUtils.decrypt(new byte[]{}, 212),
                Base64DecryptUtils.decrypt(new byte[]{}, 222));
    }

    @Override
    public HttpRequest buildRequest() {
        HttpRequest request = HttpRequest.a(endpoint);
        request.a(HttpRequest.Method.POST);

        try {
            JSONObject body = new JSONObject();
            body.put(HexDecryptUtils.decrypt(new byte[]{}, 71), buildAppInfo());
            body.put(HexDecryptUtils.decrypt(new byte[]{}, 62), BannerAdRenderer.collectDeviceInfo(context));
            body.put(HexDecryptUtils.decrypt(new byte[]{}, 2), BannerAdRenderer.collectAppInfo(context));
            body.put(HexDecryptUtils.decrypt(new byte[]{}, 157), buildParamsArray());
            body.put(HexDecryptUtils.decrypt(new byte[]{}, 76), buildFixedJson());
            body.put(HexDecryptUtils.decrypt(new byte[]{}, 253), DeviceInfo.buildDeviceJson(context, params.data));
            // The body is turned into a string once, after all six sections are added, and sent as
            // one value.
            request.b(HexDecryptUtils.decrypt(new byte[]{}, 133), body.toString());
            request.b(HexDecryptUtils.decrypt(new byte[]{}, 97), params.name);
            // String.valueOf(2.1) yields "2.1".
            request.b(Base64DecryptUtils.decrypt(new byte[]{}, 150), String.valueOf(2.1));
            request.a(Base64DecryptUtils.decrypt(new byte[]{}, 62), Base64DecryptUtils.decrypt(new byte[]{}, 42));

            // The body and the finished request are logged only in debug mode.
            if (AppHolder.isDebugMode()) {
                Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 62),
                        Base64DecryptUtils.decrypt(new byte[]{}, 5), body.toString());
                Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 166),
                        HexDecryptUtils.decrypt(new byte[]{}, 191), request.toString());
            }
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 79),
                    Base64DecryptUtils.decrypt(new byte[]{}, 108), e);
        }
        return request;
    }

    /**
     * Builds on the object from collectHardwareInfo and adds one fixed pair. A JSONException
     * propagates to the catch in buildRequest.
     */
    public final JSONObject buildAppInfo() throws JSONException {
        JSONObject root = BannerAdRenderer.collectHardwareInfo(context);
        root.put(HexDecryptUtils.decrypt(new byte[]{}, 177), HexDecryptUtils.decrypt(new byte[]{}, 144));
        return root;
    }

    /**
     * Returns a one-element array holding the event's name and version.
     */
    public final JSONArray buildParamsArray() {
        JSONArray array = new JSONArray();
        try {
            JSONObject app = new JSONObject();
            app.put(HexDecryptUtils.decrypt(new byte[]{}, 227), params.name);
            app.put(HexDecryptUtils.decrypt(new byte[]{}, 196), params.version);
            // The object is added only after both puts succeed, so a failure leaves the array
            // empty rather than half-filled.
            array.put(app);
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 236),
                    HexDecryptUtils.decrypt(new byte[]{}, 249), e);
        }
        return array;
    }

    /**
     * Holds one constant pair. If the put fails, the error is ignored and an empty object is
     * returned.
     */
    public final JSONObject buildFixedJson() {
        JSONObject root = new JSONObject();
        try {
            root.put(HexDecryptUtils.decrypt(new byte[]{}, 9), HexDecryptUtils.decrypt(new byte[]{}, 74));
        } catch (Exception ignored) {
        }
        return root;
    }

    @Override
    public void onResponseReceived(HttpResponse response, long requestId) {
        // The base handling runs first, before any reporting here.
        super.onResponseReceived(response, requestId);

        // A null response is skipped. Only unsuccessful responses are reported, with requestId in
        // the timing slot and the status code appended to a fixed prefix.
        if (response != null && !response.isSuccessful()) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 188),
                    HexDecryptUtils.decrypt(new byte[]{}, 34));
            AnalyticsReporter.trackEvent(params.name, Base64DecryptUtils.decrypt(new byte[]{}, 240),
                    Base64DecryptUtils.decrypt(new byte[]{}, 19), requestId,
                    HexDecryptUtils.decrypt(new byte[]{}, 68) + response.getStatusCode());
        }
    }

    @Override
    public AdConfigResponse parseBody(String bodyString) {
        try {
            AdConfigResponse response = AdConfigResponse.parse(bodyString);
            // The analytics switch follows a boolean in the returned config and defaults to true
            // when that key is missing.
            if (response.isSuccess() && response.getConfig() != null) {
                AnalyticsReporter.setEnabled(response.getConfig().optBoolean(
                        HexDecryptUtils.decrypt(new byte[]{}, 227), true));
            }
            return response;
        } catch (Exception e) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 253),
                    Base64DecryptUtils.decrypt(new byte[]{}, 175), e);
            // A parse failure is reported with the exception message as the value.
            AnalyticsReporter.trackEvent(params.name, Base64DecryptUtils.decrypt(new byte[]{}, 201),
                    Base64DecryptUtils.decrypt(new byte[]{}, 239), startTime, e.getMessage());
        }
        // Reached only when parsing throws, so callers get no response object.
        return null;
    }

}
