package app.download.task;

import static com.android.lib.string.decrypt.Base64DecryptUtils.decrypt;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.sdk.core.download.manager.DownloadManager2;
import app.sdk.device.NetworkInfoProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

import org.greenrobot.eventbus.EventBus;

// Runs one queued download and posts its progress (0-100), its end (100 with the file path) or its failure (-1 with the reason).
public class DownloadWorker extends Worker {

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        String url = data.getString(decrypt(new byte[]{}, 115));
        String dir = data.getString(decrypt(new byte[]{}, 87));
        final long taskId = data.getLong(decrypt(new byte[]{}, 148), 0);
        boolean resumable = data.getBoolean(decrypt(new byte[]{}, 155), false);
        boolean wifiOnly = data.getBoolean(decrypt(new byte[]{}, 1), false);
        String fileName = data.getString(decrypt(new byte[]{}, 26));
        String checksum = data.getString(decrypt(new byte[]{}, 27));
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
            EventBus.getDefault().post(new ProgressEvent(taskId, -1, "bad task"));
            return Result.failure();
        }
        if (wifiOnly && !NetworkInfoProvider.isWifiConnected(getApplicationContext())) {
            EventBus.getDefault().post(new ProgressEvent(taskId, -1, "no wifi"));
            return Result.failure();
        }
        File target = new File(dir, fileName);
        try {
            boolean ok = DownloadManager2.getInstance(getApplicationContext()).download(url, target, resumable,
                    new DownloadManager2.ProgressCallback() {
                        int last = -1;

                        @Override
                        public void onProgress(long done, long total) {
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            if (percent != last && percent < 100) {
                                last = percent;
                                EventBus.getDefault().post(new ProgressEvent(taskId, percent, (int) total, (int) done));
                            }
                        }
                    });
            if (!ok) {
                EventBus.getDefault().post(new ProgressEvent(taskId, -1, "download failed"));
                return Result.failure();
            }
            if (!TextUtils.isEmpty(checksum) && !checksum.equalsIgnoreCase(md5(target))) {
                target.delete();
                EventBus.getDefault().post(new ProgressEvent(taskId, -1, "checksum mismatch"));
                return Result.failure();
            }
            EventBus.getDefault().post(new ProgressEvent(taskId, 100, target.getPath()));
            return Result.success();
        } catch (Exception e) {
            EventBus.getDefault().post(new ProgressEvent(taskId, -1, String.valueOf(e.getMessage())));
            return Result.failure();
        }
    }

    public static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }
}
