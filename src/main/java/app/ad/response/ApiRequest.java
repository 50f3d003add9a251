/*
 * Base for one typed API call: a subclass supplies the request, a log name and a JSON parser, and
 * doRequest drives everything else. doRequest stores the credentials in fields, builds the
 * request, attaches a fresh session id, signs it, runs it through an HttpExecutor, calls the
 * onResponseReceived hook and then sorts the body into an ApiResult. The credentials must be
 * stored before signRequest runs, because it reads them from the fields and not from parameters.
 * Any exception on that path becomes an EXCEPTION failure instead of propagating.
 */
package app.ad.response;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.sdk.device.Logger;
import app.identity.IdGenerator;
import app.stream.StreamUtils;
import app.util.url.BannerAdRenderer;

import org.json.JSONObject;

public abstract class ApiRequest<T extends JsonBaseResponse>  {

    /**
     * Set by doRequest on every call and read by signRequest, so they hold the values from the
     * most recent call on this instance.
     */
    public String  appKey;
    public String  appSecret;

    public final String endpoint;

    public ApiRequest(String endpoint) {
        // A null or empty endpoint is rejected here, so every constructed request has a non-empty
        // endpoint.
        if (TextUtils.isEmpty(endpoint)) {
            throw new IllegalArgumentException(HexDecryptUtils.decrypt(new byte[]{}, 191));
        }
        this.endpoint = endpoint;
        System.currentTimeMillis();
    }

    /**
     * Returning null here makes parseResponse report INVALID_RESPONSE.
     */
    public abstract T parseBody(String json);

    public abstract HttpRequest buildRequest();

    public abstract String getLogName();

    public final void signRequest(HttpRequest httpRequest) {
        // With no request, or with either credential empty, this only logs a warning and returns,
        // so the request still goes out unsigned.
        if (httpRequest == null) {
            Logger.logWarn(buildLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 209));
            return;
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            Logger.logWarn(buildLogTag(),Base64DecryptUtils.decrypt(new byte[]{}, 171));
            return;
        }

        // The key is passed to the request before the signature is computed and the signature
        // after it, so the signing call sees the request with the key already passed.
        httpRequest.b(HexDecryptUtils.decrypt(new byte[]{}, 201), appKey);

        String sign = BannerAdRenderer.sign(httpRequest.c(), httpRequest.e(), httpRequest.f(),appSecret);

        httpRequest.b(HexDecryptUtils.decrypt(new byte[]{}, 82), sign);
    }

    /**
     * Hook called with the response, which may be null, and the time taken just before execute; it
     * runs before the body is read.
     */
    public void onResponseReceived(HttpResponse httpResponse, long startTimeMs) {
    }

    /**
     * Checks run in a fixed order: empty body gives NULL_RESPONSE, an unparseable body gives
     * INVALID_RESPONSE, a body reporting failure gives SERVER, and a body with invalid data gives
     * NO_CONTENT. For example, a body that parses and reports success but fails isDataValid ends
     * as a partialFailure that still carries the parsed object.
     */
    public final ApiResult<T> parseResponse(HttpResponse httpResponse) {
        String responseBody = readResponseBody(httpResponse);
        if (TextUtils.isEmpty(responseBody)) {
            Logger.logWarn(buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 99));
            return ApiResult.failure(com.miui.zeus.mimo.sdk.server.http.Error.NULL_RESPONSE);
        }
        T parseBody = parseBody(responseBody);
        if (parseBody == null) {
            Logger.logWarn(buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 90));
            return ApiResult.failure(com.miui.zeus.mimo.sdk.server.http.Error.INVALID_RESPONSE);
        } else if (!parseBody.isSuccess()) {
            Logger.logWarn(buildLogTag(), HexDecryptUtils.decrypt(new byte[]{}, 164) + parseBody.getMessage());
            return ApiResult.partialFailure(parseBody, com.miui.zeus.mimo.sdk.server.http.Error.SERVER);
        } else if (!parseBody.isDataValid()) {
            Logger.logWarn(buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 154));
            return ApiResult.partialFailure(parseBody, com.miui.zeus.mimo.sdk.server.http.Error.NO_CONTENT);
        } else {
            return ApiResult.success(parseBody);
        }
    }

    public final String readResponseBody(HttpResponse httpResponse) {
        if (httpResponse == null || httpResponse.getContent() == null) {
            return null;
        }
        byte[] readBytes = StreamUtils.readBytes(httpResponse.getContent());
        if (readBytes != null) {
            // Bytes are decoded with the platform default charset, and the whole body is written
            // to the info log.
            String str = new String(readBytes);
            Logger.logInfo(buildLogTag(), String.format(HexDecryptUtils.decrypt(new byte[]{}, 241), str));
            return str;
        }
        return null;
    }

    public final HttpRequest attachSessionId(HttpRequest httpRequest) {
        if (httpRequest == null) {
            return null;
        }
        // getSessionId draws a new UUID on each call, so each request carries a different id.
        httpRequest.b(Base64DecryptUtils.decrypt(new byte[]{}, 159), getSessionId());
        return httpRequest;
    }

    public final String getSessionId() {
        return IdGenerator.newUuid();
    }

    public final String buildLogTag() {
        return getLogName() + HexDecryptUtils.decrypt(new byte[]{}, 236) + Base64DecryptUtils.decrypt(new byte[]{}, 227);
    }

    public final ApiResult<T> send(Context context,String appKey, String appSecret) {
        return sendRequest(context, appKey,appSecret,null);
    }

    /**
     * If buildRequest returns null, attachSessionId and signRequest pass it through, and calling
     * toString on it throws; that exception is caught below and the result is an EXCEPTION
     * failure.
     */
    public final ApiResult<T> doRequest(HttpExecutor httpExecutor,Context context,String appKey,String appSecret) {
        try {
            this.appKey = appKey;
            this.appSecret = appSecret;
            HttpRequest attachSessionId = attachSessionId(buildRequest());
            signRequest(attachSessionId);

            Logger.logInfo(buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 235) + attachSessionId.toString());
            long currentTimeMillis = System.currentTimeMillis();
            HttpResponse execute = httpExecutor.execute(attachSessionId);
            onResponseReceived(execute, currentTimeMillis);
            return parseResponse(execute);
        } catch (Exception e) {
            Logger.logError(buildLogTag(), Base64DecryptUtils.decrypt(new byte[]{}, 132), e);
            return ApiResult.failure(com.miui.zeus.mimo.sdk.server.http.Error.EXCEPTION);
        }
    }

    /**
     * A new HttpUrlExecutor is created for each call.
     */
    public final ApiResult<T> sendRequest(Context context,String appKey,String appSecret,JSONObject jsonObject) {
        return doRequest(new HttpUrlExecutor(),context,appKey,appSecret);
    }
}
