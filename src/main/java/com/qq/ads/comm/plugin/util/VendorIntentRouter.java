/*
 * Reads a JSON array of vendor entries from the plugin SDK settings, falling back to a bundled
 * Base64 default when that setting is empty. It caches in matchedConfig the first entry whose
 * manufacturer list contains Build.MANUFACTURER. The flag checks load that cache lazily and
 * compare the entry's flags with a caller's value. createVendorIntent then uses the cached
 * packages and URL template to build an intent for an ad id, returning the first one an installed
 * activity can resolve. If no entry matches, matchedConfig stays null and each later flag check
 * parses the configuration again.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.sdk.SdkContext;
import com.qq.e.comm.plugin.text.CharsetHolder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Picks the vendor configuration that matches the device manufacturer and builds
 * intents that open content in that vendor's apps.
 */
public class VendorIntentRouter {

    public static final String logTag = Base64DecryptUtils.decrypt(new byte[] {}, 63);
    /**
     * Null until a match is found. Once set it is never cleared, so a changed setting is not
     * picked up while this class stays loaded.
     */
    public static volatile VendorConfig matchedConfig;

    /** True when the matched configuration's flags equal the given value exactly. */
    public static boolean matchesFlag(long flagValue) {
        // Zero and negative values never match and skip the lazy load entirely.
        if (flagValue > 0) {
            if (null == matchedConfig) {
                loadMatchedConfig();
            }
            // Equality, not a bit test: with flags 12, matchesFlag(4) is false while
            // isFlagEnabled(4) is true.
            if (null != matchedConfig && matchedConfig.flags == flagValue) {
                return true;
            }
        }
        return false;
    }

    /** True when the matched configuration's flags share any bit with the given value. */
    public static boolean isFlagEnabled(long flagValue) {
        if (flagValue > 0) {
            if (null == matchedConfig) {
                loadMatchedConfig();
            }
            // Example: with flags 5, a value of 4 gives 5 & 4 = 4, so it is enabled; a value of 2
            // gives 0, so it is disabled.
            if (null != matchedConfig && (matchedConfig.flags & flagValue) > 0) {
                return true;
            }
        }
        return false;
    }

    public static void loadMatchedConfig() {
        // The setting from the plugin SDK manager takes precedence over the bundled default.
        String configJson = SdkContext.getInstance().getPluginSdkManager()
                .getString(Base64DecryptUtils.decrypt(new byte[] {}, 171));
        if (TextUtils.isEmpty(configJson)) {
            // Fall back to the bundled default configuration
            byte[] configBytes = Base64.decode(HexDecryptUtils.decrypt(new byte[] {}, 209), Base64.DEFAULT);
            if (null != configBytes) {
                configJson = new String(configBytes, CharsetHolder.DEFAULT_CHARSET);
            }
        }
        try {
            // Only this constructor can throw JSONException here, since the opt accessors below
            // return defaults instead of throwing.
            final JSONArray vendorConfigArray = new JSONArray(configJson);
            final int vendorCount = vendorConfigArray.length();
            for (int index = 0; index < vendorCount; index++) {
                final JSONObject vendorJson = vendorConfigArray.optJSONObject(index);
                if (null == vendorJson) {
                    continue;
                }
                final VendorConfig vendorConfig = new VendorConfig();
                vendorConfig.manufacturers = vendorJson.optString(Base64DecryptUtils.decrypt(new byte[] {}, 194));
                final String packagesStr = vendorJson.optString(Base64DecryptUtils.decrypt(new byte[] {}, 227));
                // optString returns an empty string rather than null, so the split always runs. An
                // empty packages value yields one empty name, which createVendorIntent skips.
                if (null != packagesStr) {
                    vendorConfig.packages = packagesStr.split(HexDecryptUtils.decrypt(new byte[] {}, 132));
                }
                vendorConfig.urlTemplate = vendorJson.optString(HexDecryptUtils.decrypt(new byte[] {}, 95),
                        HexDecryptUtils.decrypt(new byte[] {}, 46));
                // A missing flags field becomes 0, which no positive flag value can match.
                vendorConfig.flags = vendorJson.optLong(Base64DecryptUtils.decrypt(new byte[] {}, 53));
                // Entries without a manufacturer list are dropped even though their other fields
                // were already parsed.
                if (TextUtils.isEmpty(vendorConfig.manufacturers)) {
                    continue;
                }
                final String[] manufacturerNames = vendorConfig.manufacturers.split(
                        Base64DecryptUtils.decrypt(new byte[] {}, 0));
                if (manufacturerNames.length <= 0) {
                    continue;
                }
                // Matching ignores case and skips empty names. The first matching entry in array
                // order wins, and later entries are never read.
                for (String manufacturerName : manufacturerNames) {
                    if (!TextUtils.isEmpty(manufacturerName)
                            && manufacturerName.equalsIgnoreCase(Build.MANUFACTURER)) {
                        matchedConfig = vendorConfig;
                        return;
                    }
                }
            }
        } catch (JSONException exception) {
            // On a parse failure nothing is cached, so the next flag check loads and parses again.
            Logger.log(logTag, exception.getMessage());
        }
    }

    public static long getFlagMask() {
        // 15 is 1 + 2 + 4 + 8, covering the four low flag bits.
        return 15L;
    }

    public static boolean isFlagFour() {
        return matchesFlag(4L);
    }

    public static boolean isFlagEight() {
        return matchesFlag(8L);
    }

    public static Intent createVendorIntent(Context adContext, String adId, long flagValue) {
        // isFlagEnabled performs the lazy load and returns true only with a cached entry, so
        // matchedConfig is non-null below this check.
        if (TextUtils.isEmpty(adId) || !VendorIntentRouter.isFlagEnabled(flagValue)) {
            return null;
        }
        final String[] packageNames = VendorIntentRouter.matchedConfig.packages;
        final String urlTemplate = VendorIntentRouter.matchedConfig.urlTemplate;
        Logger.logFormatted(HexDecryptUtils.decrypt(new byte[] {}, 213),
                Base64DecryptUtils.decrypt(new byte[] {}, 95), new Object[] {packageNames, urlTemplate});
        if (null != packageNames) {
            for (String packageName : packageNames) {
                if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(urlTemplate)) {
                    // The ad id is the only format argument. For example, a template with one %s
                    // becomes the URI with the id put in its place.
                    final Uri vendorUri = Uri.parse(String.format(urlTemplate, adId));
                    final Intent vendorIntent = new Intent(HexDecryptUtils.decrypt(new byte[] {}, 35), vendorUri);
                    vendorIntent.setPackage(packageName);
                    // This flag is needed because adContext need not be an Activity, and starting
                    // an activity from another context requires a new task.
                    vendorIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Packages are tried in the order they appear in the configuration, so that
                    // order sets which vendor app is preferred.
                    final Intent resolvedIntent = VendorIntentRouter.resolveIntent(adContext, vendorIntent);
                    if (null != resolvedIntent) {
                        return resolvedIntent;
                    }
                }
            }
        }
        // Null when the template is empty, when no package name is set, or when none of the listed
        // apps can resolve the intent.
        return null;
    }

    /** Returns the intent if an activity can handle it, otherwise null. */
    public static Intent resolveIntent(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities in the default category, which startActivity
        // needs for an intent that is not explicit.
        return context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null
                ? null : intent;
    }

    /**
     * One parsed vendor entry. packages is split when parsed, while manufacturers is kept as one
     * string and split only when matching.
     */
    public static class VendorConfig {
        public String[] packages;
        public String manufacturers;
        public String urlTemplate;
        public long flags;
    }

}
