/*
 * Builds the encoded payloads sent with ad requests and reports. buildReportJson gathers install
 * state, feature status, user flags, client info and supported ad types for a placement.
 * buildExtraParams gathers identifiers, a user id and a placement index. Each payload is
 * serialized to JSON, passed through encodeGzipBase64 (CipherUtils, then URL-safe Base64) and
 * logged, and any exception makes the builder return "". decodeGzipBase64 reverses that encoding,
 * and BidReporter reuses encodeGzipBase64 for its reported numbers.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.adconfig.AdTypeUtil;
import com.qq.e.comm.plugin.apkmanager.util.ApkInstallChecker;
import com.qq.e.comm.plugin.base.AdType;
import com.qq.e.comm.plugin.common.CharsetHolder;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.device.DeviceId;
import com.qq.e.comm.plugin.feature.FeatureGate;
import com.qq.e.comm.plugin.gdtnativead.NativeExpressSupport;
import com.qq.e.comm.plugin.intersitial2.InterstitialSupport;
import com.qq.e.comm.plugin.stat.EventDispatcher;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportBuilder {

    public static final String logTag = HexDecryptUtils.decrypt(new byte[]{}, 71);

    /**
     * The root object holds five entries, one of which is the nested object built by
     * buildAdTypeJson for the same placement.
     */
    public static String buildReportJson(String placementId) {
        try {
            JSONObject root = new JSONObject();
            root.put(HexDecryptUtils.decrypt(new byte[]{}, 247), ApkInstallChecker.isInstalled(SdkContext.getInstance().getContext(), HexDecryptUtils.decrypt(new byte[]{}, 109)));
            root.put(HexDecryptUtils.decrypt(new byte[]{}, 210), FeatureGate.getStatus());
            root.put(Base64DecryptUtils.decrypt(new byte[]{}, 89), AdFlagUtils.getFlagsForUser(placementId));
            root.put(Base64DecryptUtils.decrypt(new byte[]{}, 38), ClientInfo.collect());
            root.put(HexDecryptUtils.decrypt(new byte[]{}, 222), buildAdTypeJson(placementId));
            String raw = root.toString();
            String encoded = encodeGzipBase64(raw);
            Logger.d(logTag, HexDecryptUtils.decrypt(new byte[]{}, 227), raw, encoded);
            return encoded;
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
            return "";
        }
    }

    public static String buildExtraParams(Map<String, Object> posContext) {
        // The event is dispatched before any work, so it is counted even when building later fails
        // and "" is returned.
        EventDispatcher.dispatch(1408000, null);
        try {
            // Stays 0 when posContext is null, lacks the key, or holds a value that is not a
            // String.
            int placementIndex = 0;
            if (posContext != null) {
                Object posId = posContext.get(HexDecryptUtils.decrypt(new byte[]{}, 162));
                if (posId instanceof String) {
                    placementIndex = ConfigReporter.getInstance().indexOf((String) posId);
                }
            }
            int totalCount = ConfigReporter.getInstance().size();
            JSONObject params = new JSONObject();
            // Device identifiers are only added when this switch is on
            boolean exposureEnabled = SdkContext.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 43), 0) == 1;
            Pair adNames = DeviceIdProvider.getIdPair();
            // A null pair adds neither id; otherwise the first element is always written and the
            // second only when the switch is on.
            if (adNames != null) {
                params.put(HexDecryptUtils.decrypt(new byte[]{}, 221), adNames.first);
                if (exposureEnabled) {
                    params.put(HexDecryptUtils.decrypt(new byte[]{}, 45), adNames.second);
                }
            }
            if (exposureEnabled) {
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 254), DeviceId.ANDROIDID.getValue(SdkContext.getInstance().getContext()));
            }
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 94), UserIdProvider.getUserId());
            // Writes the sum of the list size and the placement's index; for example, size 5 and
            // index 2 give 7.
            params.put(HexDecryptUtils.decrypt(new byte[]{}, 130), totalCount + placementIndex);
            String raw = params.toString();
            String encoded = encodeGzipBase64(raw);
            Logger.d(logTag, HexDecryptUtils.decrypt(new byte[]{}, 211), raw, encoded);
            return encoded;
        } catch (Exception e) {
            Logger.e(logTag, e.getMessage());
            return "";
        }
    }

    /**
     * Maps each supported ad type's numeric code, as a string key, to the value 2. Splash is
     * always present, and the other types depend on checks for this placement. Example: a
     * placement with only interstitial support yields two entries.
     */
    public static JSONObject buildAdTypeJson(String placementId) throws JSONException {
        JSONObject types = new JSONObject();
        types.put(String.valueOf(AdType.SPLASH.code), 2);
        if (InterstitialSupport.isSupported(placementId)) {
            types.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL.code), 2);
        }
        if (NativeExpressSupport.isSupported(placementId)) {
            types.put(String.valueOf(AdType.NATIVEEXPRESSAD.code), 2);
        }
        Context ctx = SdkContext.getInstance().getContext();
        // Full-screen interstitial, like reward video below, needs both the type switch and the
        // cache flag to be on.
        if (AdTypeUtil.isEnabled(HexDecryptUtils.decrypt(new byte[]{}, 61), ctx, placementId)
                && AdCacheUtil.checkCacheFlag(Base64DecryptUtils.decrypt(new byte[]{}, 45), placementId)) {
            types.put(String.valueOf(AdType.UNIFIED_INTERSTITIAL_FULLSCREEN.code), 2);
        }
        if (AdTypeUtil.isEnabled(HexDecryptUtils.decrypt(new byte[]{}, 77), ctx, placementId)
                && AdCacheUtil.checkCacheFlag(HexDecryptUtils.decrypt(new byte[]{}, 186), placementId)) {
            types.put(String.valueOf(AdType.REWARDVIDEOAD.code), 2);
        }
        return types;
    }

    public static String encodeGzipBase64(String text) throws CipherUtils.CipherException {
        String result = "";
        // Null or empty input is logged as an error and returns "" instead of throwing; only
        // CipherUtils.encrypt can raise CipherException.
        if (TextUtils.isEmpty(text)) {
            Logger.e(HexDecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 252));
        } else {
            byte[] raw = CipherUtils.encrypt(text.getBytes(CharsetHolder.CHARSET));
            // Flag 10 is URL_SAFE | NO_WRAP, so the output has no line breaks and uses '-' and '_'
            // in place of '+' and '/'; replaceAll then strips whatever matches its regex.
            String b64 = Base64.encodeToString(raw, 10);
            result = b64.replaceAll(Base64DecryptUtils.decrypt(new byte[]{}, 161), "");
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 255) + text + HexDecryptUtils.decrypt(new byte[]{}, 249) + result);
        }
        return result;
    }

    public static String decodeGzipBase64(String encoded) throws CipherUtils.CipherException {
        String text = "";
        if (!TextUtils.isEmpty(encoded)) {
            // Decodes with the same flags as the encoder. Base64.decode throws
            // IllegalArgumentException on malformed input, and that is not caught here.
            byte[] compressed = Base64.decode(encoded, 10);
            byte[] decompressed = CipherUtils.decrypt(compressed);
            // A null result from decrypt leaves the output as "" rather than failing.
            if (decompressed != null) {
                text = new String(decompressed, CharsetHolder.CHARSET);
            }
        }
        return text;
    }
}
