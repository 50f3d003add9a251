/*
 * Builds a query-style string that alternates fixed separator text with six values taken from the
 * given map through the az helper. It ends with the current time, formatted by az.
 */
package app.config.loader2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.reyun.tracking.utils.az;

import java.util.HashMap;

/**
 * 拼接map中字段的工具类
 */
public class ReportBuilder {

	public static void init() {
		return;
	}

	/**
	 * The built string is neither stored nor returned, so a call only runs the az lookups on the
	 * map and the formatting of the current time.
	 */
	public static void buildQueryString(HashMap params) {
		(new StringBuilder())
				.append(HexDecryptUtils.decrypt(new byte[]{}, 218))
				.append(az.AUCqzmTxPcytZZIJjVXV(params, HexDecryptUtils.decrypt(new byte[]{}, 97)))
				.append(HexDecryptUtils.decrypt(new byte[]{}, 216))
				.append(az.AUCqzmTxPcytZZIJjVXV(params, HexDecryptUtils.decrypt(new byte[]{}, 106)))
				.append(Base64DecryptUtils.decrypt(new byte[]{}, 216))
				.append(az.AUCqzmTxPcytZZIJjVXV(params, Base64DecryptUtils.decrypt(new byte[]{}, 193)))
				.append(Base64DecryptUtils.decrypt(new byte[]{}, 162))
				.append(az.AUCqzmTxPcytZZIJjVXV(params, HexDecryptUtils.decrypt(new byte[]{}, 108)))
				.append(HexDecryptUtils.decrypt(new byte[]{}, 95))
				.append(az.AUCqzmTxPcytZZIJjVXV(params, Base64DecryptUtils.decrypt(new byte[]{}, 200)))
				.append(Base64DecryptUtils.decrypt(new byte[]{}, 140))
				.append(az.AUCqzmTxPcytZZIJjVXV(params, Base64DecryptUtils.decrypt(new byte[]{}, 79)))
				.append(HexDecryptUtils.decrypt(new byte[]{}, 140))
				.append(az.YOOiTq(System.currentTimeMillis(), HexDecryptUtils.decrypt(new byte[]{}, 59)))
				.toString();
	    return;
	}
}
