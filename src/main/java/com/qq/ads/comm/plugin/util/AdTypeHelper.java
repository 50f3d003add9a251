/*
 * Maps a placement id to an integer type read from config and derives a name and simple checks
 * from it. Every check calls getType, which re-reads config each time; cachedType only holds the
 * most recent result.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.sdk.SdkContext;
import com.qq.e.comm.plugin.store.KeyValueStore;

import java.util.HashMap;
import java.util.Map;

public class AdTypeHelper {

    public static Integer cachedType;

    public static Map<Integer, String> typeNames;

    public static boolean isFraction(double v) {
        // Both bounds are exclusive, so 0 and 1 return false.
        return v > 0 && v < 1;
    }

    public static boolean isZero(double v) {
        return v == 0;
    }

    public static int getType(String aid) {
        cachedType = SdkContext.getInstance().getConfig().getInt(aid, 0);
        // A value of 10000 or more is used as a key: 10005 looks up "10005" in the key-value
        // store, with a default of 0.
        if (cachedType >= 10000) {
            cachedType = KeyValueStore.getInstance().getInt(String.valueOf(cachedType), 0);
        }
        return cachedType;
    }

    public static String getTypeName(String aid) {
        if (typeNames == null) {
            typeNames = new HashMap<Integer, String>();
            typeNames.put(2, HexDecryptUtils.decrypt(new byte[]{(byte) 150, (byte) 215}, 215));
            typeNames.put(3, Base64DecryptUtils.decrypt(new byte[0], 253));
            typeNames.put(4, Base64DecryptUtils.decrypt(new byte[0], 191));
        }
        // The map is built once; types other than 2, 3 and 4 return null.
        return typeNames.get(getType(aid));
    }

    public static boolean isTypeFour(String aid) {
        return getType(aid) == 4;
    }

    public static boolean isValidType(String aid) {
        int type = getType(aid);
        // 0 is also the config default, so an unconfigured id is never valid.
        return type != 0 && type != 2;
    }
}
