/*
 * Decides whether an ad item may be dispatched by running it through a shared, ordered list of
 * filters, and passesAll stops at the first filter that rejects it. The static initializer
 * registers the filters once, in this order: placement present, app version in range, native-ad
 * content, then placement status or cache. Later filters call ad.getPlacement() without their own
 * null check, so the non-null filter has to stay first. Each of the other three is switched by a
 * per-position config value and accepts everything when that value is 0.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.cache.AdCacheManager;
import com.qq.e.comm.plugin.cache.AdEventReporter;
import com.qq.e.comm.plugin.data.AdItem;
import com.qq.e.comm.plugin.data.AdPlacement;
import com.qq.e.comm.plugin.nativead.NativeAdData2;
import com.qq.e.comm.plugin.sdk.SdkContext;

import java.util.ArrayList;
import java.util.List;

public class AdFilterChain {

    /**
     * Evaluation order is insertion order; the list is public and mutable, so any filter added
     * here runs on every passesAll call.
     */
    public static final List<AdFilter> filters = new ArrayList<AdFilter>();

    /**
     * Assigned in the static initializer, after the filters are registered.
     */
    public static final String TAG;

    /**
     * Returning true lets the item go on to the next filter; false rejects it outright.
     */
    public interface AdFilter {
        boolean accept(AdItem ad);
    }

    /**
     * Enabled unless config sets its switch to 0, because the switch defaults to 1. A non-empty
     * status passes unless it equals one configured value, and an empty status falls back to the
     * ad cache.
     */
    public static class StatusFilter implements AdFilter {
        @Override
        public boolean accept(AdItem ad) {
            boolean willDispatch = false;
            if (SdkContext.getInstance().getConfig().getPosInt(HexDecryptUtils.decrypt(new byte[0], 238), ad.getPosId(), 1) != 0) {
                AdPlacement placement = ad.getPlacement();
                String status = placement.getStatus();
                if (!TextUtils.isEmpty(status)) {
                    if (!HexDecryptUtils.decrypt(new byte[0], 240).equals(status)) {
                        willDispatch = true;
                    }
                } else {
                    // Event 0 is reported before the cache lookup and event 1 only on a miss, so a
                    // cache miss produces both reports.
                    AdEventReporter.report(0, ad.getAdType(), placement);
                    // With no status, the ad passes only if the cache manager holds an entry for
                    // its placement.
                    willDispatch = AdCacheManager.getInstance().get(placement) != null;
                    if (!willDispatch) {
                        AdEventReporter.report(1, ad.getAdType(), placement);
                    }
                }
            } else {
                willDispatch = true;
            }
            return willDispatch;
        }
    }

    public static class NonNullFilter implements AdFilter {
        @Override
        public boolean accept(AdItem ad) {
            // Rejects items without a placement before the later filters dereference it.
            return ad.getPlacement() != null;
        }
    }

    /**
     * Off by default because its switch defaults to 0; when on, it compares the app's version code
     * with the placement's window.
     */
    public static class PlacementRangeFilter implements AdFilter {
        @Override
        public boolean accept(AdItem ad) {
            boolean willDispatch = false;
            if (SdkContext.getInstance().getConfig().getPosInt(Base64DecryptUtils.decrypt(new byte[0], 235), ad.getPosId(), 0) != 0) {
                AdPlacement placement = ad.getPlacement();
                int max = placement.getMaxVersion();
                int min = placement.getMinVersion();
                int current = SdkContext.getInstance().getAppInfo().getVersionCode();
                // A max of 0 or less means no upper bound, but min always applies: min 100, max 0,
                // current 150 passes; min 100, max 120, current 150 fails.
                if (current >= min && (max <= 0 || current <= max)) {
                    willDispatch = true;
                }
            } else {
                willDispatch = true;
            }
            return willDispatch;
        }
    }

    public static class NativeAdFilter implements AdFilter {
        @Override
        public boolean accept(AdItem ad) {
            // Accepts at once if the switch is 0, the placement needs no validation, or the item
            // is not a NativeAdData2, so the cast below runs only for validated native items.
            if (SdkContext.getInstance().getConfig().getPosInt(Base64DecryptUtils.decrypt(new byte[0], 249), ad.getPosId(), 0) == 0
                    || !ad.getPlacement().isValidationRequired() || !(ad instanceof NativeAdData2)) {
                return true;
            }
            NativeAdData2 nativeAdData = (NativeAdData2) ad;
            String adTitle = nativeAdData.getTitle();
            // A native item with an empty title is rejected before any other field is read.
            if (TextUtils.isEmpty(adTitle)) {
                return false;
            }

            String actionText = nativeAdData.getActionText();
            int type = nativeAdData.getType();
            boolean invalidAppled = !nativeAdData.isValid();
            boolean isBusinessAd = PluginUtils.isBusinessAd(nativeAdData.getAdInfo());

            boolean hasUrl = nativeAdData.getAdInfo() != null
                    && nativeAdData.getAdInfo().hasUrl();
            Logger.debugWithTag(getTag(), Base64DecryptUtils.decrypt(new byte[0], 107)
                    + adTitle + HexDecryptUtils.decrypt(new byte[0], 251) + type
                    + Base64DecryptUtils.decrypt(new byte[0], 59) + actionText
                    + Base64DecryptUtils.decrypt(new byte[0], 45) + invalidAppled
                    + HexDecryptUtils.decrypt(new byte[0], 198) + isBusinessAd);
            // Passes only when type is 30 or 1000, action text is empty, the item is valid, it is
            // not a business ad and it has no URL. For example, type 30 with any action text is
            // rejected.
            return !((type != 30 && type != 1000)
                    || !TextUtils.isEmpty(actionText)
                    || invalidAppled || isBusinessAd || hasUrl);
        }
    }

    static {
        filters.add(new NonNullFilter());
        filters.add(new PlacementRangeFilter());
        filters.add(new NativeAdFilter());
        filters.add(new StatusFilter());
        TAG = HexDecryptUtils.decrypt(new byte[0], 168);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * An empty list would let every item through.
     */
    public static boolean passesAll(AdItem ad) {
        for (AdFilter filter : filters) {
            if (!filter.accept(ad)) {
                return false;
            }
        }
        return true;
    }
}
