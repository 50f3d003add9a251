/*
 * Receives a download's outcome: success, flagged if cached, or failure code.
 */
package app.download.cache;

public interface DownloadListener2 {
    void onDownloadComplete(String url, boolean isFromCache);

    void onDownloadFailed(String url, int reason);
}
