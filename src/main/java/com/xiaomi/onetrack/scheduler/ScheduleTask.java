/*
 * Starts the retry handler and, when ReportSwitch is enabled, queues a delayed upload message for
 * each of priorities 0, 1 and 2, using NetworkState's delay for each. Any exception is caught and
 * logged.
 */
package com.xiaomi.onetrack.scheduler;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config.NetworkState;
import com.xiaomi.onetrack.http.ReportSwitch;
import com.xiaomi.onetrack.util.Logger;

public class ScheduleTask implements Runnable {
    public final NetworkChangeReceiver receiver;

    public ScheduleTask(NetworkChangeReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        // start() runs before the switch is checked, so it runs even when reporting is off or the
        // loop below throws.
        receiver.retryHandler.start();

        try {
            boolean retryEnable = ReportSwitch.isEnabled();
            Logger.log(HexDecryptUtils.decrypt(new byte[]{121, 9, 101, 10, 107, 15, 91, 50, 95, 58, 72}, 44),
                    HexDecryptUtils.decrypt(new byte[]{}, 228) + retryEnable);
            if (retryEnable) {
                // 遍历存在的优先级，启动指定定时器
                int[] priorityArray = {0, 1, 2};
                for (int priority : priorityArray) {
                    int time = NetworkState.getDelay(priority);
                    // A priority that already has a pending message keeps it, so repeated runs
                    // don't reset its timer.
                    if (!receiver.retryHandler.hasMessages(priority)) {
                        receiver.retryHandler.sendEmptyMessageDelayed(priority, time);
                    }
                }
            }
        } catch (Exception e) {
            // Priorities already queued before the exception stay queued.
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 82),
                    HexDecryptUtils.decrypt(new byte[]{}, 161) + e);
        }
    }
}
