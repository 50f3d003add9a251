package com.qq.ads.comm.plugin.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// gzip, then AES with the plug-in's report key; decrypt reverses it.
public class CipherUtils {

    public static class CipherException extends Exception {
        public CipherException(Throwable cause) {
            super(cause);
        }
    }

    private static final byte[] KEY = {0x47, 0x64, 0x74, 0x52, 0x65, 0x70, 0x6f, 0x72, 0x74, 0x4b, 0x65, 0x79, 0x32, 0x30, 0x31, 0x39};

    public static byte[] encrypt(byte[] data) throws CipherException {
        try {
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(zipped);
            gzip.write(data);
            gzip.close();
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            return cipher.doFinal(zipped.toByteArray());
        } catch (Exception e) {
            throw new CipherException(e);
        }
    }

    public static byte[] decrypt(byte[] data) throws CipherException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
            GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(cipher.doFinal(data)));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = gzip.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            throw new CipherException(e);
        }
    }
}
