/*
 * Keeps daily bookkeeping in PrefsStore and passes ad request details to the event reporter.
 * reportDaily compares today's formatted date with a stored date. When they differ, it logs two
 * stored counts, writes zero to two counters and stores the date, so later calls on the same day
 * do nothing. reportAdInfo adds an AdInfo's request id, index and tag to the shared
 * BaseAdInfo.adInfoMap and reports that whole map.
 */
package app.report.stats;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import ads.manager.core.AdInfo;
import app.boot.EventReporter;
import app.asset.store.LogUtil;
import app.asset.store.PrefsStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class DailyStatsReporter {
    public static void reportDaily() {
        SimpleDateFormat sdf = new SimpleDateFormat(Base64DecryptUtils.decrypt(new byte[]{}, 196));
        String today = sdf.format(new Date());
        // The empty default means the very first call never matches today, so the daily block
        // runs.
        String lastReportDate = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 179), "");
        // Counters are logged and reset once per day
        if (!today.equals(lastReportDate)) {
            int sceneConfigSuccess = PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 247), 0);
            int sceneConfigFail = PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 143), 0);
            String msg = Base64DecryptUtils.decrypt(new byte[]{}, 234) + sceneConfigSuccess + HexDecryptUtils.decrypt(new byte[]{}, 237) + sceneConfigFail;
            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 16), msg);
            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 21), 0);
            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 195), 0);
            // A new Date is formatted here instead of reusing today, so a call that crosses
            // midnight can store a later day than the one it compared.
            String todayStr = sdf.format(new Date());
            PrefsStore.putString(Base64DecryptUtils.decrypt(new byte[]{}, 118), todayStr);
            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 127), HexDecryptUtils.decrypt(new byte[]{}, 59));
        }
    }

    /**
     * Does nothing when the static map is null. Otherwise it changes that shared map in place, so
     * the three entries remain after the call. The index is stored as its decimal string, so 3
     * becomes "3".
     */
    public static void reportAdInfo(AdInfo adConfig) {
        HashMap adInfoMap = BaseAdInfo.adInfoMap;
        if (adInfoMap != null) {
            adInfoMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 131), adConfig.getRequestId());
            adInfoMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 186), String.valueOf(adConfig.getRequestIndex()));
            adInfoMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 75), adConfig.getRequestTag());
            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 218), Base64DecryptUtils.decrypt(new byte[]{}, 138) + adInfoMap);
            EventReporter.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 89), adInfoMap);
        }
    }
}
