/*
 * Keeps a network-corrected clock. syncTime tries each NTP server on a background task; the first
 * success stores a wall-clock base (system time plus the client's offset) together with
 * elapsedRealtime at that moment. getCurrentDate adds the elapsed time since then to the base, so
 * later changes to the system clock do not shift it. Before any sync it uses system time.
 */
package app.asset.store;

import android.os.SystemClock;

import app.task3.TaskExecutor;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.util.Date;

public class TimeSync {

    public static String TAG = "DNTimeUtils";

  public static TimeSync instance;

  public long elapsedBase;
  public long timeBase;

  public String[] servers = new String[]{
  };

    public boolean synced = false;

  public TimeSync() {

  }

  public static TimeSync getInstance() {
    if (instance == null) {
      instance = new TimeSync();
    }

    return instance;
  }

  public long elapsedRealtime() {
    return SystemClock.elapsedRealtime();
  }

  public void syncTime() {
    TaskExecutor.getInstance().execute(new Runnable() {
      @Override
      public void run() {
        NtpClient client = new NtpClient();
        String[] servers = TimeSync.this.servers;

        for (String server : servers) {
          if (client.syncWithServer(server, 30 * 1000)) {
            // NTP time advanced by the elapsed time since the client's last sync, divided by 1000
            // to give seconds; it is only logged.
            long current = (client.getNtpTime() + SystemClock.elapsedRealtime() - client.
                    getLastSyncElapsed()) / 1000;
            LogUtil.debugTagged(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 76) + current);
            elapsedBase = SystemClock.elapsedRealtime();
            timeBase = System.currentTimeMillis() + client.getClockOffset();
              synced = true;
              break;
          }
        }
      }
    });
  }

  public Date getCurrentDate() {
    long current = SystemClock.elapsedRealtime();
    Date date = null;
    // elapsedBase == 0 means no sync has happened. The expression then reduces to
    // currentTimeMillis, give or take the gap between the two elapsedRealtime reads.
    if (elapsedBase == 0) {
      date = new Date(System.currentTimeMillis() - SystemClock.elapsedRealtime() + current);

    } else {
      // Example: timeBase 1000000, elapsedBase 5000 and current 8000 give 1000000 + 3000 =
      // 1003000.
      long currentTime = timeBase + (current - elapsedBase);
      date = new Date(currentTime);
    }

    return date;
  }
}
