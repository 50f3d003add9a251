package com.xiaomi.onetrack.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CipherUtils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    // 128-bit AES key from a secret string
    public static byte[] deriveKey(String secret) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return md.digest((secret == null ? "" : secret).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new byte[16];
        }
    }
}
