package app.sdk.core.download.manager;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.CRC32;

// The download engine under the background queue: task ids from urls, resumable transfers with their partial files on record.
public class DownloadManager2 {
    public static volatile DownloadManager2 instance;
    public Context context;
    public SharedPreferences records;

    public interface ProgressCallback {
        void onProgress(long done, long total);
    }

    public DownloadManager2(Context context) {
        this.context = context.getApplicationContext();
        this.records = this.context.getSharedPreferences("download_records", Context.MODE_PRIVATE);
    }

    public static DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2(context);
                    // The queue runs on WorkManager; the host app may not have started it.
                    try {
                        WorkManager.initialize(instance.context, new Configuration.Builder()
                                .setDefaultProcessName(instance.context.getPackageName()).build());
                    } catch (IllegalStateException alreadyStarted) {
                    }
                }
            }
        }
        return instance;
    }

    public long generateId(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    public void removeRecord(String url) {
        String partial = records.getString(url, null);
        if (partial != null) {
            new File(partial).delete();
        }
        records.edit().remove(url).apply();
    }

    // Downloads url into target; a resumable transfer continues its partial file.
    public boolean download(String url, File target, boolean resumable, ProgressCallback callback) throws Exception {
        File partial = new File(target.getPath() + ".part");
        if (!resumable) {
            partial.delete();
        }
        records.edit().putString(url, partial.getPath()).apply();
        long done = partial.exists() ? partial.length() : 0;
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (done > 0) {
            connection.setRequestProperty("Range", "bytes=" + done + "-");
        }
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
            connection.disconnect();
            return false;
        }
        if (code == HttpURLConnection.HTTP_OK) {
            done = 0;
        }
        long total = connection.getContentLength() < 0 ? -1 : done + connection.getContentLength();
        InputStream in = connection.getInputStream();
        FileOutputStream out = new FileOutputStream(partial, done > 0);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (callback != null) {
                    callback.onProgress(done, total);
                }
            }
        } finally {
            out.close();
            in.close();
            connection.disconnect();
        }
        target.delete();
        if (!partial.renameTo(target)) {
            return false;
        }
        records.edit().remove(url).apply();
        return true;
    }
}
