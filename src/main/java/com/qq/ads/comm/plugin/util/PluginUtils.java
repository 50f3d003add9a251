/*
 * Helpers for an ad plugin that parse a server ad response for one placement, drop app ads
 * depending on whether their app is installed and on the ad's filter type, work out load and
 * expiry times on the SystemClock.elapsedRealtime clock, and check a manifest permission once per
 * process. parseAdList yields the ad array that filterInstalledAds then narrows, reporting each
 * dropped ad and the case where no ad survives. getInstallFilterReason and filterInstalledAds
 * apply the same install rule: installed with type 1, or not installed with type 2. The permission
 * result is cached in the shared static permissionGranted. Times from getExpireTime and isExpired
 * both use elapsed realtime, so they can be compared directly.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.apkmanager.status.ApkStatusManager;
import com.qq.e.comm.plugin.apkmanager.util.ApkUtil;
import com.qq.e.comm.plugin.base.AdType;
import com.qq.e.comm.plugin.base.FilteredAdRecorder;
import com.qq.e.comm.plugin.base.LoadParams;
import com.qq.e.comm.plugin.config.RemoteConfig;
import com.qq.e.comm.plugin.manager.PluginManager;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.monitor.LoadErrorReporter;
import com.qq.e.comm.plugin.monitor.LoadParamsFormatter;
import com.qq.e.comm.plugin.report.ReportCallback;
import com.qq.e.comm.plugin.report.ReportExtra;
import com.qq.e.comm.plugin.report.Reporter;
import com.qq.e.comm.util.GDTLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginUtils {

    private static final int VERSION = 1;
    /**
     * Null until hasRequiredPermission first runs; volatile so the double-checked locking there
     * sees a value written by another thread; this class never resets it.
     */
    public static volatile Boolean permissionGranted;

    public static int getVersion() {
        return VERSION;
    }

    /**
     * Returns 2 when the ad should be filtered because its app is installed,
     * 1 when it should be filtered because its app is not installed, else 0.
     */
    public static int getInstallFilterReason(Context context, JSONObject ad) {
        // The three kinds of app ad are checked in this order, and the package name comes from the
        // first kind that matches.
        boolean appAd = AppAdUtil.isAppAd(ad);
        boolean fixedAppAd = isFixedAppAd(ad);
        boolean customAppAd = isCustomAppAd(ad);
        // Custom app ads carry their package inside a nested object; if that object is missing,
        // the name stays null.
        JSONObject appInfo = ad.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 217));
        String customPackageName;
        if (appInfo != null) {
            customPackageName = appInfo.optString(HexDecryptUtils.decrypt(new byte[]{}, 135));
        } else {
            customPackageName = null;
        }

        boolean hasCustomPackage;
        // A custom app ad without a package name is not treated as an app ad, so it gets reason 0.
        if (customAppAd && !TextUtils.isEmpty(customPackageName)) {
            hasCustomPackage = true;
        } else {
            hasCustomPackage = false;
        }

        int reason = 0;
        if (appAd || fixedAppAd || hasCustomPackage) {
            String packageName = null;
            if (appAd) {
                packageName = AppAdUtil.getPackageName(ad);
            } else if (fixedAppAd) {
                // Fixed app ads use one fixed package name instead of one read from the ad.
                packageName = Base64DecryptUtils.decrypt(new byte[]{}, 51);
            } else {
                packageName = customPackageName;
            }
            boolean installed = ApkUtil.isInstalled(context, packageName);
            // The filter type reads as 0 when absent. For example, installed with type 1 gives 2,
            // not installed with type 2 gives 1, and any other pair, including type 0, gives 0.
            int filterType = ad.optInt(HexDecryptUtils.decrypt(new byte[]{}, 85));
            if (installed && filterType == 1) {
                reason = 2;
            } else if (!installed && filterType == 2) {
                reason = 1;
            }
        }
        return reason;
    }

    /**
     * Converts the ad's load time to the elapsed-realtime clock. It falls back to the current
     * elapsed time when the ad is null, has no load time, or the stored time lies in the future on
     * either clock.
     */
    public static long getLoadElapsedTime(AdItem ad) {
        long loadTime;
        if (ad != null) {
            loadTime = ad.getLoadTime();
            if (ad.hasLoadTime() && loadTime <= System.currentTimeMillis()) {
                // Values this large are wall-clock timestamps; convert them to elapsed realtime
                if (loadTime >= 157680000000L) {
                    // Example: a wall-clock load time 60000 ms before now maps to
                    // elapsedRealtime() minus 60000. The threshold, 157680000000 ms, is 1825 days.
                    return loadTime - System.currentTimeMillis() + SystemClock.elapsedRealtime();
                }

                // Smaller values are taken as already on the elapsed clock, and are accepted only
                // if they are not ahead of it.
                if (loadTime <= SystemClock.elapsedRealtime()) {
                    return loadTime;
                }
            }
        }

        loadTime = SystemClock.elapsedRealtime();
        return loadTime;
    }

    /**
     * Walks response, then data, then the entry for posId, then its ad array, and stops at the
     * first failure. Each failure is reported through LoadErrorReporter and returns a null array
     * with an error pair. The pair's second number names the failing step, 2001 to 2005. Success
     * returns the array with 2000 and 2000.
     */
    public static Pair<JSONArray, Pair<Integer, Integer>> parseAdList(JSONObject response, String posId, ReportCallback reportParams, boolean reportFlag) {
        int ret = response.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 83));
        Pair<JSONArray, Pair<Integer, Integer>> result;
        if (ret != 0) {
            LoadErrorReporter.report(reportParams, ret, reportFlag);
            // A nonzero top-level code is reported as it stands, but the returned pair carries
            // 5004.
            result = new Pair<>(null, new Pair<>(5004, 2001));
        } else {
            JSONObject data = response.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 145));
            if (data == null) {
                LoadErrorReporter.report(reportParams, 5004, reportFlag);
                result = new Pair<>(null, new Pair<>(5004, 2002));
            } else {
                JSONObject posData = data.optJSONObject(posId);
                if (posData == null) {
                    LoadErrorReporter.report(reportParams, 5004, reportFlag);
                    result = new Pair<>(null, new Pair<>(5004, 2003));
                } else {
                    // Unlike the top-level code, a nonzero per-placement code is passed through in
                    // the returned pair.
                    int posRet = posData.optInt(HexDecryptUtils.decrypt(new byte[]{}, 69));
                    if (posRet != 0) {
                        LoadErrorReporter.report(reportParams, posRet, reportFlag);
                        result = new Pair<>(null, new Pair<>(posRet, 2004));
                    } else {
                        JSONArray ads = posData.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 159));
                        if (ads != null && ads.length() > 0) {
                            result = new Pair<>(ads, new Pair<>(2000, 2000));
                        } else {
                            // A missing or empty array is reported as 5025 but returned as 5004.
                            LoadErrorReporter.report(reportParams, 5025, reportFlag);
                            result = new Pair<>(null, new Pair<>(5004, 2005));
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Same filtering without the per-index output array.
     */
    public static List<JSONObject> filterInstalledAds(JSONArray ads, LoadParams loadParams, String requestId) {
        return filterInstalledAds(ads, loadParams, requestId, null);
    }

    /**
     * Returns the kept ads in their original order. When filtered is given, it marks each index
     * true if that ad was dropped. filtered must match ads in length; otherwise the method logs,
     * returns an empty list, and sends no reports.
     */
    public static List<JSONObject> filterInstalledAds(JSONArray ads, LoadParams loadParams, String requestId, boolean[] filtered) {
        List<JSONObject> result = new ArrayList<>();
        JSONArray filteredReports = new JSONArray();
        if (ads != null) {
            if (filtered != null && ads.length() != filtered.length) {
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 228));
                return result;
            }

            Logger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 24) + ads.length(), new Object[0]);
            FilteredAdRecorder recorder = new FilteredAdRecorder();
            Context context = PluginManager.getInstance().getContext();
            boolean switchEnabled;
            // Switch-controlled ads count as app ads only while this config value is positive.
            if (PluginManager.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 88), 0) > 0) {
                switchEnabled = true;
            } else {
                switchEnabled = false;
            }

            for (int i = 0; i < ads.length(); ++i) {
                JSONObject ad = ads.optJSONObject(i);
                boolean appAd = AppAdUtil.isAppAd(ad);
                boolean fixedAppAd = isFixedAppAd(ad);
                boolean customAppAd = isCustomAppAd(ad);
                boolean switchControlled = isSwitchControlledAd(ad);
                // Ads of no app kind pass straight through and are marked as not filtered.
                if (!appAd && !fixedAppAd && !customAppAd && (!switchEnabled || !switchControlled)) {
                    result.add(ad);
                    if (filtered != null) {
                        filtered[i] = false;
                    }
                    continue;
                }

                String packageName = null;
                if (appAd) {
                    packageName = AppAdUtil.getPackageName(ad);
                } else if (fixedAppAd) {
                    packageName = Base64DecryptUtils.decrypt(new byte[]{}, 9);
                } else {
                    JSONObject appInfo = ad.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 9));
                    if (appInfo != null) {
                        packageName = appInfo.optString(Base64DecryptUtils.decrypt(new byte[]{}, 48));
                    }

                    if (TextUtils.isEmpty(packageName)) {
                        result.add(ad);
                        if (filtered != null) {
                            filtered[i] = false;
                        }
                        continue;
                    }
                }

                boolean installed = ApkUtil.isInstalled(context, packageName);
                // Same decision as getInstallFilterReason. Installed with type 1 is recorded with
                // reason 2, and not installed with type 2 is recorded with reason 1.
                int filterType = ad.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 26));

                // An exception anywhere in this block is logged and the loop moves on to the next
                // ad.
                try {
                    boolean isFiltered;
                    if (installed && filterType == 1) {
                        recorder.add(ad.optString(Base64DecryptUtils.decrypt(new byte[]{}, 202)), 2);
                        isFiltered = true;
                    } else if (installed || filterType != 2) {
                        result.add(ad);
                        isFiltered = false;
                    } else {
                        recorder.add(ad.optString(HexDecryptUtils.decrypt(new byte[]{}, 162)), 1);
                        isFiltered = true;
                    }

                    if (filtered != null) {
                        filtered[i] = isFiltered;
                    }

                    if (!isFiltered) {
                        continue;
                    }

                    // Only dropped ads reach this point. Each dropped ad notifies
                    // InstalledAppFilter and adds its extra to filteredReports for the summary
                    // report below.
                    InstalledAppFilter.onFiltered(context, packageName, loadParams, requestId);
                    ReportExtra extra = new ReportExtra();
                    extra.put(Base64DecryptUtils.decrypt(new byte[]{118, 100, 121, 47, 49, 76, 88, 83, 116, 43, 105, 71, 53, 52, 114, 118, 10}, 205), packageName);
                    extra.put(Base64DecryptUtils.decrypt(new byte[]{}, 162), System.currentTimeMillis() + "");
                    String installState;
                    if (installed) {
                        installState = HexDecryptUtils.decrypt(new byte[]{}, 171);
                    } else {
                        installState = Base64DecryptUtils.decrypt(new byte[]{}, 107);
                    }

                    extra.put(HexDecryptUtils.decrypt(new byte[]{}, 192), installState);
                    extra.put(HexDecryptUtils.decrypt(new byte[]{}, 8), requestId);
                    extra.put(HexDecryptUtils.decrypt(new byte[]{}, 47), LoadParamsFormatter.format(loadParams));
                    filteredReports.put(extra);
                    ReportCallback reportParams = new ReportCallback();
                    reportParams.setPosId(loadParams.getPosId());
                    reportParams.setAdType(loadParams.getAdType());
                    reportParams.setTraceId(ad.optString(Base64DecryptUtils.decrypt(new byte[]{}, 117)));
                    reportParams.setAdData(ad);
                    // The filter type is sent as the event value. The second event goes out only
                    // when the load has a known ad type, whose value it carries.
                    Reporter.report(100202, reportParams, Integer.valueOf(filterType), extra);
                    if (loadParams.getAdType() != null) {
                        Reporter.report(100212, reportParams, Integer.valueOf(loadParams.getAdType().getValue()), extra);
                    }
                } catch (Exception e) {
                    Logger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 142) + e.getMessage(), new Object[0]);
                }
            }

            int size = result.size();
            // For splash loads with more than one kept ad, each kept ad after the first whose
            // checked field is empty is recorded with reason 3. Such ads still stay in the result.
            if (loadParams.getAdType() == AdType.SPLASH && size > 1) {
                for (int i = 1; i < size; ++i) {
                    JSONObject ad = result.get(i);
                    if (TextUtils.isEmpty(ad.optString(HexDecryptUtils.decrypt(new byte[]{}, 210)))) {
                        recorder.add(ad.optString(HexDecryptUtils.decrypt(new byte[]{}, 7)), 3);
                    }
                }
            }

            // Recorded entries are committed once per call, after every ad has been seen.
            recorder.commit();
        }

        // When a non-empty input loses every ad, one immediate report carries all the per-ad
        // extras gathered above. A null input, or the early return on a length mismatch, skips
        // this.
        if (ads != null && ads.length() > 0 && result.size() == 0 && loadParams.getAdType() != null) {
            ReportExtra extra = new ReportExtra();
            extra.put(Base64DecryptUtils.decrypt(new byte[]{}, 247), filteredReports);
            Reporter.reportNow(100222, (new ReportCallback()).setPosId(loadParams.getPosId()), Integer.valueOf(loadParams.getAdType().getValue()), extra);
        }

        Logger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 44) + result.size(), new Object[0]);
        return result;
    }

    /**
     * Reports event 1130005 only when the device runs API 30 or later, the app targets 30 or
     * later, and the manifest lacks the permission.
     */
    public static void checkRequiredPermission(Context context) {
        if (context != null) {
            int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
            if (Build.VERSION.SDK_INT >= 30 && targetSdkVersion >= 30 && !hasRequiredPermission(context)) {
                Logger.logFormat(HexDecryptUtils.decrypt(new byte[]{}, 73), new Object[0]);
                Reporter.reportEvent(1130005, null);
            }
        }

    }

    /**
     * Stores a value from the ad in preferences only when the ad has a non-empty field, context is
     * present, and a config flag is exactly 1. getCachedAdValue reads the value back under its own
     * flag.
     */
    public static void cacheAdValue(JSONObject ad, Context context) throws JSONException {
        if (ad != null && !TextUtils.isEmpty(ad.optString(HexDecryptUtils.decrypt(new byte[]{}, 26))) && context != null
                && PluginManager.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 214), 0) == 1) {
            String value = ad.optString(HexDecryptUtils.decrypt(new byte[]{}, 189));
            PreferenceStore.putString2(Base64DecryptUtils.decrypt(new byte[]{}, 233), value);
        }

    }

    public static boolean isTargetProductType(int productType) {
        return productType == 3;
    }

    /**
     * Expired means the elapsed clock is past expireTime. A zero or negative expireTime never
     * expires.
     */
    public static boolean isExpired(long expireTime) {
        long now = SystemClock.elapsedRealtime();
        boolean expired = false;
        if (now > expireTime && expireTime > 0L) {
            long overdue = now - expireTime;
            // The overdue time is split for the log. For example, 3723000 ms gives 1 hour, 2
            // minutes, 3 seconds.
            Object[] args = new Object[]{now, expireTime, overdue / 3600000L, overdue / 60000L % 60L, overdue / 1000L % 60L};
            GDTLogger.e(String.format(HexDecryptUtils.decrypt(new byte[]{}, 241), args));
            expired = true;
        }

        return expired;
    }

    /**
     * Only apk ads are checked, and only status 1 from ApkStatusManager counts as installed.
     */
    public static boolean isApkInstalled(Context context, AdItem ad) {
        boolean apkAd = ad.isApkAd();
        if (apkAd) {
            String packageName = ad.getAppInfo().getPackageName();
            if (ApkStatusManager.getInstance().getStatus(context, packageName) == 1) {
                return true;
            }
        }

        return false;
    }

    public static boolean isFixedAppAd(JSONObject ad) {
        // A field value of 25 marks a fixed app ad. A missing field reads as 0, so such ads are
        // not fixed.
        return ad != null && ad.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 37)) == 25;
    }

    /**
     * Returns the load time on the elapsed clock plus an expiry in minutes. The ad's own positive
     * value wins; otherwise a per-placement config value keyed by ad type is used; 1560 minutes
     * (26 hours) is the default.
     */
    public static long getExpireTime(AdItem ad) {
        long loadTime = getLoadElapsedTime(ad);
        int expireMinutes = 1560;
        if (ad.getExpireMinutes() > 0) {
            expireMinutes = ad.getExpireMinutes();
        } else {
            String configKey;
            switch (ad.getAdType()) {
            case UNIFIED_INTERSTITIAL_FULLSCREEN:
            case INTERSTITIAL3_FULL:
                configKey = Base64DecryptUtils.decrypt(new byte[]{}, 154);
                break;
            case UNIFIED_INTERSTITIAL:
            case INTERSTITIAL3:
                configKey = HexDecryptUtils.decrypt(new byte[]{}, 199);
                break;
            case REWARDVIDEOAD:
            case REWARDVIDEOAD2:
                configKey = Base64DecryptUtils.decrypt(new byte[]{}, 148);
                break;
            case UNIFIED_BANNER:
            case Banner2:
                configKey = HexDecryptUtils.decrypt(new byte[]{}, 2);
                break;
            case NATIVEEXPRESSAD:
            case NATIVEUNIFIEDAD:
            case EXPRESS2:
                configKey = Base64DecryptUtils.decrypt(new byte[]{}, 107);
                break;
            case SPLASH:
                configKey = HexDecryptUtils.decrypt(new byte[]{}, 84);
                break;
            default:
                // Ad types not listed here look up an empty config key.
                configKey = "";
            }

            int configured = PluginManager.getInstance().getConfig().getIntForPos(ad.getPosId(), configKey, 1560);
            // Values from 1 to 10000 are used directly as minutes. Zero or negative values keep
            // 1560.
            if (configured > 0 && configured <= 10000) {
                expireMinutes = configured;
            } else if (configured > 10000) {
                // Larger values refer to a remote config entry holding the real duration
                expireMinutes = RemoteConfig.getInstance().getInt(ad.getConfigId(), String.valueOf(configured), 1560);
            }
        }

        // Example: 30 minutes with a load time of 1000 gives 1800000 + 1000 = 1801000.
        return expireMinutes * 60 * 1000L + loadTime;
    }

    public static String getCachedAdValue(Context context) {
        // Returns null when there is no context or the flag is not 1, and an empty string when
        // nothing has been stored.
        return context != null && PluginManager.getInstance().getConfig().getInt(HexDecryptUtils.decrypt(new byte[]{}, 197), 0) == 1
                ? PreferenceStore.getString2(HexDecryptUtils.decrypt(new byte[]{}, 115), "") : null;
    }

    public static boolean isTargetSubType(int subType) {
        return subType == 46;
    }

    public static boolean isCustomAppAd(JSONObject ad) {
        // A field value of 1000 marks a custom app ad, whose package name lives in a nested
        // object.
        return ad != null && ad.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 171)) == 1000;
    }

    /**
     * Checks whether the app's manifest declares one permission; it does not check whether that
     * permission was granted at runtime. Flag 4096 is PackageManager.GET_PERMISSIONS, which fills
     * requestedPermissions.
     */
    public static boolean hasRequiredPermission(Context context) {
        if (context == null) {
            return false;
        }

        // Double-checked locking, so the package lookup runs at most once per process.
        if (permissionGranted == null) {
            synchronized (PluginUtils.class) {
                if (permissionGranted == null) {
                    // Set to false before the lookup so that a failed lookup or a missing entry
                    // leaves false.
                    permissionGranted = Boolean.FALSE;
                    String packageName = context.getPackageName();
                    try {
                        String[] requestedPermissions = context.getPackageManager().getPackageInfo(packageName, 4096).requestedPermissions;
                        if (requestedPermissions != null) {
                            for (int i = 0; i < requestedPermissions.length; ++i) {
                                String permission = HexDecryptUtils.decrypt(new byte[]{}, 161);
                                if (permission.equals(requestedPermissions[i])) {
                                    permissionGranted = Boolean.TRUE;
                                    break;
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // Own package not found: treat the permission as missing
                    }
                }
            }
        }

        return permissionGranted.booleanValue();
    }

    public static boolean isTargetProductTypeAd(AdItem ad) {
        return ad == null ? false : isTargetProductType(ad.getProductType());
    }

    public static boolean isSwitchControlledAd(JSONObject ad) {
        // A field value of 30 marks a switch-controlled ad, which filterInstalledAds treats as an
        // app ad only when its config switch is on.
        return ad != null && ad.optInt(HexDecryptUtils.decrypt(new byte[]{}, 59)) == 30;
    }

    public static boolean isTargetSubTypeAd(AdItem ad) {
        return ad == null ? false : isTargetSubType(ad.getSubType());
    }

    @Deprecated
    public static boolean isTargetProductTypeData(JSONObject ad) {
        return ad == null ? false : isTargetProductType(ad.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 209)));
    }

    /**
     * True for subtype 46 or product type 3, and false for a null ad.
     */
    public static boolean isTargetAd(AdItem ad) {
        return ad != null && (isTargetSubTypeAd(ad) || isTargetProductTypeAd(ad));
    }

    @Deprecated
    public static boolean isTargetSubTypeData(JSONObject ad) {
        return ad == null ? false : isTargetSubType(ad.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 190)));
    }

    @Deprecated
    public static boolean isTargetAdData(JSONObject ad) {
        // Reads the same two markers from raw ad JSON instead of from an AdItem.
        return isTargetSubTypeData(ad) || isTargetProductTypeData(ad);
    }

    // a business ad carries app info with an id and a name
    public static boolean isBusinessAd(AdInfo info) {
        return info != null && !TextUtils.isEmpty(info.id) && !TextUtils.isEmpty(info.name);
    }
}
