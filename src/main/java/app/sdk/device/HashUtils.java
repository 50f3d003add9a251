/*
 * Turns a string or byte array into a lower-case text digest. The bytes go through a MessageDigest
 * whose algorithm name is decrypted at call time. The digest becomes a non-negative BigInteger,
 * and a decrypted format pattern renders it. A failure at either step returns an empty string
 * instead of throwing. The static initializer makes a series of decrypt calls and discards their
 * results.
 */
package app.sdk.device;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigInteger;
import java.security.MessageDigest;

public final class HashUtils {
    static {
        HexDecryptUtils.decrypt(new byte[]{}, 49);
        Base64DecryptUtils.decrypt(new byte[]{}, 250);
        Base64DecryptUtils.decrypt(new byte[]{}, 141);
        Base64DecryptUtils.decrypt(new byte[]{}, 169);
        Base64DecryptUtils.decrypt(new byte[]{}, 209);
        HexDecryptUtils.decrypt(new byte[]{}, 214);
        Base64DecryptUtils.decrypt(new byte[]{}, 172);
        Base64DecryptUtils.decrypt(new byte[]{}, 143);
        Base64DecryptUtils.decrypt(new byte[]{}, 161);
        Base64DecryptUtils.decrypt(new byte[]{}, 97);
        HexDecryptUtils.decrypt(new byte[]{}, 163);
        Base64DecryptUtils.decrypt(new byte[]{}, 234);
        HexDecryptUtils.decrypt(new byte[]{}, 45);
        HexDecryptUtils.decrypt(new byte[]{}, 228);
        HexDecryptUtils.decrypt(new byte[]{}, 82);
        Base64DecryptUtils.decrypt(new byte[]{}, 244);
    }

    public static String hash(String original) {
        // Null is hashed as empty input, so hash(null) equals hash("").
        if (original == null) {
            original = "";
        }
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        return hashBytes(original.getBytes());
    }

    public static String hashBytes(byte[] original) {
        BigInteger big;
        try {
            MessageDigest md = MessageDigest.getInstance(Base64DecryptUtils.decrypt(new byte[]{}, 11));
            md.update(original);
            // Signum 1 keeps the value positive even when the first digest byte has its top bit
            // set, such as 0x80. Leading zero bytes vanish in the BigInteger, so only the format
            // pattern can restore that width.
            big = new BigInteger(1, md.digest());
        } catch (Exception e) {
            return "";
        }
        String format = HexDecryptUtils.decrypt(new byte[]{}, 205);
        String string;
        try {
            // A pattern that cannot format a BigInteger throws IllegalFormatException, which is
            // caught below.
            string = String.format(format, big);
        } catch (Exception e) {
            string = "";
        }
        return string.toLowerCase();
    }
}
