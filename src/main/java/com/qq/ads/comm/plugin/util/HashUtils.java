/*
 * Computes message digests of a file's content or of a string's bytes, then renders each digest
 * byte as two entries of NIBBLE_STRINGS, high nibble first. The algorithm and charset names come
 * from the string helpers at run time. fileDigest returns an empty string on a null or missing
 * file or on any failure, while stringDigest can return the input copy or null.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class HashUtils {
    // Lookup table indexed by the high and low nibble of a byte
    public static final String[] NIBBLE_STRINGS = { Base64DecryptUtils.decrypt(new byte[] {}, 78), Base64DecryptUtils.decrypt(new byte[] {}, 43), Base64DecryptUtils.decrypt(new byte[] {}, 85), HexDecryptUtils.decrypt(new byte[] {}, 229), HexDecryptUtils.decrypt(new byte[] {}, 133), Base64DecryptUtils.decrypt(new byte[] {}, 166), Base64DecryptUtils.decrypt(new byte[] {}, 207), HexDecryptUtils.decrypt(new byte[] {}, 136), Base64DecryptUtils.decrypt(new byte[] {}, 196), HexDecryptUtils.decrypt(new byte[] {}, 138), HexDecryptUtils.decrypt(new byte[] {}, 148), Base64DecryptUtils.decrypt(new byte[] {}, 227), Base64DecryptUtils.decrypt(new byte[] {}, 63), HexDecryptUtils.decrypt(new byte[] {}, 81), HexDecryptUtils.decrypt(new byte[] {}, 36), HexDecryptUtils.decrypt(new byte[] {}, 76) };

    public static String fileDigest(File paramFile) {
        if (paramFile != null && paramFile.exists()) {
            FileInputStream fileInputStream = null;
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[] {}, 142));
                fileInputStream = new FileInputStream(paramFile);
                // The file is fed to the digest in 16 KB chunks; a read result of 0 or -1 ends the
                // loop.
                byte[] arrayOfByte = new byte[16384];
                while (true) {
                    int i = fileInputStream.read(arrayOfByte);
                    if (i > 0) {
                        messageDigest.update(arrayOfByte, 0, i);
                    } else {
                        break;
                    }
                }
                return encodeBytes(messageDigest.digest());
            } catch (Exception exception) {
                // Every failure, from an unavailable algorithm to a read error, gives the same
                // empty string as a missing file, so callers cannot tell them apart.
                return "";
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (Exception exception) {
                        // closing failures are ignored
                    }
                }
            }
        }
        return "";
    }

    public static String stringDigest(String paramString) {
        String str = null;
        try {
            // A null input throws here, so null is returned; if a later step fails, the unhashed
            // copy of the input is returned instead.
            str = new String(paramString);
            MessageDigest messageDigest = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[] {}, 151));
            str = encodeBytes(messageDigest.digest(str.getBytes(HexDecryptUtils.decrypt(new byte[] {}, 130))));
        } catch (Exception exception) {
            // returns whatever was computed before the failure
        }
        return str;
    }

    /**
     * An empty array gives an empty string; each byte adds two table entries in order.
     */
    public static String encodeBytes(byte[] paramArrayOfbyte) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0;; i++) {
            if (i >= paramArrayOfbyte.length)
                return stringBuffer.toString();
            stringBuffer.append(encodeByte(paramArrayOfbyte[i]));
        }
    }

    public static String encodeByte(byte paramByte) {
        int i = paramByte;
        // Negative bytes are shifted into 0..255 before splitting. Example: -1 becomes 255, giving
        // indexes 15 and 15; 26 gives indexes 1 and 10.
        if (paramByte < 0)
            i = paramByte + 256;
        return NIBBLE_STRINGS[i / 16] + NIBBLE_STRINGS[i % 16];
    }
}
