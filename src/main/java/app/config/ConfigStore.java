/*
 * Keeps a single string setting in a named PrefsStore. getValue returns an empty string when
 * nothing has been stored.
 */
package app.config;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.device.PrefsStore;

public class ConfigStore {

	/**
	 * Created at class load and shared by both accessors.
	 */
	public static PrefsStore prefs = new PrefsStore(HexDecryptUtils.decrypt(new byte[]{}, 181));

	public static String getValue() {
		return prefs.getString(Base64DecryptUtils.decrypt(new byte[]{}, 106), "");
	}

	public static void setValue(String value) {
		prefs.putString(HexDecryptUtils.decrypt(new byte[]{}, 212), value);
	}
}
