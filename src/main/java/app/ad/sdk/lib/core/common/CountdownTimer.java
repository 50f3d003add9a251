package app.ad.sdk.lib.core.common;

import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时: runs a task after a delay and then every period on the main thread, until reset.
 */
public class CountdownTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    public void start(long delay, final long period, final Runnable task) {
        reset();
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                if (tick == this) {
                    handler.postDelayed(this, period);
                }
            }
        };
        handler.postDelayed(tick, delay);
    }

    public void reset() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
