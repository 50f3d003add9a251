/*
 * Keeps one process-wide manager that maps each ad info object to a DownloadTask. getOrCreateTask
 * looks the task up or creates it, wraps the caller's listener in a logging CallbackProxy, and
 * starts the download from the ad's action URL and package name unless the task is busy.
 * CallbackProxy writes a log entry for each event and then forwards it to the wrapped listener
 * with the same arguments.
 */
package download.task;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.sdk.device.Logger;

import java.util.HashMap;
import java.util.Map;

public class InstallManager<T extends BaseAdInfo> {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    public static volatile InstallManager instance;
    /**
     * A HashMap keyed through BaseAdInfo equals/hashCode, so two equal info objects share one
     * DownloadTask.
     */
    public Map<T, DownloadTask> tasks = new HashMap<>();

    /**
     * Lazy creation: the outer null check avoids locking once the instance exists, and the inner
     * check stops two threads that both saw null from creating two managers.
     */
    public static InstallManager getInstance() {
        if (instance == null) {
            synchronized (InstallManager.class) {
                if (instance == null) {
                    instance = new InstallManager<>();
                }
            }
        }
        return instance;
    }

    /**
     * A null listener leaves the task's current listener in place, while a non-null one replaces
     * it on a reused task. Because the busy check follows the lookup, a task that already sits in
     * the map is started again whenever busy is false.
     */
    public DownloadTask getOrCreateTask(Context context, T info, InstallListener listener) {
        CallbackProxy callbackProxy = null;
        if (listener != null) {
            callbackProxy = new CallbackProxy(listener);
        }

        DownloadTask task = tasks.get(info);
        if (task == null) {
            task = new DownloadTask(context);
            tasks.put(info, task);
        }
        if (callbackProxy != null) {
            task.setListener(callbackProxy);
        }

        // Skipping startDownload while busy keeps repeated calls for the same ad from starting a
        // second download on that task.
        if (!task.busy) {
            task.startDownload(info.getActionUrl(), info.getPackageName());
        }

        return task;
    }

    /**
     * Calls the delegate without a null check; getOrCreateTask only builds a proxy for a non-null
     * listener.
     */
    public static class CallbackProxy implements InstallListener {
        public InstallListener delegate;

        public CallbackProxy(InstallListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onReady(DownloadTask task) {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 174), Base64DecryptUtils.decrypt(new byte[]{}, 137));
            delegate.onReady(task);
        }

        @Override
        public void onProgress(DownloadTask task, int progress) {
            Object[] params = {};
            Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 68), params);
            delegate.onProgress(task, progress);
        }

        @Override
        public void onError(DownloadTask task, String reason) {
            Object[] params = {};
            Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 83), params);
            delegate.onError(task, reason);
        }

        @Override
        public void onCode(DownloadTask task, int code) {
            Object[] params = {};
            Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 53), params);
            delegate.onCode(task, code);
        }

        @Override
        public void onCancel(DownloadTask task) {
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 108), HexDecryptUtils.decrypt(new byte[]{}, 33));
            delegate.onCancel(task);
        }

        @Override
        public void onInstallStart() {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 90), HexDecryptUtils.decrypt(new byte[]{}, 8));
            delegate.onInstallStart();
        }

        @Override
        public void onInstallSuccess() {
            Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 44), HexDecryptUtils.decrypt(new byte[]{}, 105));
            delegate.onInstallSuccess();
        }

        @Override
        public void onStep(int step) {
            // The step number is appended to the log text, so step 3 is logged with a trailing
            // "3".
            String logInfo = Base64DecryptUtils.decrypt(new byte[]{}, 54) + step;
            Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 33), logInfo);
            delegate.onStep(step);
        }

        @Override
        public void onFailed() {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 30), Base64DecryptUtils.decrypt(new byte[]{}, 13));
            delegate.onFailed();
        }
    }

}
