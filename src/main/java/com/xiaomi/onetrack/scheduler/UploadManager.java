/*
 * Sends stored analytics events to a server in batches. uploadBatch takes one task at a time from
 * EventStorage and hands its JSON array to uploadEvents. uploadEvents serializes the array,
 * GZIP-compresses it, AES-encrypts it, posts the bytes and reads the JSON reply through
 * handleResponse. Only a reply code of 0 lets uploadBatch delete the sent records. A single lazily
 * created instance owns a background HandlerThread, and dispatch forwards scheduling requests to
 * the RetryHandler bound to that thread's looper.
 */
package com.xiaomi.onetrack.scheduler;

import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.crypto.AesCipher;
import com.xiaomi.onetrack.crypto.CipherUtils;
import com.xiaomi.onetrack.crypto.RemoteConfigManager;
import com.xiaomi.onetrack.http.HttpUtil;
import com.xiaomi.onetrack.config.EventRecorder;
import com.xiaomi.onetrack.util.DeviceInfo;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 事件上传管理器
 *
 * 实现事件的批量上传功能：
 * 1. 从存储中读取待上传的事件
 * 2. 将事件序列化为 JSON 格式
 * 3. 进行 GZIP 压缩和加密
 * 4. 上传到服务器
 * 5. 处理上传响应，删除已成功的记录
 */
public class UploadManager {

    public static final String TAG = null;

    public static final String KEY_ACTION = null;

    public static final String KEY_DATA = null;

    private static final String KEY_CODE = null;
    private static final String KEY_MESSAGE = null;
    private static final String KEY_TIMESTAMP = null;

    /**
     * Set once in the constructor through startWorker; dispatch checks it for null before
     * forwarding.
     */
    private RetryHandler mHandler;

    /**
     * 单例持有者
     * 使用 Holder 模式实现懒加载单例
     */
    public static class InstanceHolder {
        /**
         * The JVM initializes the holder class on the first getInstance call, so the constructor
         * and its worker thread run once, without explicit locking.
         */
        private static final UploadManager INSTANCE = new UploadManager();

        private InstanceHolder() {
        }

        public static UploadManager getInstance() {
            return INSTANCE;
        }
    }

    public static UploadManager getInstance() {
        return UploadManager.InstanceHolder.getInstance();
    }

    /**
     * 启动工作线程
     */
    private void startWorker() {
        HandlerThread handlerThread = new HandlerThread(Base64DecryptUtils.decrypt(new byte[]{}, 140));
        handlerThread.start();
        // The handler is bound to the new thread's looper, so work it schedules runs on that
        // background thread, not on the caller's.
        mHandler = new RetryHandler(handlerThread.getLooper());
    }

    /**
     * 私有构造函数
     */
    private UploadManager() {
        startWorker();
    }

    /**
     * 调度上传任务
     *
     * @param type       发送类型
     * @param isSendExit 是否为退出发送
     */
    public synchronized void dispatch(int type, boolean isSendExit) {
        // Synchronized, so concurrent callers reach the handler's schedule one at a time.
        if (mHandler != null) {
            mHandler.schedule(type, isSendExit);
        } else {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 210), HexDecryptUtils.decrypt(new byte[]{}, 57));
        }
    }

    /**
     * 处理上传响应
     *
     * @param response 服务器响应 JSON 字符串
     * @return 是否需要删除已发送的记录
     */
    private boolean handleResponse(String response) {
        // Stays false unless the server reports code 0; a parse failure also leaves it false, so
        // the records are kept for a later attempt.
        boolean isDeleteDb = false;
        try {
            JSONObject jResp = new JSONObject(response);
            int code = jResp.optInt(HexDecryptUtils.decrypt(new byte[]{}, 217));
            // For example, code 0 returns true, code -3 returns false and requests fresh remote
            // config, and code 5 returns false after logging the code.
            if (code == 0) {
                // 上传成功
                Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 57), HexDecryptUtils.decrypt(new byte[]{}, 105));
                EventRecorder.record(jResp);
                isDeleteDb = true;
            } else if (code == -3) {
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 112));
                RemoteConfigManager.getInstance().fetchConfig();
            } else {
                // 其他错误
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{87, 105, 112, 71, 75, 85, 103, 115, 83, 84, 116, 43, 69, 72, 99, 101, 99, 66, 85, 61, 10}, 15), HexDecryptUtils.decrypt(new byte[]{}, 225) + code);
            }
        } catch (Exception e) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 219), HexDecryptUtils.decrypt(new byte[]{}, 138), e);
        }
        return isDeleteDb;
    }

    /**
     * 批量上传事件
     *
     * @param type 发送类型
     * @return 上传失败时返回 false
     */
    public boolean uploadBatch(int type) {
        Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 194), Base64DecryptUtils.decrypt(new byte[]{}, 81));

        UploadTask task;
        // Runs at least once and repeats while the storage says more records remain for this type.
        do {
            task = EventStorage.getInstance().nextTask(type);
            if (task == null) {
                Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 125), Base64DecryptUtils.decrypt(new byte[]{}, 167) + type);
                // No pending task counts as success.
                return true;
            }
            ArrayList<Long> ids = task.ids;
            boolean sendSuccess = uploadEvents(task.data);
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{}, 225), HexDecryptUtils.decrypt(new byte[]{}, 158) + sendSuccess);

            // Stops on the first failed batch, leaving its records and any later ones in storage.
            if (!sendSuccess) {
                // 发送失败
                return false;
            }

            // 删除已发送的记录
            int count = EventStorage.getInstance().deleteRecords(ids);
            // If nothing was deleted, the loop ends here with true, even when hasMore is set, so
            // the same rows are not resent over and over in one call.
            if (count == 0) {
                Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 123), Base64DecryptUtils.decrypt(new byte[]{}, 113), new Throwable());
                return true;
            }
        } while (task.hasMore);
        Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 117), Base64DecryptUtils.decrypt(new byte[]{}, 27) + type);
        return true;
    }

    /**
     * 上传事件数据到服务器
     *
     * @param content 事件数据 JSON 数组
     * @return 是否上传成功
     */
    private boolean uploadEvents(JSONArray content) {
        // Any exception in compression, encryption, posting or parsing lands in the catch and
        // yields false.
        boolean isSuccess = false;
        String response;
        try {
            String url = DeviceInfo.getInstance().getUploadUrl();
            String json = content.toString();
            Logger.d(Base64DecryptUtils.decrypt(new byte[]{114, 78, 121, 119, 51, 55, 55, 97, 118, 56, 50, 73, 53, 111, 72, 111, 104, 117, 77, 61, 10}, 249), HexDecryptUtils.decrypt(new byte[]{}, 54) + json);

            // GZIP 压缩
            byte[] compressData = gzip(json);

            // 加密
            byte[] encryptData = encrypt(compressData);

            // If gzip or encrypt returned null, reading encryptData.length throws, and the catch
            // turns that into a false result.
            Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 127), Base64DecryptUtils.decrypt(new byte[]{}, 218) + json.length() + Base64DecryptUtils.decrypt(new byte[]{}, 224) + encryptData.length);

            // 上传
            response = HttpUtil.postBytes(url, encryptData);
            Logger.d(HexDecryptUtils.decrypt(new byte[]{6, 118, 26, 117, 20, 112, 21, 103, 34, 76, 43, 66, 44, 73}, 83), HexDecryptUtils.decrypt(new byte[]{}, 60) + response);

            // An empty or null response is treated as failure without parsing.
            if (!TextUtils.isEmpty(response)) {
                isSuccess = handleResponse(response);
            }

        } catch (Exception e) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 59), Base64DecryptUtils.decrypt(new byte[]{}, 158), e);
        }
        return isSuccess;
    }

    /**
     * GZIP 压缩
     *
     * @param content 待压缩的字符串
     * @return 压缩后的字节数组
     */
    private static byte[] gzip(String content) {
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzip = null;
        try {
            // Sizes the buffer to the uncompressed byte length, so compressed output normally fits
            // without regrowing.
            bos = new ByteArrayOutputStream(content.getBytes(Base64DecryptUtils.decrypt(new byte[]{}, 237)).length);
            gzip = new GZIPOutputStream(bos);
            gzip.write(content.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 58)));
            // finish writes the remaining deflated data and the GZIP trailer into bos; reading bos
            // before this would give an incomplete stream.
            gzip.finish();
            return bos.toByteArray();
        } catch (Exception e) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 188), Base64DecryptUtils.decrypt(new byte[]{}, 97) + e.toString());
        } finally {
            IoUtils.close(bos);
            IoUtils.close(gzip);
        }
        // Reached only after an exception, so callers must handle a null result.
        return null;
    }

    /**
     * 加密
     *
     * @param data 待加密的数据
     * @return 加密后的数据
     */
    private byte[] encrypt(byte[] data) {
        // Passes a null from a failed gzip call through to the caller, after logging it.
        if (data == null) {
            Logger.e(Base64DecryptUtils.decrypt(new byte[]{}, 89), HexDecryptUtils.decrypt(new byte[]{}, 75));
            return null;
        }
        String[] deviceIds = RemoteConfigManager.getInstance().getDeviceIds();
        // The AES key is derived from the first entry of the device id array returned by the
        // remote config manager.
        return AesCipher.encrypt(data, CipherUtils.deriveKey(deviceIds[0]));
    }
}
