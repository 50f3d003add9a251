/*
 * Callback contract for a download-and-install task; InstallManager.CallbackProxy wraps an
 * implementation, and InstallReceiver calls one from broadcast status updates.
 */
package download.task;

/**
 * 安装状态回调，参考：{@link InstallManager.CallbackProxy}
 */
public interface InstallListener {

    void onReady(DownloadTask task);

    void onProgress(DownloadTask task, int progress);

    void onError(DownloadTask task, String reason);

    void onCode(DownloadTask task, int code);

    void onInstallStart();

    void onInstallSuccess();

    void onCancel(DownloadTask task);

    void onStep(int step);

    void onFailed();
}
