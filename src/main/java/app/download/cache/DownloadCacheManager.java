/*
 * Coordinates downloads into a ResourceCache through a pluggable DownloadTask and tells registered
 * listeners when entries settle. enqueue records the key in pendingKeys, opens a store entry for
 * its path and hands both to the task. The task reports back through the listener field, which
 * clears the pending key, finishes the store edit and fires onAdded or onRemoved. getPath reads
 * the store first and can fall back to a proxy service before reading again. The constructor
 * registers the listener with the task; before that, the task's null check drops reports.
 */
package app.download.cache;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.server.cache.MsaDiskLruCacheProxyService;

import app.sdk.device.AppHolder;
import app.sdk.device.Logger;
import app.sdk.device.ThreadUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public class DownloadCacheManager {
    /**
     * Receives task reports; both paths clear the pending key, so the same key can be enqueued
     * again afterwards.
     */
    public DownloadListener2 listener = new DownloadListener2() {
        @Override
        public void onDownloadComplete(String url, boolean success) {
            // A true flag also schedules startDownload on the executor; that work runs after this
            // method returns, apart from the notification below.
            if (success) {
                startDownload(url);
            }
            pendingKeys.remove(url);
            // The boolean returned by committing the edit picks the notification: true fires
            // onRemoved, false fires onAdded.
            if (store.finishEdit(url, true)) {
                notifyRemoved(url);
            } else {
                notifyAdded(url);
            }
        }

        @Override
        public void onDownloadFailed(String url, int status) {
            pendingKeys.remove(url);
            // A failed download aborts the edit and always reports onAdded.
            store.finishEdit(url, false);
            notifyAdded(url);
        }
    };
    public ResourceCache store;
    public DownloadTask task;
    /**
     * Keys handed to the task and not yet reported back; enqueue uses it to drop duplicates.
     */
    public List<String> pendingKeys;
    /**
     * Copy-on-write, so the notify loops iterate a snapshot and a listener may add or remove
     * itself during a callback; duplicate registrations collapse to one.
     */
    public CopyOnWriteArraySet<CacheListener> listeners;

    public static interface CacheListener {
        void onAdded(String key);
        void onRemoved(String key);
    }

    public DownloadCacheManager(ResourceCache store, DownloadTask task) {
        this.store = store;
        this.task = task;
        pendingKeys = new ArrayList<>();
        listeners = new CopyOnWriteArraySet<>();
        task.setListener(listener);
    }

    /**
     * Synchronized on the manager, so notifications never interleave with each other or with
     * listener registration.
     */
    public final synchronized void notifyAdded(String key) {
        Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 34), HexDecryptUtils.decrypt(new byte[]{}, 61) + key);
        for (CacheListener listener : listeners) {
            if (listener != null) {
                listener.onAdded(key);
            }
        }
    }

    public final synchronized void notifyRemoved(String key) {
        Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 11));
        for (CacheListener listener : listeners) {
            if (listener != null) {
                listener.onRemoved(key);
            }
        }
    }

    public synchronized void removeListener(CacheListener listener) {
        listeners.remove(listener);
    }

    public synchronized void addListener(CacheListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Same as enqueue with the last flag false.
     */
    public void request(String key, boolean isRealLoad) {
        enqueue(key, isRealLoad, false);
    }

    public void enqueue(String key, boolean isRealLoad, boolean jumpOrCancelQueue) {
        // Null or empty keys are ignored, as are keys already pending, so a second request before
        // the task reports does nothing.
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (pendingKeys.contains(key)) {
            return;
        }
        pendingKeys.add(key);
        Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 46));
        // The path comes from opening the store entry; the listener later finishes that edit with
        // finishEdit.
        String path = store.openEntry(key);
        // isRealLoad goes to the task's jumpQueue parameter and jumpOrCancelQueue to
        // jumpStoreCheck.
        task.download(key, path, isRealLoad, jumpOrCancelQueue);
    }

    /**
     * Runs on the shared executor and passes the store's file path for the key to the proxy
     * service's a method; a zero or other result is only logged, and any Throwable is caught.
     */
    public final void startDownload(String key) {
        ThreadUtils.executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int result = new MsaDiskLruCacheProxyService(AppHolder.getApplication()).a(store.getFilePath(key));
                    if (result == 0) {
                        Logger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 103), HexDecryptUtils.decrypt(new byte[]{}, 250));
                    } else {
                        Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 77) + result);
                    }
                } catch (Throwable th) {
                    Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 180) + th.getMessage());
                }
            }
        });
    }

    /**
     * Returns the stored path, or null for an empty key. With jumpCache set and no stored entry,
     * it calls the proxy service's b method on the key's file path and, on a zero result, opens
     * and commits a store entry; other results and any Throwable are only logged.
     */
    public String getPath(String key, boolean jumpCache) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String cachePath = store.readEntry(key);
        if (cachePath != null) {
            Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 92), HexDecryptUtils.decrypt(new byte[]{}, 185));
            return cachePath;
        }
        if (jumpCache) {
            // Fall back to the proxy disk cache and register the entry locally when it succeeds
            try {
                MsaDiskLruCacheProxyService proxy = new MsaDiskLruCacheProxyService(AppHolder.getApplication());
                int res = proxy.b(store.getFilePath(key));
                if (res == 0) {
                    Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 192), Base64DecryptUtils.decrypt(new byte[]{}, 10));
                    store.openEntry(key);
                    store.finishEdit(key, true);
                } else {
                    Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 253), HexDecryptUtils.decrypt(new byte[]{}, 55) + res);
                }
            } catch (Throwable th) {
                Logger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 168), HexDecryptUtils.decrypt(new byte[]{}, 125) + th.getMessage());
            }
        }
        // Read again so an entry committed by the fallback above is returned.
        return store.readEntry(key);
    }
}
