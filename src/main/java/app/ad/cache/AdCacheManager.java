/*
 * Keeps a list of ad download records as one JSON string in a preferences store, next to a
 * separate stored count and a standalone long value. Each change to the list rewrites all of it:
 * the list is loaded and parsed with Gson, changed in memory, written back as JSON, and the count
 * key is set to the new size. isCacheEmpty reads only the count key, so the list and count must be
 * written together to agree. The store is created on first use and kept in a static field.
 */
package app.ad.cache;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.google.gson.reflect.TypeToken;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import app.sdk.device.Logger;
import app.sdk.device.PrefsStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AdCacheManager {
    /**
     * Created by the first getStore call and reused by every method after that.
     */
    public static PrefsStore store;

    /**
     * Returns 0 until setStoredLong has written the key.
     */
    public static long getStoredLong() {
        return getStore().getLong(Base64DecryptUtils.decrypt(new byte[0], 237), 0L);
    }

    /**
     * Returns null both when nothing is stored and when the stored JSON cannot be parsed; a parse
     * failure is only logged. The returned list can contain null elements, which getFirstAd and
     * indexOfAd skip.
     */
    public static List<AdDownloadInfo> loadCachedAds() {
        String string = getStore().getString(HexDecryptUtils.decrypt(new byte[0], 143), null);
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        List<AdDownloadInfo> list = null;
        try {
            // The anonymous TypeToken subclass carries the generic element type, so Gson builds
            // AdDownloadInfo objects rather than plain maps.
            list = (List) GsonHolder.b().fromJson(string, new TypeToken<List<AdDownloadInfo>>() { // from class: app.ad.cache.AdCacheManager.1
            }.getType());
        } catch (Exception e) {
            Logger.logVerbose(HexDecryptUtils.decrypt(new byte[0], 250), e.getMessage());
        }
        return list;
    }

    public static PrefsStore getStore() {
        if (store == null) {
            store = new PrefsStore(HexDecryptUtils.decrypt(new byte[0], 184));
        }
        return store;
    }

    /**
     * Returns the first non-null entry, skipping any leading nulls; for example [null, A, B] gives
     * A. saveAds stores the list sorted by ascending start time, so this is the earliest-starting
     * stored entry.
     */
    public static AdDownloadInfo getFirstAd() {
        List<AdDownloadInfo> loadCachedAds = loadCachedAds();
        int i = -1;
        if (loadCachedAds != null && !loadCachedAds.isEmpty()) {
            int i2 = 0;
            while (true) {
                if (i2 >= loadCachedAds.size()) {
                    break;
                } else if (loadCachedAds.get(i2) != null) {
                    i = i2;
                    break;
                } else {
                    i2++;
                }
            }
            if (i == -1) {
                return null;
            }
            return loadCachedAds.get(i);
        }
        return null;
    }

    /**
     * Matches on getId rather than object identity, because each load builds fresh instances. Only
     * the first match is returned, null entries are skipped, and -1 means no entry has that id.
     */
    public static int indexOfAd(List<AdDownloadInfo> list, AdDownloadInfo adDownloadInfo) {
        for (int i = 0; i < list.size(); i++) {
            AdDownloadInfo adDownloadInfo2 = list.get(i);
            if (adDownloadInfo2 != null && adDownloadInfo2.getId() == adDownloadInfo.getId()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns early when the count key is 0, even if the list key still holds data. Only the first
     * entry with a matching id is removed.
     */
    public static void removeAd(AdDownloadInfo adDownloadInfo) {
        if (isCacheEmpty()) {
            return;
        }
        List<AdDownloadInfo> loadCachedAds = loadCachedAds();
        if (loadCachedAds != null && !loadCachedAds.isEmpty()) {
            int indexOfAd = indexOfAd(loadCachedAds, adDownloadInfo);
            if (indexOfAd == -1) {
                return;
            }
            loadCachedAds.remove(indexOfAd);
            getStore().putString(HexDecryptUtils.decrypt(new byte[0], 143), GsonHolder.b().toJson(loadCachedAds));
            getStore().putInt(Base64DecryptUtils.decrypt(new byte[0], 77), loadCachedAds.size());
            return;
        }
        // Reached when the count is non-zero but the list is missing, empty or unparseable;
        // zeroing the count makes isCacheEmpty agree with the list.
        getStore().putInt(Base64DecryptUtils.decrypt(new byte[0], 77), 0);
    }

    /**
     * With z true, a cached entry sharing an id with an incoming one is dropped before the new
     * ones are added; with z false, duplicates by id are kept. A null or empty input leaves the
     * store untouched.
     */
    public static void saveAds(List<AdDownloadInfo> list, boolean z) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<AdDownloadInfo> loadCachedAds = loadCachedAds();
        if (loadCachedAds != null) {
            if (z) {
                // Drop cached entries that share an id with the new ones
                ArrayList arrayList = new ArrayList();
                for (AdDownloadInfo adDownloadInfo : list) {
                    int indexOfAd = indexOfAd(loadCachedAds, adDownloadInfo);
                    if (indexOfAd != -1) {
                        arrayList.add(loadCachedAds.get(indexOfAd));
                    }
                }
                // The collected objects are the cached list's own instances, so removeAll finds
                // them even if equality is identity-based.
                loadCachedAds.removeAll(arrayList);
            }
            loadCachedAds.addAll(list);
        } else {
            // With nothing cached, the caller's own list is sorted in place and stored.
            loadCachedAds = list;
        }
        // Sorts by ascending start time; Collections.sort is stable, so entries with equal times
        // keep their order, e.g. times 5, 3, 5 become 3, 5, 5.
        Collections.sort(loadCachedAds, new Comparator<AdDownloadInfo>() { // from class: app.ad.cache.AdCacheManager.2
            @Override // java.util.Comparator
            public int compare(AdDownloadInfo adDownloadInfo2, AdDownloadInfo adDownloadInfo3) {
                if (adDownloadInfo2.getStartTime() == adDownloadInfo3.getStartTime()) {
                    return 0;
                }
                return adDownloadInfo2.getStartTime() < adDownloadInfo3.getStartTime() ? -1 : 1;
            }
        });
        getStore().putString(HexDecryptUtils.decrypt(new byte[0], 143), GsonHolder.b().toJson(loadCachedAds));
        getStore().putInt(Base64DecryptUtils.decrypt(new byte[0], 77), loadCachedAds.size());
    }

    /**
     * Clears every key in this store, including the stored long, not only the list and count.
     */
    public static void clearAds() {
        getStore().clear();
    }

    public static int getCachedCount() {
        return getStore().getInt(Base64DecryptUtils.decrypt(new byte[0], 77), 0);
    }

    public static void setStoredLong(long j) {
        getStore().putLong(Base64DecryptUtils.decrypt(new byte[0], 237), j);
    }

    /**
     * Depends only on the count key, not on whether the list parses.
     */
    public static boolean isCacheEmpty() {
        return getCachedCount() == 0;
    }
}
