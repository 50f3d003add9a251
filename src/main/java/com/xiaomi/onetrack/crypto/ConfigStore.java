package com.xiaomi.onetrack.crypto;

import android.content.Context;

import java.nio.charset.StandardCharsets;

/**
 * 本地配置加解密，密钥由包名派生
 */
public class ConfigStore {

    public static String encrypt(Context context, String plain) {
        byte[] data = AesCipher.encrypt(plain.getBytes(StandardCharsets.UTF_8), CipherUtils.deriveKey(context.getPackageName()));
        return CipherUtils.encode(data);
    }

    public static String decrypt(Context context, String cipherText) {
        byte[] data = AesCipher.decrypt(CipherUtils.decode(cipherText), CipherUtils.deriveKey(context.getPackageName()));
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }
}
