/*
 * Decodes one cached image file for a key on a worker thread and, on success, posts a
 * CallbackRunnable to the main handler. ImageCache.loadFromCache submits it after confirming that
 * the index holds a path, and doWork reads that path from the index again each time it needs it.
 */
package app.image.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.task3.Task;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;

import java.io.File;

public class LoadTask extends Task {
    public final ImageCache cache;
    public final String key;
    public final ImageCache.ImageCallback listener;

    public LoadTask(ImageCache pictureLoader, String str, ImageCache.ImageCallback imageCallback) {
        this.cache = pictureLoader;
        this.key = str;
        this.listener = imageCallback;
    }

    @Override
    public void doWork() {
        if (new File((String) ImageCache.getPathCache(cache).get(key)).exists()) {
            try {
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 109) + (String) ImageCache.getPathCache(cache).get(key));
                Bitmap decodeFile = BitmapFactory.decodeFile((String) ImageCache.getPathCache(cache).get(key));

                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 101), Base64DecryptUtils.decrypt(new byte[]{}, 134) + (decodeFile == null));
                // A file that fails to decode gives null, so this call throws and the catch calls
                // onFailure on this worker thread.
                int byteCount = decodeFile.getByteCount();
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 238), HexDecryptUtils.decrypt(new byte[]{}, 235) + byteCount + HexDecryptUtils.decrypt(new byte[]{}, 83) + ImageCache.formatSize((long) byteCount));
                if (decodeFile != null) {
                    MainHandler.getHandler().post(new CallbackRunnable(this, decodeFile));
                }
            } catch (Throwable th) {
                listener.onFailure(key, Base64DecryptUtils.decrypt(new byte[]{}, 125));
                th.printStackTrace();
            }
        } else {
            // A path whose file no longer exists is reported directly on the worker thread, not
            // through the main handler.
            listener.onFailure(key, HexDecryptUtils.decrypt(new byte[]{}, 69));
        }
    }
}
