/*
 * Reports ad exposure and bid outcomes for placements by filling an encoded number into URLs taken
 * from the ad item and sending them through ReportDispatcher. reportExposure and reportBidResult
 * first dispatch a stat event, then check the shared reportedKeys set. When the bidding switch in
 * config is on and the same placement and bidding pair was already reported, they only log.
 * Otherwise they send and record the key. encryptIndex delegates to
 * ReportBuilder.encodeGzipBase64, and a cipher failure is logged and swallowed, so nothing is sent
 * or cached for that call. cacheMap keeps encoded values per placement until removeCached takes
 * them back.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.stat.EventDispatcher;
import com.qq.e.comm.plugin.report.ReportCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class BidReporter {

    public static final String logTag = HexDecryptUtils.decrypt(new byte[]{}, 82);
    public static final Map<String, String> cacheMap = new HashMap();
    /**
     * Keys are added after each report; nothing in this class removes them, so a pair stays marked
     * as reported for the life of the process.
     */
    public static final Set<String> reportedKeys = new HashSet();

    public static void cacheWithIndex(String posId, int index) {
        if (TextUtils.isEmpty(posId)) {
            return;
        }
        try {
            // On a CipherException the put is skipped, so any earlier value cached for this posId
            // remains.
            String encrypted = encryptIndex(index);
            Logger.d(logTag, HexDecryptUtils.decrypt(new byte[]{}, 14), encrypted);
            cacheMap.put(posId, encrypted);
        } catch (CipherUtils.CipherException e) {
            Logger.d(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 77) + e.getMessage(), e);
        }
    }

    public static String removeCached(String posId) {
        return cacheMap.remove(posId);
    }

    public static void reportExposure(int winEcpm, AdItem activeItem, String posId, ReportCallback callback, IBidding bidding) {
        EventDispatcher.dispatch(1408004, callback);
        // With the switch off, the duplicate check is skipped and every call sends again, though
        // the key is still recorded.
        if (isBiddingEnabled() && isBidReported(posId, bidding)) {
            Logger.d(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 56));
        } else {
            if (activeItem != null) {
                sendWithIndex(activeItem.getExposureUrl(), winEcpm);
            }
            // The key is recorded even when activeItem is null and no URL was sent.
            reportedKeys.add(buildKey(posId, bidding));
        }
    }

    public static void reportBidResult(int winEcpm, int resultCode, String lossReason, String posId, AdItem activeItem, ReportCallback callback, IBidding bidding) {
        EventDispatcher.dispatch(1408005, callback, Integer.valueOf(resultCode));
        if (isBiddingEnabled() && isBidReported(posId, bidding)) {
            Logger.d(logTag, HexDecryptUtils.decrypt(new byte[]{}, 130));
            return;
        }
        Logger.d(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 128), winEcpm, resultCode, lossReason, posId);
        // Code 1 sends the bid result URL with the loss reason. Code 2 without an active item
        // reports failure 5051, and codes 3, 4 and 10001 without one report 5052. Other codes send
        // nothing. For example, code 2 with a non-null item sends no report.
        switch (resultCode) {
            case 1:
                if (activeItem != null) {
                    sendReplacedUrl(activeItem.getBidResultUrl(), lossReason, winEcpm);
                    break;
                }
                break;
            case 2:
                if (activeItem == null) {
                    reportFailureCode(posId, 5051);
                    break;
                }
                break;
            // 10001 is handled the same way as 3 and 4
            case 3:
            case 4:
            case 10001:
                if (activeItem == null) {
                    reportFailureCode(posId, 5052);
                    break;
                }
                break;
        }
        // Reached for every result code that passed the duplicate check, including codes that sent
        // nothing.
        reportedKeys.add(buildKey(posId, bidding));
    }

    public static void sendWithIndex(String base, int index) {
        if (TextUtils.isEmpty(base)) {
            return;
        }
        try {
            String encrypted = encryptIndex(index);
            Logger.d(logTag, HexDecryptUtils.decrypt(new byte[]{}, 6), index, encrypted);
            // String.replace substitutes every occurrence of the placeholder; if the URL lacks it,
            // the URL is sent unchanged.
            String url = base.replace(Base64DecryptUtils.decrypt(new byte[]{}, 60), encrypted);
            ReportDispatcher.send(url, true);
        } catch (CipherUtils.CipherException e) {
            Logger.d(logTag, Base64DecryptUtils.decrypt(new byte[]{}, 147) + e.getMessage(), e);
        }
    }

    public static void sendReplacedUrl(String base, String lossReason, int index) {
        if (TextUtils.isEmpty(base)) {
            return;
        }
        try {
            String encrypted = encryptIndex(index);
            Logger.d(logTag, HexDecryptUtils.decrypt(new byte[]{}, 136), index, encrypted, lossReason);
            // lossReason must be non-null, because String.replace throws NullPointerException on a
            // null replacement and only CipherException is caught here.
            String url = base.replace(HexDecryptUtils.decrypt(new byte[]{}, 249), encrypted)
                    .replace(HexDecryptUtils.decrypt(new byte[]{}, 7), lossReason)
                    .replace(Base64DecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 120));
            ReportDispatcher.send(url, true);
        } catch (CipherUtils.CipherException e) {
            Logger.d(logTag, HexDecryptUtils.decrypt(new byte[]{}, 208) + e.getMessage(), e);
        }
    }

    public static void reportFailureCode(String posId, int failCode) {
        // Builds the failure URL from a fixed base by appending the placement id and then the
        // numeric failure code as parameters.
        String url = UrlUtils.appendParam(HexDecryptUtils.decrypt(new byte[]{}, 148),
                Base64DecryptUtils.decrypt(new byte[]{}, 165), posId);
        url = UrlUtils.appendParam(url, Base64DecryptUtils.decrypt(new byte[]{}, 229), String.valueOf(failCode));
        Logger.d(logTag, HexDecryptUtils.decrypt(new byte[]{}, 217), url);
        ReportDispatcher.send(url, true);
    }

    public static boolean isBiddingEnabled() {
        return SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 68), 0) == 1;
    }

    public static boolean isBidReported(String posId, IBidding bidding) {
        return reportedKeys.contains(buildKey(posId, bidding));
    }

    // One key per placement and bidding instance
    public static String buildKey(String posId, IBidding bidding) {
        // bidding must be non-null. The key is the posId followed by the decimal hash code, so
        // "p1" with hash 42 gives "p142".
        return posId + bidding.hashCode();
    }

    public static String encryptIndex(int idx) throws CipherUtils.CipherException {
        return ReportBuilder.encodeGzipBase64(String.valueOf(idx));
    }
}
