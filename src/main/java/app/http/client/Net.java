/*
 * Sends HTTP requests through HttpClientManager. The POST helpers wrap a string in a RequestBody
 * with a media type, log the URL and body, and return a Response. The GET helpers pass optional
 * query parameters. requestAsync runs the synchronous POST on TaskExecutor's cached pool and hands
 * the result to MainHandler.post, so the callback runs wherever MainHandler posts it.
 */
package app.http.client;

import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.asset.store.MainHandler;
import app.task3.TaskExecutor;

import java.util.Map;

public class Net
{
    /**
     * The ClientConfig is built and dropped. init then forces HttpClientManager to be created
     * before the first request.
     */
    public Net()
    {
        new ClientConfig();
        init();
    }

    /**
     * The logged line joins the URL and the body's toString between decrypted strings, and the tag
     * is also decrypted. The request itself is a POST of the given body.
     */
    public final Response doRequest(String paramString, RequestBody paramBody) {
        String str1 = Base64DecryptUtils.decrypt(new byte[0], 169) + paramString + HexDecryptUtils.decrypt(new byte[0], 254) + paramBody.toString();
        String str2 = Base64DecryptUtils.decrypt(new byte[0], 56);
        Log.i(str2, str1);
        return HttpClientManager.getInstance().postForString(paramString, paramBody);
    }

    public final void init() {
        HttpClientManager.getInstance();
    }

    public Response requestSync(String paramString1, String paramString2) {
        // This differs from requestSyncPath only in the media type, which comes from a decrypt
        // call with a different argument.
        return doRequest(paramString1, RequestBody.create(MediaType.parse(HexDecryptUtils.decrypt(new byte[0], 197)), paramString2));
    }

    public void requestAsync(final String url, final String html, final Callback callback) {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // This blocks the pool thread until the POST returns.
                final Response localResponse = requestSync(url, html);
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        Callback localCallback = callback;
                        // A null callback is allowed; the response is then dropped.
                        if (localCallback != null) {
                            localCallback.onResponse(localResponse);
                        }
                    }
                };
                MainHandler.post(r);
            }
        });
    }

    public Response requestSyncPath(String paramString1, String paramString2) {
        return doRequest(paramString1, RequestBody.create(MediaType.parse(HexDecryptUtils.decrypt(new byte[0], 20)), paramString2));
    }

    public Response request(String paramString) {
        return requestWithParams(paramString, null);
    }

    /**
     * Any exception is swallowed, and a default Response comes back instead, with statusCode 500
     * and empty content. A null map is passed through unchanged, as request does.
     */
    public Response requestWithParams(String paramString, Map<String, String> paramMap) {
        try {
            return HttpClientManager.getInstance().getWithParams(paramString, paramMap);
        } catch (Exception localException) {
        }
        return new Response();
    }

    public static abstract interface Callback
    {
        public abstract void onResponse(Response paramResponse);
    }
}
