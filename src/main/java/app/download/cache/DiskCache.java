/*
 * Adapts a DiskLruCache holding one value per entry to the ResourceCache interface, and hashes
 * each caller key before use. openEntry starts an edit and keeps its editor in openEditors under
 * the unhashed key. finishEdit later takes that editor out and commits or aborts it. readEntry
 * reads a committed value through a snapshot. Failures are logged and returned as null or false.
 */
package app.download.cache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.device.Logger;
import app.sdk.device.HashUtils;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

public class DiskCache implements ResourceCache {
    public DiskLruCache lruCache;
    /**
     * Keyed by the caller's unhashed key; putIfAbsent lets this wrapper hold at most one open
     * editor per key.
     */
    public ConcurrentHashMap<String, DiskLruCache.Editor> openEditors = new ConcurrentHashMap<>();

    /**
     * Opens the cache as version 1 with one value per entry and size as the byte limit. Any
     * failure is logged and yields null, so callers must check the result.
     */
    public static DiskCache create(String path, long size) {
        try {
            DiskCache diskCache = new DiskCache();
            File file = new File(path);
            diskCache.lruCache = DiskLruCache.open(file, 1, 1, size);
            return diskCache;
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 147), e);
            return null;
        }
    }

    @Override
    public String getFilePath(String hashKey) {
        return toKey(hashKey) + HexDecryptUtils.decrypt(new byte[]{}, 125);
    }

    @Override
    public boolean finishEdit(String key, boolean actionSuccess) {
        DiskLruCache.Editor editor = this.openEditors.get(key);
        // The editor is removed before committing, so a commit that throws does not leave a stale
        // editor that makes later openEntry calls for the key return null.
        this.openEditors.remove(key);
        // With no open editor for the key, nothing is committed and true is returned.
        if (editor != null) {
            try {
                if (actionSuccess) {
                    editor.commit();
                } else {
                    editor.abort();
                }
                if (this.lruCache == null) {
                    return false;
                }
                this.lruCache.flush();
            } catch (Exception e) {
                Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 36), e);
                return false;
            }
        }
        return true;
    }

    @Override
    public String openEntry(String key) {
        try {
            if (this.lruCache == null) {
                return null;
            }
            DiskLruCache.Editor edit = this.lruCache.edit(toKey(key));
            // If an editor is already held under this key, the new one is not stored and null is
            // returned.
            if (edit != null && this.openEditors.putIfAbsent(key, edit) == null) {
                return edit.getString(0);
            }
        } catch (Exception e) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 158), Base64DecryptUtils.decrypt(new byte[]{}, 225), e);
        }
        return null;
    }

    @Override
    public String readEntry(String key) {
        String value = null;
        try {
            if (this.lruCache == null) {
                return null;
            }
            DiskLruCache.Snapshot snapshot = this.lruCache.get(toKey(key));
            if (snapshot != null) {
                value = snapshot.getString(0);
                snapshot.close();
                this.lruCache.flush();
            }
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 126), HexDecryptUtils.decrypt(new byte[]{}, 173), e);
        }
        return value;
    }

    /**
     * getFilePath, openEntry and readEntry all route keys through this hash, so any URL string
     * maps to a cache key.
     */
    public final String toKey(String url) {
        return HashUtils.hash(url);
    }
}
