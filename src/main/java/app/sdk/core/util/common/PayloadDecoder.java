package app.sdk.core.util.common;

import android.util.Base64;

import java.nio.charset.Charset;

// Reads the encoded "data" field of a server answer (Base64 of UTF-8 JSON).
public class PayloadDecoder {

    public static String decode(String data) {
        if (data == null) {
            return "";
        }
        try {
            return new String(Base64.decode(data, Base64.DEFAULT), Charset.forName("UTF-8"));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
