/*
 * Downloads URLs to given file paths on a pool of four threads, and reports each outcome through
 * the inherited notifySuccess and notifyFailed. download drops duplicates and, when asked,
 * non-Wi-Fi networks, then queues a DownloadRunnable. The runnable fetches the URL, streams the
 * body to the path, and clears the URL from pendingUrls before notifying. pendingUrls is shared
 * across threads and keeps a URL from being queued again while it is in flight.
 */
package app.download.cache;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.http.HttpRequest;

import app.ad.sdk.core.base.device.Constants;
import app.sdk.device.Logger;
import app.sdk.device.NetworkInfoProvider;
import app.stream.StreamUtils;
import app.ad.response.HttpResponse;
import app.ad.response.HttpUrlExecutor;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ResourceDownloader extends DownloadTask {
    public static final int MAX_TASKS = Constants.DEFAULT_TASKS * 3;
    public Context appContext;
    /**
     * Four worker threads, so at most four downloads run at once; further tasks wait in the
     * executor's queue.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * Synchronized because callers add to it from their own threads while pool workers remove from
     * it.
     */
    public Set<String> pendingUrls = Collections.synchronizedSet(new HashSet<String>());

    public ResourceDownloader(Context context) {
        this.appContext = context.getApplicationContext();
    }

    @Override
    public void download(String url, String path, boolean notifyFlag, boolean wifiOnly) {
        if (!this.pendingUrls.contains(url)) {
            if ((!wifiOnly || NetworkInfoProvider.isWifiConnected(this.appContext)) && !TextUtils.isEmpty(path)) {
                // The URL is marked pending before it is submitted, so a repeat call that arrives
                // before the worker starts is dropped.
                this.pendingUrls.add(url);
                this.executor.execute(new DownloadRunnable(url, path, notifyFlag));
            } else {
                notifyFailed(url, -1);
            }
        }
    }

    public class DownloadRunnable implements Runnable {
        public String path;
        public String url;
        public boolean notifyFlag;

        public DownloadRunnable(String url, String path, boolean notifyFlag) {
            this.url = url;
            this.path = path;
            this.notifyFlag = notifyFlag;
        }

        @Override
        public void run() {
            InputStream input = null;
            HttpResponse response = new HttpUrlExecutor().doExecute(HttpRequest.a(this.url), MAX_TASKS);
            if (response != null && response.isSuccessful()) {
                input = response.getContent();
                if (input != null) {
                    FileOutputStream out = null;
                    try {
                        // On API 26 and up, java.nio Files copies the stream and replaces any
                        // existing file. Older versions fall back to a manual read and write loop.
                        if (Build.VERSION.SDK_INT >= 26) {
                            Files.copy(input, Paths.get(this.path), StandardCopyOption.REPLACE_EXISTING);
                        } else {
                            out = new FileOutputStream(this.path);
                            byte[] buffer = new byte[8192];
                            int ref;
                            // Each read takes at most 1024 bytes into the 8192-byte buffer.
                            // Exactly the returned count is written, and the loop stops when read
                            // returns -1 at end of stream.
                            while ((ref = input.read(buffer, 0, 1024)) != -1) {
                                out.write(buffer, 0, ref);
                            }
                        }
                    } catch (Exception e) {
                        // A copy failure reports -1 and returns, which skips the success path
                        // below. The finally block still closes both streams and clears the
                        // pending mark.
                        Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 12), HexDecryptUtils.decrypt(new byte[]{}, 243) + e.getMessage() + Base64DecryptUtils.decrypt(new byte[]{}, 68) + this.url);
                        ResourceDownloader.this.notifyFailed(this.url, -1);
                        return;
                    } finally {
                        StreamUtils.closeQuietly(out);
                        StreamUtils.closeQuietly(input);
                        Set pending = ResourceDownloader.this.pendingUrls;
                        if (pending != null && !pending.isEmpty()) {
                            ResourceDownloader.this.pendingUrls.remove(this.url);
                        }
                    }
                }
                // The mark is cleared before notifying, so a listener may request the same URL
                // again from inside its callback.
                ResourceDownloader.this.pendingUrls.remove(this.url);
                ResourceDownloader.this.notifySuccess(this.url, this.notifyFlag);
            } else {
                // The log differs by case: no response, an empty body with only the status code,
                // or the status code with the body. Every case ends in failure reason -1.
                if (response == null) {
                    Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 51));
                } else if (TextUtils.isEmpty(response.getBody())) {
                    Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 97) + response.getStatusCode() + HexDecryptUtils.decrypt(new byte[]{}, 151) + this.url);
                } else {
                    Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 168), Base64DecryptUtils.decrypt(new byte[]{}, 231) + response.getStatusCode() + HexDecryptUtils.decrypt(new byte[]{}, 124) + response.getBody() + HexDecryptUtils.decrypt(new byte[]{}, 163) + this.url);
                }
                ResourceDownloader.this.pendingUrls.remove(this.url);
                ResourceDownloader.this.notifyFailed(this.url, -1);
            }
        }
    }
}
