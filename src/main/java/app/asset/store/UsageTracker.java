/*
 * Tracks two moments: the first time the app was ever opened, persisted through PrefsStore, and
 * the start of the current session. The constructor calls init, which loads or records the
 * first-open time, stamps the session start and saves it. Both getters measure from those values
 * using the wall clock. shared() returns the instance kept by SingletonRegistry.
 */
package app.asset.store;

import ad.manager.SingletonRegistry;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class UsageTracker extends SingletonRegistry {
    public long firstOpenTime;
    public long sessionStartTime;

    public static UsageTracker shared() {
        return (UsageTracker) SingletonRegistry.getInstance(UsageTracker.class);
    }

    public long getElapsedMillis() {
        long now = System.currentTimeMillis();
        // If the wall clock is set earlier than the stored time, the result is 0 instead of a
        // negative value.
        if (now > this.firstOpenTime) {
            return now - this.firstOpenTime;
        }
        return 0L;
    }

    public int getSessionSeconds() {
        long now = System.currentTimeMillis();
        if (now > this.sessionStartTime) {
            // Whole seconds, truncated: 90500 ms gives 90.
            return (int) ((now - this.sessionStartTime) / 1000);
        }
        return 0;
    }

    public UsageTracker() {
        init();
    }

    public void init() {
        long now = System.currentTimeMillis();
        this.firstOpenTime = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[0], 212), 0L);
        // A missing key reads as the default 0, so the first run stores the current time and later
        // runs keep the stored value.
        if (0 == this.firstOpenTime) {
            this.firstOpenTime = now;
            PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[0], 20), now);
        }
        long lastOpenTime = PrefsStore.getLong(HexDecryptUtils.decrypt(new byte[0], 250), 0L);
        int compareResult = 0 < lastOpenTime ? -1 : 0 == lastOpenTime ? 0 : 1;
        this.sessionStartTime = now;
        PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[0], 50), now);
    }
}
