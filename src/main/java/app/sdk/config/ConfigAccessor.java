/*
 * Reads and writes integer and byte-array values in PrefsStore under preference keys chosen by a
 * small integer code. Each method turns the code into a key string with a switch. Codes outside
 * its cases make loads return 0 or an empty array, and make saves return without writing. Byte
 * arrays are kept as strings: saveBytes passes the data through az.i11ii before putString, and
 * loadBytes passes the stored string through az.IiiIIi on the way back.
 */
package app.sdk.config;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.reyun.tracking.utils.az;

import app.asset.store.PrefsStore;

public final class ConfigAccessor {
    /**
     * Empty, so no setup is needed before the load and save methods are called.
     */
    public static void initialize(Context context) {
    }

    /**
     * Recognises codes 12 and 23 only. The default case and a failure while deriving the key both
     * return 0 without touching the store.
     */
    public static int loadInt(int key) {
        String keyString;
        int result = 0;
        switch (key) {
            case 12:
                try {
                    keyString = HexDecryptUtils.decrypt(new byte[]{}, 43);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
                break;
            case 23:
                try {
                    keyString = HexDecryptUtils.decrypt(new byte[]{}, 243);
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
                break;
            default:
                return result;
        }

        // Any exception from the store is printed and swallowed, so the method falls through to
        // return 0 rather than propagating it.
        try {
            return PrefsStore.getInt(keyString, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Handles codes 19, 20, 21, 22, 24 and 25. Unlike loadInt, key derivation here is not inside a
     * try, so an exception from decrypt reaches the caller.
     */
    public static byte[] loadBytes(int key) {
        String keyString;
        switch (key) {
            case 19:
                keyString = HexDecryptUtils.decrypt(new byte[]{}, 115);
                break;
            case 20:
                keyString = HexDecryptUtils.decrypt(new byte[]{}, 87);
                break;
            case 21:
                keyString = HexDecryptUtils.decrypt(new byte[]{}, 114);
                break;
            case 22:
                keyString = Base64DecryptUtils.decrypt(new byte[]{}, 225);
                break;
            case 24:
                keyString = Base64DecryptUtils.decrypt(new byte[]{}, 235);
                break;
            case 25:
                keyString = HexDecryptUtils.decrypt(new byte[]{}, 35);
                break;
            default:
                // An unknown code yields a zero-length array, not null.
                return "".getBytes();
        }
        // A missing preference reads as the empty default given here and goes through az.IiiIIi
        // like any stored value.
        return az.IiiIIi(PrefsStore.getString(keyString, ""));
    }

    /**
     * Accepts the same two codes as loadInt; any other code is ignored silently.
     */
    public static void saveInt(int key, int value) {
        String keyString;
        switch (key) {
            case 12:
                keyString = Base64DecryptUtils.decrypt(new byte[]{}, 173);
                break;
            case 23:
                keyString = Base64DecryptUtils.decrypt(new byte[]{}, 204);
                break;
            default:
                return;
        }
        PrefsStore.putInt(keyString, value);
    }

    /**
     * Accepts the same six codes as loadBytes; any other code returns without writing.
     */
    public static void saveBytes(int key, byte[] data) {
        String keyString;
        switch (key) {
            case 19:
                keyString = Base64DecryptUtils.decrypt(new byte[]{}, 51);
                break;
            case 20:
                keyString = HexDecryptUtils.decrypt(new byte[]{}, 97);
                break;
            case 21:
                keyString = Base64DecryptUtils.decrypt(new byte[]{}, 146);
                break;
            case 22:
                keyString = HexDecryptUtils.decrypt(new byte[]{}, 11);
                break;
            case 24:
                keyString = HexDecryptUtils.decrypt(new byte[]{}, 13);
                break;
            case 25:
                keyString = Base64DecryptUtils.decrypt(new byte[]{}, 212);
                break;
            default:
                return;
        }

        PrefsStore.putString(keyString, az.i11ii(data));
    }
}
