/*
 * Pair of two strings that rejects a null in either slot with IllegalArgumentException; the
 * getters read Pair's first and second fields.
 */
package app.ad.response;

import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;

public class StringPair extends Pair<String, String> {
    public StringPair(String first, String second) {
        super(first, second);
        // The checks follow super() because it must come first; throwing here means no StringPair
        // ever holds a null.
        if (first == null)
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 114));
        if (second == null)
            throw new IllegalArgumentException(Base64DecryptUtils.decrypt(new byte[]{}, 254));
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

}
