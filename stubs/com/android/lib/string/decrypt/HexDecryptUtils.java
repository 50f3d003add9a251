// Stand-in for the string-obfuscation runtime: it decodes nothing and returns a fixed token
// made from its arguments ("h<key>", then "_" and the bytes in hex when there are any).
package com.android.lib.string.decrypt;

public class HexDecryptUtils {

    public static String decrypt(byte[] data, int key) {
        return token("h", data, key);
    }

    static String token(String prefix, byte[] data, int key) {
        StringBuilder sb = new StringBuilder(prefix).append(key);
        if (data != null && data.length > 0) {
            sb.append('_');
            for (byte b : data) {
                sb.append(String.format("%02x", b & 0xff));
            }
        }
        return sb.toString();
    }
}
