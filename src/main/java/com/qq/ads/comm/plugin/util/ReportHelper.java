/*
 * Static helpers that map ad lifecycle events to fixed numeric event codes and send them through
 * EventDispatcher. Most pass a ReportCallback plus at most one int. The timing helpers derive the
 * callback from an AdItem and attach ReportParams. The interstitial, splash and outcome helpers
 * choose the code from a success flag, and createErrorInfo builds the failure parameters.
 * Duration-style calls are forwarded to DurationReporter unchanged.
 */
package com.qq.ads.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import com.qq.e.comm.plugin.ad.AdItem;
import com.qq.e.comm.plugin.pattern.AdPatternType;
import com.qq.e.comm.plugin.report.EventDispatcher;
import com.qq.e.comm.plugin.report.ReportCallback;
import com.qq.e.comm.plugin.report.ReportParams;

/**
 * 广告上报助手
 */

public class ReportHelper {

    public static void reportAdCount(ReportCallback reportCallback, int count) {
        EventDispatcher.report(9411002, reportCallback, Integer.valueOf(count));
    }

    public static void reportAdFrame(ReportCallback reportCallback, int frame) {
        EventDispatcher.report(9411000, reportCallback, Integer.valueOf(frame));
    }

    public static void reportAdLoadCount(ReportCallback reportCallback, int count) {
        EventDispatcher.report(9411001, reportCallback, Integer.valueOf(count));
    }

    public static void reportAdPlayCount(ReportCallback reportCallback, int count) {
        EventDispatcher.report(9411004, reportCallback, Integer.valueOf(count));
    }

    public static void reportAdProgress(ReportCallback reportCallback, int progress) {
        EventDispatcher.report(9411006, reportCallback, Integer.valueOf(progress));
    }

    public static void reportAdState(ReportCallback reportCallback, int state) {
        EventDispatcher.report(9411003, reportCallback, Integer.valueOf(state));
    }

    public static void reportAdStatus(ReportCallback reportCallback, int status) {
        EventDispatcher.report(9411008, reportCallback, Integer.valueOf(status));
    }

    public static void reportAdCode(ReportCallback reportCallback, int code) {
        EventDispatcher.report(9411007, reportCallback, Integer.valueOf(code));
    }

    public static void reportAdComplete(ReportCallback reportCallback) {
        // The value 3 is fixed, and reportAdError sends the same 3 along with the error
        // parameters.
        EventDispatcher.report(9411009, reportCallback, Integer.valueOf(3));
    }

    public static void reportAdError(ReportCallback reportCallback, ReportParams errorInfo) {
        EventDispatcher.report(9411005, reportCallback, Integer.valueOf(3), errorInfo);
    }

    public static void reportAdShow(ReportCallback reportCallback) {
        // Show and skip share event 1401007 and differ only in the result value, 1001 versus 1002.
        EventDispatcher.reportResult(1401007, reportCallback, 1001);
    }

    public static void reportAdSkip(ReportCallback reportCallback) {
        EventDispatcher.reportResult(1401007, reportCallback, 1002);
    }

    public static void reportAdStop(ReportCallback reportCallback) {
        EventDispatcher.report(1401002, reportCallback);
    }

    public static void reportAdPause(ReportCallback reportCallback) {
        EventDispatcher.report(1030013, reportCallback);
    }

    public static void reportAdClose(ReportCallback reportCallback) {
        EventDispatcher.report(1401005, reportCallback);
    }

    public static void reportAdReady(ReportCallback reportCallback) {
        EventDispatcher.report(1401000, reportCallback);
    }
    //<editor-fold desc="统计广告相关">

    public static void reportPlayTime(ReportCallback reportCallback, long playTime) {
        DurationReporter.reportPlayTime(reportCallback, playTime);
    }

    public static void reportElapsed(ReportCallback reportCallback, long ct) {
        DurationReporter.reportElapsed(reportCallback, ct);
    }

    public static void reportRange(ReportCallback reportCallback, long rangeType, long playTime) {
        DurationReporter.reportRange(reportCallback, rangeType, playTime);
    }

    public static void reportTimestamp(ReportCallback reportCallback, long playTime) {
        DurationReporter.reportTimestamp(reportCallback, playTime);
    }

    public static void reportDuration(ReportCallback reportCallback, long playTime) {
        DurationReporter.reportDuration(reportCallback, playTime);
    }

    /**
     * Same payload shape as reportAdTimingExtra, but it uses event 1130105 and different parameter
     * keys. The times are passed through as given, and the end time is not checked against the
     * start time.
     */
    public static void reportAdTiming(AdItem adItem, int adLoadTime, long loadStartTime, long loadEndTime) {
        EventDispatcher.report(1130105, ReportCallback.from(adItem), null, null,
            new ReportParams()
                .put(Base64DecryptUtils.decrypt(new byte[0], 80), adLoadTime)
                .put(Base64DecryptUtils.decrypt(new byte[0], 160), loadStartTime)
                .put(HexDecryptUtils.decrypt(new byte[0], 125), loadEndTime));
    }

    public static void reportAdTimingExtra(AdItem adItem, int adLoadTime, long loadStartTime, long loadEndTime) {
        EventDispatcher.report(1130104, ReportCallback.from(adItem), null, null,
            new ReportParams()
                .put(HexDecryptUtils.decrypt(new byte[0], 155), adLoadTime)
                .put(Base64DecryptUtils.decrypt(new byte[0], 7), loadStartTime)
                .put(HexDecryptUtils.decrypt(new byte[0], 181), loadEndTime));
    }

    public static void reportAdFetch(AdItem adItem) {
        EventDispatcher.report(1130103, ReportCallback.from(adItem));
    }

    public static void reportSplashResult(boolean success, ReportCallback reportCallback) {
        // Success sends 1030023 and failure sends 1030022.
        EventDispatcher.report(success ? 1030023 : 1030022, reportCallback);
    }
    //</editor-fold>

    public static void reportInterstitialResult(AdPatternType adPatternType, boolean isSuccess, ReportCallback reportCallback, int errorCode, Exception exception) {
        // Only the two interstitial patterns are reported; any other pattern, including null,
        // returns without sending anything. Fullscreen uses 1030009 or 1030007, and the plain
        // interstitial uses 1031007 or 1031008. The errorCode is sent in both cases, but error
        // details are built only on failure.
        int eventCode;
        if (adPatternType == AdPatternType.UNIFIED_INTERSTITIAL_FULLSCREEN) {
            eventCode = isSuccess ? 1030009 : 1030007;
        } else if (adPatternType == AdPatternType.UNIFIED_INTERSTITIAL) {
            eventCode = isSuccess ? 1031007 : 1031008;
        } else {
            return;
        }
        ReportParams errorInfo = null;
        if (!isSuccess) {
            errorInfo = createErrorInfo(exception, null);
        }
        EventDispatcher.reportResult(eventCode, reportCallback, errorCode, errorInfo);
    }

    public static void reportOutcome(boolean isSuccess, ReportCallback reportCallback, ReportParams reportParams) {
        // Success sends 1030020 and failure sends 1030017, with the caller's parameters in the
        // last slot.
        EventDispatcher.report(isSuccess ? 1030020 : 1030017, reportCallback, null, null, reportParams);
    }

    public static ReportParams createErrorInfo(Exception e, String errorMsg) {
        // Each entry is added only when its source is non-null, so passing null for both returns
        // an empty object.
        ReportParams errorInfo = new ReportParams();
        if (e != null) {
            String eMsg = e.getMessage();
            errorInfo.put(HexDecryptUtils.decrypt(new byte[0], 173), eMsg);
        }
        if (errorMsg != null) {
            errorInfo.put(Base64DecryptUtils.decrypt(new byte[0], 89), errorMsg);
        }
        return errorInfo;
    }

    public static void reportAdVisible(ReportCallback reportCallback, int visibilityPercentage) {
        // The percentage goes in the second of the three trailing slots, unlike the single-int
        // reports above.
        EventDispatcher.report(1401001, reportCallback, null, Integer.valueOf(visibilityPercentage), null);
    }

}
