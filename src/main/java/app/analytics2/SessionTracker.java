package app.analytics2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.reyun.tracking.utils.az;

import app.asset.store.PrefsStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Session duration tracker
 */
public class SessionTracker {

    // Total usage time in seconds
    public long totalSeconds;

    // Recent usage within 24 hours
    public long recentSeconds;

    public long lastTimestamp;

    public long sessionSeconds;

    // Today's usage time in seconds
    public long todaySeconds;

    /**
     * Pause session tracking
     */
    public void onPause() {
        accumulateTime();
    }

    /**
     * Resume session tracking
     */
    public void onResume() {
        lastTimestamp = az.svBflk();
    }

    /**
     * Get today's date as formatted string
     *
     * @return formatted date string
     */
    public final String formatToday() {
        SimpleDateFormat formatter = new SimpleDateFormat(
                Base64DecryptUtils.decrypt(new byte[]{}, 214), Locale.CHINA);
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Stop session tracking
     */
    public void onStop() {
    }

    /**
     * Start session tracking
     */
    public void onStart() {
    }

    /**
     * Check if the stored time is within the last 24 hours
     *
     * @return true if recent
     */
    public boolean isRecent() {
        String lastActiveKey = HexDecryptUtils.decrypt(new byte[]{}, 90);
        long lastActiveTime = PrefsStore.getLong(lastActiveKey, 0L);
        long elapsed = System.currentTimeMillis() - lastActiveTime;
        return elapsed > 0L && elapsed <= 86400000L; // 24 hours in millis
    }

    /**
     * Accumulate usage time
     */
    public void accumulateTime() {
        if (lastTimestamp > 0L) {
            long currentTime = az.svBflk();
            long elapsed = (currentTime - lastTimestamp) / 1000L;

            if (elapsed > 0L) {
                // Update total
                totalSeconds = totalSeconds + elapsed;
                sessionSeconds = sessionSeconds + elapsed;

                String sessionKey = HexDecryptUtils.decrypt(new byte[]{}, 202);
                PrefsStore.putLong(sessionKey, sessionSeconds);

                // Update today's time
                if (isToday()) {
                    String todayKey = HexDecryptUtils.decrypt(new byte[]{}, 11);
                    todaySeconds = todaySeconds + elapsed;
                    PrefsStore.putLong(todayKey, todaySeconds);
                }

                // Update recent usage
                if (isRecent()) {
                    String recentKey = Base64DecryptUtils.decrypt(new byte[]{}, 123);
                    recentSeconds = recentSeconds + elapsed;
                    PrefsStore.putLong(recentKey, recentSeconds);
                }
            }

            lastTimestamp = az.svBflk();
        }
    }

    /**
     * Check if the stored date is today
     *
     * @return true if today
     */
    public boolean isToday() {
        String dateKey = HexDecryptUtils.decrypt(new byte[]{}, 100);
        String lastDate = PrefsStore.getString(dateKey, "");
        String today = formatToday();
        return lastDate.equals(today);
    }
}
