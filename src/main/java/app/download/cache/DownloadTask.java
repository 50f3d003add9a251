package app.download.cache;

public abstract class DownloadTask {
    public EventTracker listener;

    public void setListener(EventTracker listener) {
        this.listener = listener;
    }

    public abstract void download(String key, String path, boolean jumpQueue, boolean jumpStoreCheck);

    public void notifySuccess(String key, boolean jumpQueue) {
        EventTracker listener = this.listener;
        if (listener != null) {
            listener.onDownloadComplete(key, jumpQueue);
        }
    }

    public void notifyFailed(String key, int code) {
        EventTracker listener = this.listener;
        if (listener != null) {
            listener.onDownloadFailed(key, code);
        }
    }
}
