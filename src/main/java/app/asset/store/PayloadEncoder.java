package app.asset.store;

import android.util.Base64;

import java.nio.charset.Charset;

// Encodes a payload for a request URL (URL-safe Base64 of UTF-8).
public class PayloadEncoder {

    public static String encode(String data) {
        if (data == null) {
            return "";
        }
        return Base64.encodeToString(data.getBytes(Charset.forName("UTF-8")), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
