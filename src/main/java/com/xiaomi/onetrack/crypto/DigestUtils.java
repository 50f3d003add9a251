package com.xiaomi.onetrack.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class DigestUtils {

    // Hex of the SHA-1 digest
    public static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
