package download.task;

import android.content.Context;

import app.download.task.BannerAdRenderer;
import app.download.task.ProgressEvent;
import app.sdk.device.DeviceInfoProvider.AppProvider;

// One APK download for an ad, run on the background download queue, ending in the install step.
public class DownloadTask implements BannerAdRenderer.ProgressListener {
    public static final int STATUS_RUNNING = 2;
    public static final int STATUS_SUCCESSFUL = 8;
    public static final int STATUS_FAILED = 16;

    public Context context;
    public InstallListener listener;
    public volatile boolean busy;
    public int status;
    public String filePath;
    public String packageName;
    public long taskId;

    public DownloadTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setListener(InstallListener listener) {
        this.listener = listener;
    }

    public void startDownload(String url, String packageName) {
        this.packageName = packageName;
        busy = true;
        status = STATUS_RUNNING;
        BannerAdRenderer queue = BannerAdRenderer.getInstance(context);
        taskId = queue.enqueue(new BannerAdRenderer.TaskInfo(url).setFileName(packageName + ".apk"));
        queue.addListener(taskId, this);
        if (listener != null) {
            listener.onReady(this);
        }
    }

    @Override
    public void onProgress(ProgressEvent event) {
        if (event.getProgress() < 0) {
            busy = false;
            status = STATUS_FAILED;
            if (listener != null) {
                listener.onCode(this, event.getProgress());
            }
        } else if (event.getProgress() >= 100) {
            busy = false;
            status = STATUS_SUCCESSFUL;
            filePath = event.getMessage();
            // The listener's onError carries the finished file: AdClickHandler installs it from there.
            if (listener != null) {
                listener.onError(this, filePath);
            }
        } else if (listener != null) {
            listener.onProgress(this, event.getProgress());
        }
    }

    public void openDownloadedFile() {
        if (filePath != null) {
            AppProvider.installApk(context, filePath);
        }
    }
}
