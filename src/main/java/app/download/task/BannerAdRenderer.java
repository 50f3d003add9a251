/*
 * Schedules file downloads as WorkManager jobs and routes their progress back to per-task
 * listeners. enqueue records per-URL flags and fills in a missing file name, then scheduleTask
 * derives a task id from the URL, prepares the target directory and passes every TaskInfo setting
 * to DownloadWorker as input data. The maps tasks, listeners, wifiOnlyByUrl and resumableByUrl are
 * shared state that cancel and cancelTask clear again. Progress arrives as ProgressEvent posts on
 * the default EventBus, and onMessageEvent forwards each one to the listener registered for its
 * task id.
 */
package app.download.task;

import static com.android.lib.string.decrypt.Base64DecryptUtils.decrypt;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.store.LogUtil;
import app.asset.store.PrefsStore2;

import app.sdk.core.download.manager.DownloadManager2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BannerAdRenderer {

    /**
     * Shared object, created lazily by getInstance; it keeps the Context it was first built with.
     */
    public static BannerAdRenderer instance;
    public Context context;
    /**
     * Tasks keyed by the id that scheduleTask derives from the URL.
     */
    public HashMap<Long, TaskInfo> tasks;
    /**
     * Keyed by URL, so two tasks for the same URL share one entry here and in resumableByUrl.
     */
    public HashMap<String, Boolean> wifiOnlyByUrl;
    public HashMap<String, Boolean> resumableByUrl;
    /**
     * Keyed by the task id that enqueue returns, which callers pass to addListener.
     */
    public HashMap<Long, ProgressListener> listeners;

    public BannerAdRenderer(Context context) {
        this.context = context;
        tasks = new HashMap<>();
        wifiOnlyByUrl = new HashMap<>();
        resumableByUrl = new HashMap<>();
        listeners = new HashMap<>();
        // Registration lets onMessageEvent receive ProgressEvent posts; without it no listener is
        // ever called.
        EventBus.getDefault().register(this);
    }

    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static BannerAdRenderer getInstance(Context context) {
        if (instance == null) {
            instance = new BannerAdRenderer(context);
        }
        return instance;
    }

    /**
     * Returns 0 for a null task, otherwise the id from scheduleTask. The flags are stored before
     * scheduling so that cancel can later look up resumability by URL.
     */
    public long enqueue(TaskInfo taskInfo) {
        long taskId = 0;
        if (taskInfo != null) {
            String url = taskInfo.getUrl(taskInfo);
            wifiOnlyByUrl.put(url, taskInfo.isWifiOnly(taskInfo));
            resumableByUrl.put(url, taskInfo.isResumable(taskInfo));
            // A null or empty name becomes the current time in milliseconds, written as a decimal
            // string.
            if (TextUtils.isEmpty(taskInfo.getFileName(taskInfo))) {
                taskInfo.setFileName(String.valueOf(System.currentTimeMillis()));
            }
            taskId = scheduleTask(taskInfo);
        }
        return taskId;
    }

    public final long scheduleTask(TaskInfo taskInfo) {
        String fileName = taskInfo.getFileName(taskInfo);
        String directory = taskInfo.getDirectory(taskInfo);
        String url = taskInfo.getUrl(taskInfo);

        String realFileName = "";
        // When the URL contains the marker string, the name is the text after its last separator.
        // Otherwise it stays empty and the base directory itself is used.
        if (url.indexOf(decrypt(new byte[]{}, 115)) != -1) {
            realFileName = url.substring(url.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{}, 229)) + 1);
        }

        if (realFileName.contains(decrypt(new byte[]{}, 223))) {
            // replaceAll treats its first argument as a regular expression and removes every
            // match.
            realFileName = realFileName.replaceAll(HexDecryptUtils.decrypt(new byte[]{}, 152), "");
        }

        LogUtil.debugMessage(decrypt(new byte[]{}, 237), decrypt(new byte[]{}, 216)+realFileName);

        File dir;
        // An explicit directory takes precedence; otherwise the cache-based root from
        // getDownloadRoot is used.
        if (!TextUtils.isEmpty(directory)) {
            dir = new File(directory, realFileName);
        } else {
            dir = new File(getDownloadRoot(context), realFileName);
        }
        if (!dir.exists()) {
            // mkdirs creates any missing parent directories, and its result is not checked.
            dir.mkdirs();
        }
        // The same URL bytes give the same id, so scheduling a URL again replaces its earlier
        // task. The mask keeps the low 32 bits, and the int cast then reads them as signed: low
        // bits 0xFFFFFFFF give -1.
        long taskId = (int) (DownloadManager2.getInstance(context).generateId(url.getBytes()) & 0xFFFFFFFFL);
        // The old work must be cancelled first: with KEEP, unfinished work under the same unique
        // name would stay in place and the new request would be dropped.
        if (tasks.containsKey(taskId)) {
            cancelTask(taskId);
        }
        tasks.put(taskId, taskInfo);
        // The worker reads these values under the same keys: the URL, the resolved directory path,
        // the id and every TaskInfo setting.
        Data data = new Data.Builder()
                .putString(decrypt(new byte[]{}, 115), url)
                .putString(decrypt(new byte[]{}, 87), dir.getPath())
                .putLong(decrypt(new byte[]{}, 148), taskId)
                .putBoolean(decrypt(new byte[]{}, 155), TaskInfo.isResumable(taskInfo))
                .putInt(decrypt(new byte[]{}, 195), TaskInfo.getPriority(taskInfo))
                .putInt(decrypt(new byte[]{}, 142), TaskInfo.getThreadCount(taskInfo))
                .putBoolean(decrypt(new byte[]{}, 1), TaskInfo.isWifiOnly(taskInfo))
                .putString(decrypt(new byte[]{}, 26), fileName)
                .putString(decrypt(new byte[]{}, 27), TaskInfo.getChecksum(taskInfo))
                .build();

        // The tag and the unique work name are both the id as text, which is the form cancel and
        // cancelTask use to find the work.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .addTag(String.valueOf(taskId))
                .setInputData(data)
                .build();
        WorkManager.getInstance(context).enqueueUniqueWork(String.valueOf(taskId), ExistingWorkPolicy.KEEP, request);

        // Saves the most recently scheduled task id as a string in preferences.
        PrefsStore2.putString3(HexDecryptUtils.decrypt(new byte[]{}, 21), decrypt(new byte[]{}, 106), taskId + "");
        return taskId;
    }

    /**
     * Replaces any earlier listener for the same id.
     */
    public void addListener(long taskId, ProgressListener listener) {
        listeners.put(taskId, listener);
    }

    /**
     * Finds the task by URL, cancels its work and removes its entries from all four maps. If no
     * task has this URL, taskId stays 0, so work tagged "0" is cancelled and only the URL-keyed
     * flags are removed.
     */
    public void cancel(String url) {
        try {
            long taskId = 0;
            if (tasks != null) {
                Iterator<Long> itr = tasks.keySet().iterator();
                while (itr.hasNext()) {
                    long pId = itr.next();
                    TaskInfo taskInfo = tasks.get(pId);
                    String localUrl = taskInfo.getUrl(taskInfo);
                    if (!TextUtils.isEmpty(localUrl)) {
                        if (url.equals(localUrl)) {
                            taskId = pId;
                            break;
                        }
                    }
                }
            }
            // Only downloads that were enqueued as resumable have their stored download record
            // removed.
            if (resumableByUrl != null && resumableByUrl.containsKey(url) && resumableByUrl.get(url)) {
                DownloadManager2.getInstance(context).removeRecord(url);
            }
            WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(taskId));
            if (listeners != null && listeners.containsKey(taskId)) {
                listeners.remove(taskId);
            }
            if (tasks != null && tasks.containsKey(taskId)) {
                tasks.remove(taskId);
            }
            if (wifiOnlyByUrl != null && wifiOnlyByUrl.containsKey(url)) {
                wifiOnlyByUrl.remove(url);
            }
            if (resumableByUrl != null && resumableByUrl.containsKey(url)) {
                resumableByUrl.remove(url);
            }
        } catch (IllegalArgumentException e) {
        }

    }

    /**
     * Prefers the external cache directory and falls back to the internal cache when
     * getExternalCacheDir returns null. A fixed suffix is then appended.
     */
    public final String getDownloadRoot(Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        String root = externalCacheDir == null? context.getCacheDir().getPath(): externalCacheDir.getPath();
        return root + decrypt(new byte[]{}, 75);
    }

    /**
     * Unlike cancel, this leaves the tasks and flag maps untouched; scheduleTask overwrites the
     * tasks entry immediately afterwards.
     */
    public final void cancelTask(long taskId) {
        WorkManager.getInstance(context).cancelAllWorkByTag(String.valueOf(taskId));
        if (listeners != null && listeners.containsKey(taskId)) {
            listeners.remove(taskId);
        }
    }

    /**
     * EventBus delivers events on the main thread, so listeners run there. Events for ids with no
     * listener are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProgressEvent event) {
        if (event == null) {
            return;
        }
        long taskId = event.getTaskId();
        ProgressListener listener = listeners.get(taskId);
        if (listener != null) {
            listener.onProgress(event);
        }
    }

    /**
     * Defaults are priority 1, one thread, and an empty directory and checksum. wifiOnly and
     * resumable start false, and fileName stays null until it is set or filled in by enqueue.
     */
    public static class TaskInfo {
        public int priority;
        public String url;
        public String fileName;
        public String checksum;
        public String directory;
        public boolean wifiOnly;
        public boolean resumable;
        public int threadCount;

        public TaskInfo setResumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        public TaskInfo(String url) {
            this.directory = "";
            this.priority = 1;
            this.threadCount = 1;
            this.checksum = "";
            this.url = url;
        }

        public TaskInfo setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public TaskInfo setWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        public TaskInfo setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public TaskInfo setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public TaskInfo setChecksum(String checksum) {
            this.checksum = checksum;
            return this;
        }

        /**
         * These static getters are called through an instance, with that same object passed as the
         * argument.
         */
        public static String getChecksum(TaskInfo taskInfo) {
            return taskInfo.checksum;
        }

        public static int getThreadCount(TaskInfo taskInfo) {
            return taskInfo.threadCount;
        }

        public static String getUrl(TaskInfo taskInfo) {
            return taskInfo.url;
        }

        public static String getFileName(TaskInfo taskInfo) {
            return taskInfo.fileName;
        }

        public static String getDirectory(TaskInfo taskInfo) {
            return taskInfo.directory;
        }

        public static boolean isWifiOnly(TaskInfo taskInfo) {
            return taskInfo.wifiOnly;
        }

        public static int getPriority(TaskInfo taskInfo) {
            return taskInfo.priority;
        }

        public static boolean isResumable(TaskInfo taskInfo) {
            return taskInfo.resumable;
        }
    }

    public interface ProgressListener {
        void onProgress(ProgressEvent progressEvent);
    }
}
