/*
 * Runs submitted Runnables on one shared thread pool sized from the processor count. The pool is
 * built when the singleton is first constructed and kept in a static field, so execute2 works only
 * after getInstance has run, otherwise executor is still null. Tasks go first to core threads,
 * then to a bounded queue, then to extra threads up to twice the core count; anything beyond that
 * reaches RejectedTaskHandler and is not run.
 */
package app.core.net;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.store.LogUtil;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    public static TaskExecutor instance;
    public static ExecutorService executor;
    /**
     * On a 4-core device this gives 4 core threads, at most 8 threads and a queue of 4, so 12
     * tasks can be held before one is rejected.
     */
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    public static final int corePoolSize = cpuCount;
    public static final int maxPoolSize = corePoolSize * 2;
    /**
     * ThreadPoolExecutor adds threads beyond the core size only when the queue refuses a task, so
     * this bound is what lets the pool grow.
     */
    public static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(corePoolSize);
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        // Shared by all threads the factory makes, so thread names are numbered from 1 upward in
        // creation order.
        public final AtomicInteger threadCounter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, HexDecryptUtils.decrypt(new byte[]{}, 250) + threadCounter.getAndIncrement());
        }
    };

    public TaskExecutor() {
        // Each construction assigns a new pool to the static executor field.
        createExecutor();
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public void execute2(Runnable runnable) {
        executor.execute(runnable);
    }

    public final void createExecutor() {
        // Threads above the core size end after 60 idle seconds; core threads stay alive.
        executor = new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                60L,
                TimeUnit.SECONDS,
                workQueue,
                threadFactory,
                new RejectedTaskHandler()
        ) {
            @Override
            public void execute(Runnable command) {
                super.execute(command);
            }
        };
    }

    // Logs and drops tasks once the pool and its bounded queue are full
    public static class RejectedTaskHandler implements RejectedExecutionHandler {
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // Nothing is thrown, so the code that submitted the task gets no sign that it was
            // dropped.
            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 56), HexDecryptUtils.decrypt(new byte[]{}, 95));
        }
    }
}
