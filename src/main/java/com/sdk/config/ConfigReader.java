/*
 * Reads configuration values from a native lookup and notifies a single registered listener when
 * told that the config changed. getNativeConfig is the common path: it logs the request, and it
 * calls the native OcYlmb method only after SdkManager reports that init is done, turning a null
 * result into "". getConfig and getJsonValue both go through it with decoded keys, and
 * getJsonValue then parses the returned text as a JSON object. initialize delegates to
 * Bootstrap.init.
 */
package com.sdk.config;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bootstrap.Bootstrap;

import app.asset.store.LogUtil;
import app.boot.SdkManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigReader {
    /**
     * Only one listener is kept: setListener replaces any earlier one, and passing null stops
     * notifications.
     */
    private static ConfigListener listener;

    public interface ConfigListener {
        void onConfigChanged();
    }

    private ConfigReader() {
    }

    public static String getConfig() {
        // Returns the whole native value for a decoded key. The result is "" before init or when
        // the lookup gives null.
        return getNativeConfig(Base64DecryptUtils.decrypt(new byte[0], 220));
    }

    // Looks up a single key in the native JSON config; returns "" when absent or unparsable.
    public static String getJsonValue(String str) {
        String nativeConfig = getNativeConfig(HexDecryptUtils.decrypt(new byte[0], 90));
        String value;
        if (!TextUtils.isEmpty(nativeConfig)) {
            try {
                JSONObject jSONObject = new JSONObject(nativeConfig);
                if (jSONObject.has(str)) {
                    // String.valueOf turns non-string JSON values into text, so the number 5
                    // becomes "5", a nested object becomes its JSON form and a JSON null becomes
                    // "null".
                    value = String.valueOf(jSONObject.get(str));
                } else {
                    value = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
                value = "";
            }
        } else {
            value = "";
        }
        // The key and its resolved value are logged before returning, including the "" fallbacks.
        String message = Base64DecryptUtils.decrypt(new byte[0], 30) + str + Base64DecryptUtils.decrypt(new byte[0], 217) + value;
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[0], 197), message);
        return value;
    }

    public static native String OcYlmb(String str);

    public static void setListener(ConfigListener configListener) {
        listener = configListener;
    }

    public static void initialize() {
        Bootstrap.init();
    }

    public static void notifyListener() {
        // The static field is read into a local once, so a concurrent setListener(null) between
        // the check and the call cannot cause a null dereference.
        ConfigListener configListener = listener;
        if (configListener != null) {
            configListener.onConfigChanged();
        }
    }

    // Native lookup is only attempted once the SDK reports it is initialized.
    public static String getNativeConfig(String str) {
        byte[] bArr = new byte[0];
        String str2 = HexDecryptUtils.decrypt(bArr, 176) + str;
        byte[] bArr2 = new byte[0];
        LogUtil.debugTagged(HexDecryptUtils.decrypt(bArr2, 151), str2);
        String str3 = "";
        // Until init is done the native method is not called and "" is returned.
        if (SdkManager.getInstance3().isInitDone()) {
            String nativeLookup = OcYlmb(str);
            byte[] bArr3 = new byte[0];
            StringBuilder append = new StringBuilder().append(HexDecryptUtils.decrypt(bArr3, 100)).append(str);
            byte[] bArr4 = new byte[0];
            String sb = append.append(HexDecryptUtils.decrypt(bArr4, 74)).append(nativeLookup).toString();
            byte[] bArr5 = new byte[0];
            LogUtil.debugTagged(HexDecryptUtils.decrypt(bArr5, 165), sb);
            // A null native result falls back to "", so this method never returns null.
            if (nativeLookup != null) {
                str3 = nativeLookup;
            }
        }
        return str3;
    }
}
