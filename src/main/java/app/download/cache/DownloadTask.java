/*
 * Base for download workers: a subclass implements download and reports each outcome through
 * notifySuccess or notifyFailed, which forward to the one registered listener.
 */
package app.download.cache;

public abstract class DownloadTask {
    public DownloadListener2 listener;

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    public abstract void download(String key, String path, boolean jumpQueue, boolean jumpStoreCheck);

    public void notifySuccess(String key, boolean jumpQueue) {
        // Copied to a local so the null check and the call see the same listener; with none set,
        // the report is dropped.
        DownloadListener2 listener = this.listener;
        if (listener != null) {
            // jumpQueue arrives at the listener as its success flag.
            listener.onDownloadComplete(key, jumpQueue);
        }
    }

    public void notifyFailed(String key, int code) {
        DownloadListener2 listener = this.listener;
        if (listener != null) {
            listener.onDownloadFailed(key, code);
        }
    }
}
