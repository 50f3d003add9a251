/*
 * Keeps one process-wide cache manager that pairs a disk cache with a resource downloader;
 * getInstance returns null until init has run.
 */
package app.download.cache;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.sdk.device.DirUtils;

public class CacheManager extends DownloadCacheManager {
    public static volatile CacheManager instance;

    public CacheManager(ResourceCache cache, DownloadTask task) {
        super(cache, task);
    }

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * Double-checked locking on the volatile field builds the instance only once, even with
     * concurrent callers. The disk cache is capped at 209715200 bytes (200 MiB).
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager(
                            DiskCache.create(DirUtils.getFilesSubDir(context, Base64DecryptUtils.decrypt(new byte[]{}, 13)), 209715200L),
                            new ResourceDownloader(context));
                }
            }
        }
    }
}
