/*
 * Reads a config string of numbered package entries, checks which of those packages are installed
 * on the device, and returns the matching numbers joined into one string. getInstalledAppIds
 * splits the config value, turns the pieces into a map with parseIdMap, then hands the map and the
 * context to joinInstalledIds. The result and the config value it came from are kept in two shared
 * static fields, so a later call with an unchanged config returns the stored result without
 * checking packages again. Any exception yields an empty string.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.util.ApkInstallChecker;
import com.qq.e.comm.plugin.core.SdkContext;

import java.util.HashMap;
import java.util.Map;

public class AppListProvider {

    /**
     * Holds the last computed result; it only has meaning alongside lastSource, and the two are
     * written one after the other.
     */
    public static volatile String cachedAppIds;
    public static volatile String lastSource;

    public static String getInstalledAppIds() {
        try {
            Context ctx = SdkContext.getInstance().getContext();
            String source = SdkContext.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 30));
            // An empty config returns "" without clearing the cache, so an older result stays
            // stored for a later matching config.
            if (TextUtils.isEmpty(source)) {
                return "";
            } else if (lastSource != null && lastSource.equals(source)) {
                // Same configuration as last time: reuse the cached result
                Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 120), new Object[0]);
                return cachedAppIds;
            } else if (ctx != null && !TextUtils.isEmpty(source)) {
                String[] rawIds = source.split(HexDecryptUtils.decrypt(new byte[]{}, 126));
                Map<Integer, String> appMap = parseIdMap(rawIds);
                String appIds = joinInstalledIds(ctx, appMap);
                cachedAppIds = appIds;
                lastSource = source;
                return appIds;
            }
        } catch (Throwable ex) {
        }
        return "";
    }

    public static Map<Integer, String> parseIdMap(String[] ids) {
        Map<Integer, String> map = new HashMap();
        for (String item : ids) {
            if (!TextUtils.isEmpty(item)) {
                String[] kv = item.split(Base64DecryptUtils.decrypt(new byte[]{}, 214));
                // Entries that do not split into exactly two parts are skipped, a non-numeric key
                // makes parseInt throw and drops that entry, and a repeated number keeps the last
                // package seen.
                if (kv.length == 2) {
                    try {
                        map.put(Integer.parseInt(kv[0]), kv[1]);
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
        return map;
    }

    public static String joinInstalledIds(Context ctx, Map<Integer, String> idMap) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, String> entry : idMap.entrySet()) {
            if (ApkInstallChecker.isInstalled(ctx, entry.getValue())) {
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 37)).append(entry.getKey());
            }
        }
        // Each installed match is appended after a separator, so substring(1) drops the leading
        // character. With no matches the builder is empty and "" is returned. The order follows
        // HashMap iteration, not config order.
        return sb.length() > 1 ? sb.substring(1) : "";
    }
}
