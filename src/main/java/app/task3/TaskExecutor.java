/*
 * Holds three thread pools: two fixed threads, a cached pool and a single thread. execute and
 * executeDelayed wrap a Runnable in a Task, which sleeps for the delay on its worker thread, logs
 * its timestamp and then runs the Runnable. Both route every task to the cached pool. A single
 * shared instance is reached through Holder.
 */
package app.task3;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.store.LogUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor
{
    public ExecutorService fixedPool = null;
    public ExecutorService cachedPool = null;
    public ExecutorService singlePool = null;

    public TaskExecutor()
    {
        // Each TaskExecutor creates its own three pools; Holder keeps that to one set per process.
        fixedPool = Executors.newFixedThreadPool(2);
        cachedPool = Executors.newCachedThreadPool();
        singlePool = Executors.newSingleThreadExecutor();
    }

    public static TaskExecutor getInstance()
    {
        return Holder.getInstance();
    }

    public void execute(Runnable paramRunnable) {
        executeDelayed(paramRunnable, 0L);
    }

    public void executeDelayed(final Runnable paramRunnable, final long paramLong)
    {
        // A null Runnable is ignored silently, with no task created.
        if (paramRunnable == null) {
            return;
        }
        Task localTask = new Task()
        {
            @Override
            public void doWork() {
                try {
                    // The delay holds a cached-pool thread while it sleeps. If the sleep is
                    // interrupted, the trace is printed and the Runnable runs immediately anyway.
                    Thread.sleep(paramLong);
                } catch (InterruptedException localInterruptedException) {
                    localInterruptedException.printStackTrace();
                }
                String str1 = HexDecryptUtils.decrypt(new byte[0], 198) + getTimestamp();
                String str2 = HexDecryptUtils.decrypt(new byte[0], 104);
                LogUtil.debug(str2, str1);
                paramRunnable.run();
            }
        };
        // This stores seconds since the epoch, narrowed to an int.
        localTask.setTimestamp(new Long(System.currentTimeMillis() / 1000L).intValue());
        submitToCachedPool(localTask);
    }

    public void submitToCachedPool(Task paramTask) {
        submitToPool(paramTask, 2);
    }

    // 1: single thread, 2: cached pool, 3: fixed pool; other values are ignored
    public void submitToPool(Task paramTask, int paramInt) {
        ExecutorService localExecutorService = null;
        switch (paramInt) {
            default:
                return;
            case 1:
                localExecutorService = singlePool;
                break;
            case 2:
                localExecutorService = cachedPool;
                break;
            case 3:
                localExecutorService = fixedPool;
        }
        localExecutorService.execute(paramTask);
    }

    public static final class Holder {
        /**
         * The JVM creates this once, when Holder is first used, and class initialization makes
         * that thread-safe without locking.
         */
        public static final TaskExecutor instance = new TaskExecutor();

        public static TaskExecutor getInstance() {
            return instance;
        }
    }
}
