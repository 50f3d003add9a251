/*
 * Wraps one HTTP client and uses it to send byte arrays as POST bodies. The constructor passes 15
 * seconds to three builder calls and sets Proxy.NO_PROXY, so connections go direct even when a
 * system proxy is set. post builds a body from the bytes and a decrypted media type string, runs
 * the request on the calling thread and returns the response, or null on any failure.
 */
package app.core.net;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import i1Ii1.I11IIII;
import i1Ii1.i1I1II;
import i1Ii1.i1Ii1ii1;
import i1Ii1.iiiI11I1;
import i1Ii1.iiiIII1I;

import app.asset.store.LogUtil;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;

public class HttpClient {

    public static HttpClient instance;
    public iiiI11I1 client;

    public HttpClient() {
        iiiI11I1 tempClient = null;
        try {
            // If any builder step throws, the client field stays null.
            iiiI11I1.ii1IiII1_2 builder = new iiiI11I1().I11111II();
            builder.iiIIi1II(15L, TimeUnit.SECONDS);
            builder.i1Ii1(15L, TimeUnit.SECONDS);
            builder.iiiIiI1(15L, TimeUnit.SECONDS);
            builder.iiIIIIii(Proxy.NO_PROXY);
            tempClient = builder.ii1IiII1();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.client = tempClient;
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }


    /**
     * Never throws to the caller: any failure, including a null client, gives null, so callers
     * must check the result.
     */
    public i1Ii1ii1 post(String url, byte[] bytes) {
        i1Ii1ii1 response;

        try {
            I11IIII body = I11IIII.iII1I1I(i1I1II.iiIIi1II(HexDecryptUtils.decrypt(new byte[]{}, 113)), bytes);
            iiiIII1I.ii1IiII1_2 requestBuilder = new iiiIII1I.ii1IiII1_2();
            requestBuilder.iiiI1II1(url);
            requestBuilder.IiiIIi(body);
            iiiIII1I request = requestBuilder.II1I1I1();
            response = client.i1i11(request).execute();
        } catch (Throwable e) {
            e.printStackTrace();
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 178) + e);
            return null;
        }

        return response;
    }

}
