/*
 * Static checks on a type code and on short strings.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.base.model.AdTypeConst;

public class ValidationUtils {
    public static boolean isTargetType(AdTypeConst adTypeConst) {
        return adTypeConst.getCode() == 100;
    }

    public static boolean isValidLength(String paramString) {
        if (!TextUtils.isEmpty(paramString)) {
            // Null or empty gives false; 1 to 12 characters gives true.
            return paramString.length() <= 12;
        }
        return false;
    }

    public static boolean hasCodePrefix(String paramString) {
        // The argument must be non-null; null throws NullPointerException.
        return paramString.startsWith(HexDecryptUtils.decrypt(new byte[0], 140));
    }
}
