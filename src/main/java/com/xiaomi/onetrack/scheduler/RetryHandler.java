/*
 * Runs batch uploads on the given Looper, using each message code as an upload priority, and keeps
 * a separate retry loop on message 1000 with exponential backoff. The constructor registers a
 * NetworkChangeReceiver whose broadcasts are delivered on this handler's thread. schedule() queues
 * one message per priority, and handleMessage passes it to UploadManager.uploadBatch. Nothing is
 * uploaded while NetworkState is disabled, not ready or blocked. A failed upload starts the retry
 * loop, which doubles currentDelay until a batch succeeds.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.config.NetworkState;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.util.concurrent.atomic.AtomicBoolean;

public class RetryHandler extends Handler {
    private static final String TAG = null;
    private static final int MIN_DELAY = 5 * 1000;
    private static final int MID_DELAY = 15 * 1000;
    /**
     * Twenty minutes, 1,200,000 ms, is the cap that MAX_BACKOFF takes for the retry delay.
     */
    private static final int MAX_DELAY = 20 * 60 * 1000;

    /**
     * Any other message code is treated as a priority, so this code must stay distinct from the
     * priority values.
     */
    private final int RETRY_MESSAGE = 1000;

    private final int DEFAULT_DELAY = 10 * 1000;
    private final int MAX_BACKOFF = MAX_DELAY;
    /**
     * Starts at 10 s and doubles after each failed retry: 10, 20, 40, 80, 160, 320, 640, then 1280
     * s, which is capped to 1200 s. It returns to 10 s on success.
     */
    private int currentDelay = DEFAULT_DELAY;


    private BroadcastReceiver receiver;
    private AtomicBoolean receiverRegistered = new AtomicBoolean(false);

    public RetryHandler(Looper looper) {
        super(looper);
        // The receiver must exist before registerReceiver runs, because registration passes this
        // field.
        receiver = new NetworkChangeReceiver(this);
        registerReceiver(AppContext.getContext());
    }

    public static AtomicBoolean getReceiverRegistered(RetryHandler handler) {
        return handler.receiverRegistered;
    }


    /**
     * Runs StartTask on TaskExecutor rather than on this handler's thread.
     */
    public void start() {
        TaskExecutor.execute(new StartTask(this));
    }

    private void registerReceiver(Context context) {
        // Without a context no receiver is registered, but queued messages are still handled.
        if (context == null) {
            return;
        }

        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 162));
            // Passing this as the scheduler makes the receiver's callbacks run on this handler's
            // Looper.
            context.registerReceiver(receiver, intentFilter, null, this);
        } catch (Exception e) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 72),
                    Base64DecryptUtils.decrypt(new byte[]{}, 63) + e);
        }
    }

    public void schedule(int priority, boolean force) {
        // While a retry is pending, new schedule requests are dropped and the backoff loop alone
        // drives uploads.
        if (this.hasMessages(RETRY_MESSAGE)) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 118),
                    HexDecryptUtils.decrypt(new byte[]{}, 165) + priority);
            return;
        }

        // Force drops the pending message so the priority is re-posted with zero delay.
        if (force) {
            removeMessages(priority);
        }

        // Without force, an already pending message keeps its original time, so repeated calls
        // don't push it back.
        if (!hasMessages(priority)) {
            long delay = force ? 0 : NetworkState.getDelay(priority);
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 124),
                    HexDecryptUtils.decrypt(new byte[]{}, 142) + priority + HexDecryptUtils.decrypt(new byte[]{}, 96) + delay);
            scheduleMessage(priority, delay);
        }

    }

    private void scheduleMessage(int priority, long delay) {
        // Removing first keeps at most one pending message per priority.
        removeMessages(priority);
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 213),
                HexDecryptUtils.decrypt(new byte[]{}, 91) + priority + HexDecryptUtils.decrypt(new byte[]{}, 47) + delay);
        sendEmptyMessageDelayed(priority, delay);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // When this gate fails the message is consumed and nothing is re-posted from here.
        if (!NetworkState.isEnabled() || !NetworkState.isReady() || NetworkState.isBlocked()) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 90),
                    Base64DecryptUtils.decrypt(new byte[]{}, 57) + NetworkState.isEnabled() + HexDecryptUtils.decrypt(new byte[]{}, 236) + NetworkState.isReady()
                    + Base64DecryptUtils.decrypt(new byte[]{}, 100) + NetworkState.isBlocked());
            return;
        }
        int msgType = msg.what;

        if (msgType == RETRY_MESSAGE) {
            scheduleRetry();
            return;
        }

        boolean retryResult = UploadManager.getInstance().uploadBatch(msgType);
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 136),
                HexDecryptUtils.decrypt(new byte[]{}, 169) + retryResult + Base64DecryptUtils.decrypt(new byte[]{}, 33) + msgType);
        if (!retryResult) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 102));
            // Only one retry message is ever queued, and it uses currentDelay as it stands.
            if (!hasMessages(RETRY_MESSAGE)) {
                sendEmptyMessageDelayed(RETRY_MESSAGE, currentDelay);
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 80),
                        Base64DecryptUtils.decrypt(new byte[]{}, 98) + currentDelay);
            }
        }
    }

    /**
     * 重发定时器逻辑: 延迟10s开始执行任务，失败时进行指数增长，重试周期翻倍，存在上限 MAX_BACKOFF
     */
    private void scheduleRetry() {
        // The retry always uploads priority 2, whichever priority failed.
        if (UploadManager.getInstance().uploadBatch(2)) {
            currentDelay = DEFAULT_DELAY;
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 176));
            return;
        }

        removeMessages(RETRY_MESSAGE);
        // The cap keeps the int far below overflow.
        currentDelay = currentDelay * 2;
        if (currentDelay > MAX_BACKOFF) {
            currentDelay = MAX_BACKOFF;
        }
        Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 27) + currentDelay);
        sendEmptyMessageDelayed(RETRY_MESSAGE, currentDelay);
    }
}
