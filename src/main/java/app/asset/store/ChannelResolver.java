/*
 * Looks up channel, app id and source values in the app's metadata through DeviceUtils. Each
 * lookup tries a plain key first, then a key with a shared prefix. Channel and app id fall back to
 * fixed default strings when both lookups are empty; source has no default.
 */
package app.asset.store;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class ChannelResolver {
    public static String prefixedKey(String key) {
        return ObfuscatedStrings.decodedString4 + key;
    }

    public static String resolveChannel(Context context) {
        String channel = DeviceUtils.getMetaDataValue(context, Base64DecryptUtils.decrypt(new byte[]{}, 237));
        if (TextUtils.isEmpty(channel)) {
            channel = DeviceUtils.getMetaDataValue(context, prefixedKey(Base64DecryptUtils.decrypt(new byte[]{}, 220)));
        }

        return TextUtils.isEmpty(channel) ? HexDecryptUtils.decrypt(new byte[]{}, 161) : channel;
    }

    public static String resolveAppId(Context context) {
        String appId = DeviceUtils.getMetaDataValue(context, Base64DecryptUtils.decrypt(new byte[]{}, 168));
        if (TextUtils.isEmpty(appId)) {
            appId = DeviceUtils.getMetaDataValue(context, prefixedKey(HexDecryptUtils.decrypt(new byte[]{}, 95)));
        }
        return TextUtils.isEmpty(appId) ? Base64DecryptUtils.decrypt(new byte[]{}, 200) : appId;
    }

    public static String resolveSource(Context context) {
        String source = DeviceUtils.getMetaDataValue(context, Base64DecryptUtils.decrypt(new byte[]{}, 204));
        if (TextUtils.isEmpty(source)) {
            source = DeviceUtils.getMetaDataValue(context, prefixedKey(HexDecryptUtils.decrypt(new byte[]{}, 209)));
        }

        // Unlike the other two resolvers, the second lookup's result is returned as is, so it may
        // be empty.
        return source;
    }
}
