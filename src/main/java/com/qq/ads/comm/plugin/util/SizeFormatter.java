/*
 * Formats a byte count with an English-locale pattern, as megabytes above 1048576 bytes and as
 * kilobytes otherwise.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Locale;

public class SizeFormatter {

    public static String formatSize(long bytes) {
        // The test is strictly greater, so exactly 1048576 bytes is formatted as 1024.0 kilobytes.
        return bytes > 1048576 ? formatMegabytes(bytes) : formatKilobytes(bytes);
    }

    public static String formatKilobytes(long bytes) {
        float kb = bytes / 1024.0F;
        return String.format(Locale.ENGLISH, Base64DecryptUtils.decrypt(new byte[]{}, 117), kb);
    }

    public static String formatMegabytes(long bytes) {
        float mb = bytes / 1048576.0F;
        return String.format(Locale.ENGLISH, HexDecryptUtils.decrypt(new byte[]{}, 156), mb);
    }
}
