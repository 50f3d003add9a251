/*
 * Loads images by URL into a disk cache, keeping an in-memory LRU index from each URL to its local
 * file and fanning each result out to every callback waiting on that URL. On an index hit whose
 * file still decodes, a LoadTask decodes the file on a worker pool and posts the bitmap to the
 * main thread. On a miss, the callback is registered in pendingCallbacks under the original URL
 * and the image is fetched with OkHttp. Large images are downsampled and recompressed before being
 * written to disk, small ones are written as downloaded. The result then goes to deliverBitmap or
 * dispatchFailure, which post to the main handler, notify and clear the waiting set, and remove
 * the key.
 */
package app.image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.LruCache;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ad.manager.SingletonRegistry;

import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.sdk.device.HashUtils;
import app.task3.TaskExecutor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

// 图片缓存：内存中的路径索引、磁盘文件与回调分发
public class ImageCache extends SingletonRegistry {

    /**
     * Maps an image URL to the absolute path of its file on disk. It holds at most 500 entries,
     * counted per entry because sizeOf is not overridden. Only writeToDisk adds entries, and
     * prepareDirectory checks whether the index is empty to decide whether old files are deleted.
     */
    public LruCache<String, String> pathCache;
    public OkHttpClient httpClient;
    /**
     * URL to the callbacks waiting on a download in flight. The presence of a key marks the
     * download as running, so a second loadImage for the same URL joins the set instead of sending
     * another request. The main-thread runnables in deliverBitmap and dispatchFailure remove the
     * key.
     */
    public ConcurrentHashMap<String, Set<ImageCallback>> pendingCallbacks;

    /**
     * Marked deprecated; obtain fetches the instance kept by SingletonRegistry instead.
     */
    @Deprecated
    public ImageCache() {
        httpClient = new OkHttpClient();
        LruCache<String, Bitmap> bitmapCache = new LruCache<>(500);
        this.pathCache = new LruCache<>(500);
        this.pendingCallbacks = new ConcurrentHashMap<>();
    }

    public static ImageCache obtain() {
        ImageCache instance = (ImageCache) getInstance(ImageCache.class);
        return instance;
    }

    /**
     * Takes one of three paths: a cache hit, joining a download already in flight, or starting a
     * new download. Callbacks normally run on the main thread, but loadFromCache and LoadTask can
     * call onFailure on the calling thread or on a worker thread. The context is captured by the
     * HTTP callback for the cache directory and the Glide fallback.
     */
    public void loadImage(Context context, final String imageUrl, ImageCallback callback) {
        // 先检查缓存中是否已有图片
        if (isCached(imageUrl)) {
            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 180), Base64DecryptUtils.decrypt(new byte[]{}, 111) + imageUrl);
            loadFromCache(imageUrl, callback);
        } else {
            // 缓存中没有，检查是否正在加载
            if (pendingCallbacks.containsKey(imageUrl)) {
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 171) + imageUrl);
                Set<ImageCallback> callbacks = pendingCallbacks.get(imageUrl);
                if (callbacks == null) {
                    callbacks = new HashSet<>();
                }
                callbacks.add(callback);
            } else {
                try {
                    String newUrl = imageUrl;
                    // Finds the last occurrence of a separator string and takes the part after it.
                    // If the separator is absent, lastIndexOf gives -1, i becomes 0 and the URL is
                    // sent unchanged.
                    int i = imageUrl.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 94)) + 1;
                    if (i > 0) {
                        String substring = imageUrl.substring(i);
                        // Only a tail that matches isUrl's pattern is URL-encoded before it is
                        // joined back onto the prefix, so the request URL can differ from
                        // imageUrl, which stays the key.
                        if (isUrl(substring)) {
                            substring = URLEncoder.encode(substring, Base64DecryptUtils.decrypt(new byte[]{}, 212));
                        }
                        newUrl = imageUrl.substring(0, i) + substring;
                    }
                    Request request = new Request.Builder()
                            .get()
                            .url(newUrl).build();

                    LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 135) + imageUrl);
                    LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 168), Base64DecryptUtils.decrypt(new byte[]{}, 7) + newUrl);
                    // The set is registered before the request is enqueued, so later calls for the
                    // same URL join it, and the result dispatchers find the key when the response
                    // arrives.
                    Set<ImageCallback> callbacks = new HashSet<>();
                    callbacks.add(callback);
                    pendingCallbacks.put(imageUrl, callbacks);
                    // OkHttp runs these callbacks on its own background thread, which is why the
                    // decoding, disk writes and the blocking Glide get below happen here.
                    httpClient.newCall(request).enqueue(new Callback() {
                        @Override
                        public void onFailure(Call call, final IOException e) {
                            dispatchFailure(imageUrl, Base64DecryptUtils.decrypt(new byte[]{}, 63) + e.getMessage());
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            try {
                                // The whole body is read into memory. The first decode sets
                                // inJustDecodeBounds, so it fills only outWidth and outHeight and
                                // allocates no pixels.
                                byte[] bytes = response.body().bytes();
                                BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                                bitmapOptions.inJustDecodeBounds = true;
                                ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
                                BitmapFactory.decodeStream(byteArrayInputStream, (Rect) null, bitmapOptions);
                                byteArrayInputStream.close();
                                // 按采样后的大小计算超出 80KB 的倍数
                                int excess = bytes.length / 1024 / 80 - 1;
                                // Aims for about 262144 pixels. For 2048x2048, ceil(sqrt(4194304 /
                                // 262144)) = 4, which stays 4 after rounding to a power of two.
                                int reqHeight = calculateInSampleSize(bitmapOptions, -1, 256 * 1024);
                                int sampleSize = reqHeight;
                                bitmapOptions.inSampleSize = reqHeight;
                                if (sampleSize > 1) {
                                    // Estimates the size after sampling by dividing by the square
                                    // of the sample size. For 1600 KB at sample 4: 1638400 / 4 / 4
                                    // / 1024 / 80 - 1 = 0.
                                    excess = bytes.length / sampleSize / sampleSize / 1024 / 80 - 1;
                                }
                                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 154), Base64DecryptUtils.decrypt(new byte[]{}, 141) + ImageCache.formatSize((long) bytes.length));
                                if (excess > 1) {
                                    LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 238), Base64DecryptUtils.decrypt(new byte[]{}, 123) + bitmapOptions.inSampleSize);
                                }
                                // Without this reset, the next decodeStream would again return
                                // only bounds and a null bitmap.
                                bitmapOptions.inJustDecodeBounds = false;
                                // Downsamples and recompresses when the sample size is at least 2
                                // or the estimate reaches 80 KB. A 50 KB download at sample 1
                                // gives -1 and 1, so it takes the raw branch instead.
                                if (sampleSize >= 2 || excess >= 0) {
                                    ByteArrayInputStream byteArrayInputStream2 = new ByteArrayInputStream(bytes);
                                    Bitmap decodeStream = BitmapFactory.decodeStream(byteArrayInputStream2, (Rect) null, bitmapOptions);
                                    byteArrayInputStream2.close();
                                    if (decodeStream != null) {
                                        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 250), HexDecryptUtils.decrypt(new byte[]{}, 136));
                                        // Writes a JPEG or PNG to disk and the index, while the
                                        // bitmap decoded here is the one delivered. deliverBitmap
                                        // recycles it after giving each callback a copy.
                                        ImageCache.compressAndCacheOf(ImageCache.this, context, 90, imageUrl, decodeStream);
                                        if (decodeStream != null) {
                                            ImageCache.deliverBitmapOf(ImageCache.this, imageUrl, decodeStream);
                                            return;
                                        }
                                    }
                                } else {
                                    LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 236));
                                    // The raw branch stores the downloaded bytes unchanged. The
                                    // lookups below read the path back from the index, so if
                                    // writeToDisk hit an IOException the path is null, new File
                                    // throws, and the outer catch reports failure.
                                    ImageCache.writeToDiskOf(ImageCache.this, context, imageUrl, bytes);
                                    LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 15), Base64DecryptUtils.decrypt(new byte[]{}, 175) + (String) ImageCache.getPathCache(ImageCache.this).get(imageUrl));
                                    File file = new File((String) ImageCache.getPathCache(ImageCache.this).get(imageUrl));
                                    LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 215), file.exists() + HexDecryptUtils.decrypt(new byte[]{}, 58) + (String) ImageCache.getPathCache(ImageCache.this).get(imageUrl) + HexDecryptUtils.decrypt(new byte[]{}, 17) + file.getTotalSpace());
                                    if (BitmapFactory.decodeFile((String) ImageCache.getPathCache(ImageCache.this).get(imageUrl)) == null) {
                                        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 157), Base64DecryptUtils.decrypt(new byte[]{}, 248));
                                        decodeBitmap(bytes);
                                    }
                                    // Decodes the original bytes at full size with default options
                                    // for delivery.
                                    ByteArrayInputStream byteArrayInputStream3 = new ByteArrayInputStream(bytes);
                                    Bitmap decodeStream3 = BitmapFactory.decodeStream(byteArrayInputStream3);
                                    byteArrayInputStream3.close();
                                    if (decodeStream3 != null) {
                                        ImageCache.deliverBitmapOf(ImageCache.this, imageUrl, decodeStream3);
                                        return;
                                    }
                                    // Fallback when BitmapFactory cannot decode the bytes: Glide
                                    // loads the original imageUrl itself, and get blocks this
                                    // background thread. A failure there is printed and leaves
                                    // bitmap null.
                                    FutureTarget futureTarget = Glide.with(context).asBitmap().load(imageUrl).submit();
                                    Bitmap bitmap = null;
                                    try {
                                        bitmap = (Bitmap) futureTarget.get();
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                    if (bitmap != null) {
                                        ImageCache.deliverBitmapOf(ImageCache.this, imageUrl, bitmap);
                                        return;
                                    }
                                }
                                // Reached when the sampled decode returns null or neither the
                                // direct decode nor Glide produced a bitmap.
                                dispatchFailure(imageUrl, Base64DecryptUtils.decrypt(new byte[]{}, 11));
                            } catch (Throwable th2) {
                                th2.printStackTrace();
                                dispatchFailure(imageUrl, HexDecryptUtils.decrypt(new byte[]{}, 60) + th2.getMessage());
                            }
                        }
                    });
                } catch (Throwable th3) {
                    dispatchFailure(imageUrl, Base64DecryptUtils.decrypt(new byte[]{}, 53) + th3.getMessage());
                }
            }
        }
    }

    /**
     * The key is checked on the calling thread. The posted runnable reads the set again on the
     * main thread, calls onFailure on each callback, clears the set and removes the key, so the
     * next loadImage for this URL starts afresh.
     */
    public final void dispatchFailure(final String str, final String str2) {
        if (pendingCallbacks.containsKey(str)) {
            MainHandler.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    Set<ImageCallback> set = pendingCallbacks.get(str);
                    if (set != null && set.size() > 0) {
                        for (ImageCallback imageCallback : set) {
                            imageCallback.onFailure(str, str2);
                        }
                        set.clear();
                    }
                    ImageCache.removePendingOf(ImageCache.this, str);
                }
            });
        }
    }

    /**
     * The index is checked again because an entry can be evicted after isCached. A miss calls
     * onFailure synchronously on the caller's thread, and a hit hands decoding to LoadTask on the
     * cached pool.
     */
    public final void loadFromCache(final String imageUrl, final ImageCallback callback) {
        if (pathCache == null || pathCache.get(imageUrl) == null) {
            callback.onFailure(imageUrl, Base64DecryptUtils.decrypt(new byte[]{}, 244));
        } else {
            TaskExecutor.getInstance().submitToCachedPool(new LoadTask(this, imageUrl, callback));
        }
    }

    /**
     * The file name is HashUtils.hash of the key, so writing the same URL again overwrites the
     * same file in the app-private directory. The index is updated only after the stream closes;
     * an IOException is only logged and leaves the index without the key.
     */
    public final void writeToDisk(Context context, String key, byte[] bytes) {
        File dir = context.getDir(Base64DecryptUtils.decrypt(new byte[]{}, 221), Context.MODE_PRIVATE);
        prepareDirectory(dir);
        try {

            String urlEncode = HashUtils.hash(key);
            File imageFile = new File(dir.getAbsolutePath(), urlEncode);
            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 22), HexDecryptUtils.decrypt(new byte[]{}, 236) + imageFile.getAbsolutePath());
            FileOutputStream fos = new FileOutputStream(imageFile);
            fos.write(bytes);
            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 13), Base64DecryptUtils.decrypt(new byte[]{}, 67) + formatSizeText(imageFile.length()));
            fos.flush();
            fos.close();
            pathCache.put(key, imageFile.getAbsolutePath());
        } catch (IOException e) {
            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 165), HexDecryptUtils.decrypt(new byte[]{}, 249) + e.getMessage());
        }
    }

    /**
     * Creates the directory if it is missing. If it exists while the index is empty, as it is
     * after a process start because the index lives only in memory, every file in it is deleted,
     * so files no entry refers to are dropped before the first write.
     */
    public final void prepareDirectory(File dir) {
        if (!dir.exists()) {
            dir.mkdirs();
        } else if (pathCache.size() == 0) {
            // 内存索引为空时清掉目录中的旧文件
            File[] listFiles = dir.listFiles();
            if (listFiles != null) {
                int length = listFiles.length;
                if (length > 0) {
                    for (int index = 0; index < length; index++) {
                        File file = listFiles[index];
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Needs both an index entry and a file that decodes to a bitmap. Each get also marks the entry
     * as recently used in the LRU order.
     */
    public final boolean isCached(String imageUrl) {
        return pathCache.get(imageUrl) == null ? false : BitmapFactory.decodeFile((String) pathCache.get(imageUrl)) != null;
    }

    /**
     * Each callback gets its own mutable RGB_565 copy, so callbacks can keep or recycle theirs
     * independently. A null copy or an exception fails only that callback. The source bitmap is
     * recycled after the loop only when the set is non-empty; if no key exists, nothing is posted
     * and the bitmap is left alone.
     */
    public final void deliverBitmap(final String str, final Bitmap bitmap) {
        if (pendingCallbacks.containsKey(str)) {
            MainHandler.getHandler().post(new Runnable() {

                @Override
                public void run() {
                    Set<ImageCallback> set = pendingCallbacks.get(str);
                    if (set != null && set.size() > 0) {
                        // 每个回调拿到一份副本，原图用完后回收
                        for (ImageCallback imageCallback : set) {
                            try {
                                Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, true);
                                if (copy != null) {
                                    imageCallback.onSuccess(str, copy);
                                    continue;
                                }
                                imageCallback.onFailure(str, HexDecryptUtils.decrypt(new byte[]{}, 58));
                            } catch (Exception e) {
                                imageCallback.onFailure(str, Base64DecryptUtils.decrypt(new byte[]{}, 114));
                            }
                        }
                        set.clear();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    ImageCache.removePendingOf(ImageCache.this, str);
                }
            });
        }
    }

    public final void removePending(String imageUrl) {
        pendingCallbacks.remove(imageUrl);
    }

    /**
     * find accepts a match anywhere in the string, and the pattern is compiled again on every
     * call.
     */
    public boolean isUrl(String inputImageUrl) {
        return Pattern.compile(HexDecryptUtils.decrypt(new byte[]{}, 115)).matcher(inputImageUrl).find();
    }

    /**
     * Encodes the bitmap, writes the bytes to disk under key through writeToDisk, and returns the
     * bitmap that was encoded, which the PNG branch may replace with a downsampled one. An
     * IOException is printed and skips the write.
     */
    public final Bitmap compressAndCache(Context context, int quality, String key, Bitmap bitmap) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Bitmap.CompressFormat compressFormat;
            // Bitmaps without alpha use JPEG at decreasing quality. Bitmaps with alpha use PNG,
            // whose encoder ignores quality, and are shrunk instead.
            if (!bitmap.hasAlpha()) {
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 244), HexDecryptUtils.decrypt(new byte[]{}, 28));
                Bitmap.CompressFormat compressFormat2 = Bitmap.CompressFormat.JPEG;
                // 质量为 90 时必压一次，之后超过 80KB 就每次降 5
                for (; bos.toByteArray().length > 1024 * 80 && quality > 5 || quality == 90; quality -= 5) {
                    bos.reset();
                    bitmap.compress(compressFormat2, quality, bos);
                }
            } else {
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 35));
                compressFormat = Bitmap.CompressFormat.PNG;
                bitmap.compress(compressFormat, quality, bos);
                if (bos.toByteArray().length <= 1024 * 80) {
                } else {
                    LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 179) + formatSizeText(bos.toByteArray().length));
                    // Reads the PNG's bounds, picks a sample size aimed at 65536 pixels (1024x1024
                    // gives ceil(sqrt(16)) = 4, so 256x256), decodes it as RGB_565, which drops
                    // alpha, and encodes it as PNG again.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()), (Rect) null, options);
                    options.inSampleSize = calculateInSampleSize(options, -1, 256 * 256);
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()), (Rect) null, options);
                    bos.reset();
                    bitmap.compress(compressFormat, quality, bos);
                }
            }

            writeToDisk(context, key, bos.toByteArray());
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Rounds computeSampleSize's result up to a power of two while it is at most 8 (3 gives 4, 5
     * gives 8), and above that up to a multiple of 8 (9 gives 16, 17 gives 24).
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        if (initialSize <= 8) {
            int roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
            return roundedSize;
        }
        return ((initialSize + 7) / 8) * 8;
    }

    /**
     * Computes a lower bound, ceil(sqrt(width * height / maxNumOfPixels)), or 1 when the pixel
     * limit is -1. The upper bound is the smaller of floor(side / minSideLength), or 128 when the
     * side limit is -1. A lower bound above the upper bound wins. If both limits are -1 the result
     * is 1. Otherwise a side limit returns the upper bound and a pixel limit alone returns the
     * lower bound. Example: 4000x3000 with 262144 gives ceil(6.77) = 7.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = (double) options.outWidth;
        double w2;
        double h = (double) options.outHeight;
        double d;

        if (maxNumOfPixels == -1) {
            w2 = 1.0d;
        } else {
            d = w;
            double d3 = h;
            w2 = Math.ceil(Math.sqrt(d * d3 / (double) maxNumOfPixels));
        }
        if (minSideLength == -1) {
            d = 128.0d;
        } else {
            double d4 = (double) minSideLength;
            d = Math.min(Math.floor(w / d4), Math.floor(h / d4));
        }
        if (d < w2) {
            return (int) w2;
        } else if (maxNumOfPixels == -1 && minSideLength == -1) {
            return 1;
        } else if (minSideLength != -1) {
            return (int) d;
        } else {
            return (int) w2;
        }
    }

    /**
     * These static forwarders give the anonymous HTTP callback and LoadTask access to the
     * instance's methods and fields.
     */
    public static void writeToDiskOf(ImageCache imageCache, Context context, String key, byte[] bytes) {
        imageCache.writeToDisk(context, key, bytes);
    }

    public static void dispatchFailureOf(ImageCache imageCache, String str, String str2) {
        imageCache.dispatchFailure(str, str2);
    }

    public static Bitmap compressAndCacheOf(ImageCache imageCache, Context context, int quality, String key, Bitmap bitmap) {
        return imageCache.compressAndCache(context, quality, key, bitmap);
    }

    public static void deliverBitmapOf(ImageCache imageCache, String str, Bitmap bitmap) {
        imageCache.deliverBitmap(str, bitmap);
    }

    public static void removePendingOf(ImageCache imageCache, String imageUrl) {
        imageCache.removePending(imageUrl);
    }

    public static ConcurrentHashMap getPendingCallbacks(ImageCache imageCache) {
        return imageCache.pendingCallbacks;
    }

    /**
     * Decodes at full size. The SoftReference is dereferenced immediately, so the result is the
     * decoded bitmap or null, and the stream is closed afterwards.
     */
    public static Bitmap decodeBitmap(byte[] bArr) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        InputStream inputStream = new ByteArrayInputStream(bArr);
        Bitmap bitmap = new SoftReference<>(BitmapFactory.decodeStream(inputStream, (Rect) null, options)).get();
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static LruCache getPathCache(ImageCache imageCache) {
        return imageCache.pathCache;
    }

    public static String formatSize(long j) {
        return formatSizeText(j);
    }

    /**
     * Picks the unit from thresholds that are powers of 1024 and formats the scaled value with the
     * DecimalFormat pattern plus a unit suffix. For example, 81920 bytes falls below 1048576 and
     * is shown as 81920 / 1024 = 80 in the kilobyte unit. Zero returns a fixed text without
     * formatting.
     */
    public static String formatSizeText(long j) {
        DecimalFormat decimalFormat = new DecimalFormat(HexDecryptUtils.decrypt(new byte[]{}, 95));
        String zeroText = HexDecryptUtils.decrypt(new byte[]{}, 126);
        if (j == 0L) {
            return zeroText;
        }
        if (j < 1024L) {
            return decimalFormat.format((double) j) + HexDecryptUtils.decrypt(new byte[]{}, 140);
        } else if (j < 1048576L) {
            return decimalFormat.format(j / 1024.0) + Base64DecryptUtils.decrypt(new byte[]{}, 55);
        } else if (j < 1073741824L) {
            return decimalFormat.format(j / 1048576.0) + Base64DecryptUtils.decrypt(new byte[]{}, 85);
        }
        return decimalFormat.format(j / 1073741824.0) + HexDecryptUtils.decrypt(new byte[]{}, 175);
    }

    /**
     * Results from deliverBitmap, dispatchFailure and CallbackRunnable arrive on the main thread.
     * The failure paths in loadFromCache and LoadTask call onFailure on the thread where they run.
     */
    public interface ImageCallback {
        void onSuccess(String imageUrl, Bitmap bitmap);

        void onFailure(String imageUrl, String errorMessage);
    }
}
