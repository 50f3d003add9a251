/*
 * Keeps one stored string flag in a preferences store that is created on first use. checkFlag
 * reads the flag and compares it with a fixed string; storeFlag writes one of two fixed strings.
 * Both share the static prefsStore, and whichever method runs first creates it with the file name
 * that method supplies.
 */
package app.sdk.device;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public final class AdFlags {
    public static PrefsStore prefsStore;

    /**
     * Returns true only when the stored value equals the comparison string. A missing key yields
     * the default value, which then decides the result. TextUtils.equals also treats two nulls as
     * equal.
     */
    public static boolean checkFlag() {
        if (prefsStore == null) {
            String name = Base64DecryptUtils.decrypt(new byte[]{}, 164);
            prefsStore = new PrefsStore(name);
        }
        String key = HexDecryptUtils.decrypt(new byte[]{}, 205);
        String dVal = HexDecryptUtils.decrypt(new byte[]{}, 83);
        String value = prefsStore.getString(key, dVal);
        return TextUtils.equals(value, HexDecryptUtils.decrypt(new byte[]{}, 184));
    }

    /**
     * A true argument returns at once and skips the preferences read.
     */
    public static boolean isEnabledOrChecked(boolean enabled) {
        if (enabled) {
            return true;
        }
        return checkFlag();
    }

    public static void storeFlag(boolean enabled) {
        if (prefsStore == null) {
            String name = HexDecryptUtils.decrypt(new byte[]{}, 184);
            prefsStore = new PrefsStore(name);
        }
        String key = HexDecryptUtils.decrypt(new byte[]{}, 55);
        String value = enabled ?
                Base64DecryptUtils.decrypt(new byte[]{}, 110) :
                HexDecryptUtils.decrypt(new byte[]{}, 67);
        // apply() updates memory at once and writes to disk in the background.
        prefsStore.putString(key, value);
    }
}
