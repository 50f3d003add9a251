/*
 * Shares three executors across the process and runs tasks on the main thread, directly or through
 * AppHolder's main handler.
 */
package app.sdk.device;

import app.sdk.device.DeviceInfoProvider.AppProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 线程相关工具类
 */
public final class ThreadUtils {
    /**
     * The cached pool grows on demand, ioExecutor runs tasks one at a time in submission order,
     * and scheduledPool's single thread keeps delayed tasks from overlapping.
     */
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final ExecutorService ioExecutor = Executors.newSingleThreadExecutor();
    public static final ScheduledExecutorService scheduledPool = Executors.newSingleThreadScheduledExecutor();

    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the task runs before this method returns; from any other thread it is
        // queued. A null task is ignored.
        if (AppProvider.isMainThread()) {
            runnable.run();
        } else {
            AppHolder.getMainHandler().post(runnable);
        }
    }
}
