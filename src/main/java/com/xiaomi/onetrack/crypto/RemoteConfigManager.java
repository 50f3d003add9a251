/*
 * Supplies a pair of device identifiers from a config object that is looked up in three places in
 * turn: memory, then encrypted local settings, then the network. Data read from settings is
 * decrypted through ConfigStore and parsed as JSON. The network path sends a fresh AES key wrapped
 * with RsaCrypto, then uses that key to unwrap one field of the reply. A good reply is stored in
 * memory and written back to settings in encrypted form. One shared instance is reached through
 * getInstance.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.http.HttpUtil;
import com.xiaomi.onetrack.util.ConditionChecker;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.SettingsStore;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RemoteConfigManager {
    /**
     * Returned as is when the fetch is skipped; it is never stored in cachedConfig, so a later
     * call tries the lookup chain again.
     */
    public static final JSONObject EMPTY_CONFIG = new JSONObject();
    private static final String KEY_CONFIG = Base64DecryptUtils.decrypt(new byte[]{}, 149);
    private static final String KEY_UPDATE_TIME = HexDecryptUtils.decrypt(new byte[]{}, 206);
    private static final String KEY_FIRST_ID = Base64DecryptUtils.decrypt(new byte[]{}, 93);
    private static final String KEY_SECOND_ID = HexDecryptUtils.decrypt(new byte[]{}, 86);

	/**
	 * Stays null until a read from settings or a successful fetch fills it; from then on getConfig
	 * returns it without reading settings or the network.
	 */
	private JSONObject cachedConfig = null;
	/**
	 * Index 0 and index 1 are filled from the two config fields on every getDeviceIds call.
	 */
	private String[] cachedIds = new String[2];
	private Context context;

    /**
     * The holder class is initialized on first use, and the JVM makes that initialization
     * thread-safe, so the singleton is built once and only when first asked for.
     */
    public static final class InstanceHolder {
        private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

        private InstanceHolder() {
        }

        public static RemoteConfigManager getInstance() {
            return INSTANCE;
        }
    }

	private RemoteConfigManager() {
        // The context is taken once here and later passed to ConfigStore for both encrypting and
        // decrypting.
        this.context = AppContext.getContext();
    }

    public static RemoteConfigManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private void logIdStatus() {
        if (Logger.debugEnabled) {
            if (!TextUtils.isEmpty(cachedIds[0]) && !TextUtils.isEmpty(cachedIds[1])) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 250), Base64DecryptUtils.decrypt(new byte[]{}, 37));
            } else {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 64), Base64DecryptUtils.decrypt(new byte[]{}, 204));
            }
        }
    }

    /**
     * Memory is tried first, then settings, and the network only when both give nothing; a config
     * read from settings is cached so settings are read once.
     */
    private JSONObject getConfig() {
        JSONObject config = cachedConfig;
        if (config == null) {
            config = readCachedConfig();
            if (config != null) {
                cachedConfig = config;
            }
        }
        return config == null ? fetchConfig() : config;
    }

    /**
     * Any failure, such as bad cipher text or unparsable JSON, returns null just like a missing
     * value, and that sends getConfig on to the network.
     */
    private JSONObject readCachedConfig() {
        try {
            String cipherText = SettingsStore.getEncryptedConfig();
            if (TextUtils.isEmpty(cipherText)) {
                return null;
            }
            String plainText = ConfigStore.decrypt(context, cipherText);
            return new JSONObject(plainText);
		} catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

	/**
	 * Returns the same array object every time and overwrites it on each call, so a caller holding
	 * an earlier result sees later values; optString yields "" for a missing key.
	 */
	public synchronized String[] getDeviceIds() {
		JSONObject config = getConfig();
		cachedIds[0] = config != null ? config.optString(HexDecryptUtils.decrypt(new byte[]{}, 173)) : "";
		cachedIds[1] = config != null ? config.optString(Base64DecryptUtils.decrypt(new byte[]{}, 55)) : "";
        logIdStatus();
        return cachedIds;
    }


    // Requests the encrypted id pair from the server and caches it locally.
    public JSONObject fetchConfig() {
        try {
			// When the check says skip, no request is made and nothing is cached.
			if (ConditionChecker.shouldSkip(Base64DecryptUtils.decrypt(new byte[]{}, 249))) {
                return EMPTY_CONFIG;
            }
            // A new AES key is made per request and only its RSA-wrapped form is sent, so the
            // reply field can be decrypted only with this local key.
            byte[] sharedAesKey = AesCipher.generateKey();
            String encryptedKey = CipherUtils.encode(RsaCrypto.encryptWithDefaultKey(sharedAesKey));
            Map<String, String> requestBody = new HashMap<>();
            requestBody.put(Base64DecryptUtils.decrypt(new byte[]{}, 16), encryptedKey);
            String response = HttpUtil.postForm(DeviceInfo.getInstance().getConfigUrl(), requestBody, true);
            if (!TextUtils.isEmpty(response)) {
                JSONObject result = new JSONObject(response);
                int statusCode = result.optInt(HexDecryptUtils.decrypt(new byte[]{}, 211));
                JSONObject config = result.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 161));
                // Both a status of 0 and a data object are needed; otherwise nothing changes and
                // the earlier cachedConfig, possibly null, is returned.
                if (statusCode == 0 && config != null) {
					String aesKeyCipher = config.optString(Base64DecryptUtils.decrypt(new byte[]{}, 219));
                    String idBytes = config.optString(HexDecryptUtils.decrypt(new byte[]{}, 12));
                    if (!TextUtils.isEmpty(aesKeyCipher) && !TextUtils.isEmpty(idBytes)) {
						// The first field is decoded, AES-decrypted with the key sent above, and
						// re-encoded; the second field is stored unchanged.
						String deviceId = CipherUtils.encode(AesCipher.decrypt(CipherUtils.decode(aesKeyCipher), sharedAesKey));
                        JSONObject obj = new JSONObject();
                        obj.put(HexDecryptUtils.decrypt(new byte[]{}, 19), deviceId);
						obj.put(HexDecryptUtils.decrypt(new byte[]{}, 11), idBytes);
                        // Memory is updated before settings, so the new config is used in this
                        // process even if writing to settings throws.
                        cachedConfig = obj;

                        SettingsStore.setEncryptedConfig(ConfigStore.encrypt(context, obj.toString()));
                        SettingsStore.setConfigUpdateTime(System.currentTimeMillis());
                    }
                }
            }
		} catch (Exception e) {
			// Errors are only logged, so the method falls through and returns whatever
			// cachedConfig already held.
			Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 224), Base64DecryptUtils.decrypt(new byte[]{}, 160) + e.toString());
        }
        return cachedConfig;
    }
}
