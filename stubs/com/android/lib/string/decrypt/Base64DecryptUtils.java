// Stand-in for the string-obfuscation runtime: it decodes nothing and returns a fixed token
// made from its arguments ("b<key>", then "_" and the bytes in hex when there are any).
package com.android.lib.string.decrypt;

public class Base64DecryptUtils {

    public static String decrypt(byte[] data, int key) {
        return HexDecryptUtils.token("b", data, key);
    }
}
