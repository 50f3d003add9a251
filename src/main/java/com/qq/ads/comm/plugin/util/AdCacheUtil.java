/*
 * Resolves per-ad cache flags from SDK config, saves them to SharedPreferences, and builds a stack
 * of type codes for an ad. A config value above 10000 is not used as a flag. It is turned into a
 * string and used as a key into AdCacheManager, under the ad's cache id, to fetch the real flag.
 * buildFlagStack reports that resolved flag and keeps it in the static lastCacheAdId2, so each
 * call compares against the previous one. isSdkRequest and isDownloadable decide which code, if
 * any, sits above the base code 10.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Deque;
import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

import com.qq.e.comm.plugin.ad.AdItem;
import com.qq.e.comm.plugin.cache.AdCacheManager;
import com.qq.e.comm.plugin.json.JsonTransformer;
import com.qq.e.comm.plugin.report.EventDispatcher;
import com.qq.e.comm.plugin.report.ReportCallback;
import com.qq.e.comm.plugin.sdk.SdkContext;
import com.qq.e.comm.plugin.sdk.service.ExposureService;
import com.qq.e.comm.plugin.sdk.service.ServiceLoader;
import com.qq.e.comm.plugin.type.AdTypeUtil;

/**
 * 广告缓存
 */

public class AdCacheUtil {

    public static final String LOG_TAG = Base64DecryptUtils.decrypt(new byte[0], 166);
    /**
     * Flag resolved by the previous buildFlagStack call. Integer.MIN_VALUE means there has been
     * none yet, so the first call skips the comparison report.
     */
    public static int lastCacheAdId2 = Integer.MIN_VALUE;

    /**
     * The ad type selects the config section. An ad of neither type yields 0, and a missing entry
     * yields 1.
     */
    public static int getCachedValue(AdItem adItem) {
        String appPagePref;
        if (AdTypeUtil.isPrimaryType(adItem)) {
            appPagePref = Base64DecryptUtils.decrypt(new byte[0], 18);
        } else if (AdTypeUtil.isSecondaryType(adItem)) {
            appPagePref = Base64DecryptUtils.decrypt(new byte[0], 119);
        } else {
            return 0;
        }
        return SdkContext.getInstance().getConfig().getInt(appPagePref, adItem.getConfigId(), 1);
    }

    /**
     * saveCachedValue and checkCacheFlag both build their preference key here, so the two stay in
     * agreement.
     */
    public static String buildPrefKey(String appPagePref, String traceId) {
        return String.format(Base64DecryptUtils.decrypt(new byte[0], 48), new Object[]{appPagePref, traceId});
    }

    public static void saveCachedValue(String appPagePref, String traceId, AdItem adItem) {
        // An empty trace id or section is logged, and nothing is stored.
        if (TextUtils.isEmpty(traceId) || TextUtils.isEmpty(appPagePref)) {
            Logger.warn(LOG_TAG, Base64DecryptUtils.decrypt(new byte[0], 210) + traceId + Base64DecryptUtils.decrypt(new byte[0], 177) + appPagePref);
            return;
        }
        int rt = SdkContext.getInstance().getConfig().getInt(appPagePref, traceId, 0);
        // Values above 10000 are resolved through AdCacheManager before they are written; a
        // missing cache entry stores 0.
        if (rt > 10000) {
            rt = AdCacheManager.getInstance().getInt(adItem.getCacheId(), String.valueOf(rt), 0);
        }
        SdkContext.getInstance().getContext()
            .getSharedPreferences(HexDecryptUtils.decrypt(new byte[0], 140), Context.MODE_PRIVATE)
            .edit().putInt(buildPrefKey(appPagePref, traceId), rt)
            .apply();
    }

    public static Deque<Integer> buildFlagStack(AdItem adItem) {
        boolean isSdk = isSdkRequest(adItem);
        boolean isDownload = isDownloadable(adItem);
        int rt = getCachedValue(adItem);
        if (rt > 10000) {
            int cacheFlag = AdCacheManager.getInstance().getInt(adItem.getCacheId(), String.valueOf(rt), 0);
            if (cacheFlag > 0) {
                // Bit 0 is always set, bit 1 marks downloadable and bit 2 marks an SDK request. An
                // SDK-only ad therefore gives 1|4 = 5, and an ad that is neither gives 1.
                int appCacheFlag = 1 | (isDownload ? 2 : 0);//0b01 / 0b11
                appCacheFlag = appCacheFlag | (isSdk ? 4 : 0);//0b011 / 0b111
                Logger.info(LOG_TAG, Base64DecryptUtils.decrypt(new byte[0], 10), new Object[]{cacheFlag, appCacheFlag});
                EventDispatcher.report(9411106, ReportCallback.from(adItem), cacheFlag, appCacheFlag, null);
                if (lastCacheAdId2 != Integer.MIN_VALUE) {
                    // Sends 0 when the flag matches the previous call's flag, and 1 when it
                    // differs.
                    EventDispatcher.report(9411104, ReportCallback.from(adItem), lastCacheAdId2 == cacheFlag ? 0 : 1);
                }
                lastCacheAdId2 = cacheFlag;
            }
        }
        // push adds at the head, so 10 ends up at the bottom and at most one more code sits above
        // it. The possible results from the head are [10], [2, 10] or [3, 10].
        Deque<Integer> adType = new LinkedList<Integer>();
        adType.push(10);

        if (isSdk && isDownload) {
            if (rt > 10000) {
                // The value is looked up again here. For example, rt = 12345 with a cached flag of
                // 2 records 12345 * 100 + 2 = 1234502 and then pushes 2.
                int cacheFlag = AdCacheManager.getInstance().getInt(adItem.getCacheId(), String.valueOf(rt), 0);
                if (cacheFlag > 0) {
                    adItem.setCacheFlag(cacheFlag);
                    ServiceLoader.get(adItem.getScope(), ExposureService.class)
                        .record(rt * 100 + cacheFlag);
                }
                rt = cacheFlag;
            }
            // Only 2 and 3 push a code. Any other value, including 0 from a missing cache entry or
            // the default 1, leaves just 10.
            switch (rt) {
                case 2:
                    adType.push(2);
                    break;
                case 3:
                    adType.push(3);
                    break;
                default:
                    break;
            }
        } else if (isSdkRequest(adItem)) {
            adType.push(3);
        } else {
            if (isDownloadable(adItem)) {
                adType.push(2);
            }
        }
        return adType;
    }

    /**
     * 检查指定键对应的缓存标记是否为 1
     */
    public static boolean checkCacheFlag(String appPageType, String traceId) {
        // Empty inputs are logged and give false.
        if (TextUtils.isEmpty(appPageType) || TextUtils.isEmpty(traceId)) {
            Logger.warn(LOG_TAG, Base64DecryptUtils.decrypt(new byte[0], 150) + appPageType + HexDecryptUtils.decrypt(new byte[0], 211) + traceId);
            return false;
        }
        int cachedFlag = SdkContext.getInstance().getConfig().getInt(appPageType, traceId, 0);
        // Above 10000, the value saved by saveCachedValue under the same buildPrefKey key is used
        // instead, defaulting to 0.
        if (cachedFlag > 10000) {
            SdkContext sdkContext = SdkContext.getInstance();
            cachedFlag = sdkContext.getContext()
                .getSharedPreferences(HexDecryptUtils.decrypt(new byte[0], 181), Context.MODE_PRIVATE)
                .getInt(buildPrefKey(appPageType, traceId), 0);
        }
        return cachedFlag == 1;
    }

    /**
     * True exactly when the config value would be resolved indirectly through AdCacheManager.
     */
    public static boolean hasAdId(AdItem adItem) {
        int i = getCachedValue(adItem);
        return i > 10000;
    }

    public static boolean isSdkRequest(AdItem adItem) {
        return AdFilterChain.passesAll(adItem);
    }

    public static boolean isDownloadable(AdItem adItem) {
        // When extra JSON is present, hasDynamicConfig alone decides, and both the config switch
        // and the device check are bypassed.
        boolean hasDynamicConfig = !TextUtils.isEmpty(adItem.getExtraJson());
        if (hasDynamicConfig) {
            return hasDynamicConfig(adItem);
        }

        int hasDownload;
        if (AdTypeUtil.isPrimaryType(adItem)) {
            hasDownload = SdkContext.getInstance().getConfig().getInt(
                HexDecryptUtils.decrypt(new byte[0], 25),
                adItem.getConfigId(), 1);
        } else {
            hasDownload = SdkContext.getInstance().getConfig().getInt(
                HexDecryptUtils.decrypt(new byte[0], 209),
                adItem.getConfigId(), 1);
        }

        // The config switch defaults to 1, but the device must also not be flagged as unsupported.
        return hasDownload == 1 && !DeviceUtils.checkUnsupported();
    }

    /**
     * Parses the extra JSON and transforms it, reads a string field, parses that field as JSON,
     * reads an inner string, and returns true only when that string parses to a non-empty object.
     * A missing field yields an empty string, which fails to parse, and every JSONException maps
     * to false.
     */
    public static boolean hasDynamicConfig(AdItem adItem) {
        String adExpProps = adItem.getExtraJson();
        if (TextUtils.isEmpty(adExpProps)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(adExpProps);
            String dynamicStr = JsonTransformer.getInstance().transform(json).optString(HexDecryptUtils.decrypt(new byte[0], 240));
            if (!TextUtils.isEmpty(dynamicStr)) {
                String innerStr = new JSONObject(dynamicStr).optString(HexDecryptUtils.decrypt(new byte[0], 228));
                if (new JSONObject(innerStr).length() > 0) {
                    return true;
                }
            }
            return false;
        } catch (JSONException e) {
            return false;
        }
    }
}
