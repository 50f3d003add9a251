/*
 * Keeps a file-based cache of app-id and content pairs, one file per calendar day under the app's
 * files directory. Each line holds one encrypted, encoded JSON object. Writers append to today's
 * file, and loadAndDispatch later hands today's entries to a CacheListener through
 * CacheDispatchTask, which then clears the files and resets the uploading flag. Two volatile flags
 * coordinate this: hasPending says cache files may hold data, and uploading blocks a new dispatch
 * while one runs. A flag file in the files directory, which setFlagFile can create or remove, also
 * decides whether a dispatch happens.
 */
package com.xiaomi.onetrack.scheduler;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.api.CacheListener;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.crypto.CipherUtils;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger;
import com.xiaomi.onetrack.util.TaskExecutor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 本地缓存工具类，缓存文件以天为单位存储。
 */
public class LocalCache {
    public static final long MODE_DEFAULT = 0;
    public static final long MODE_ALTERNATE = 1;
    public static final long MODE_EXTRA = 1 << 1;

    private static String fileNameFormat = Base64DecryptUtils.decrypt(new byte[]{}, 11);
    /**
     * SimpleDateFormat is not thread-safe, but every use of it below is inside a synchronized
     * static method of this class, so the uses are serialized.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(HexDecryptUtils.decrypt(new byte[]{}, 196));

    private static boolean enabled = false;
    /**
     * Starts true so that the first loadAndDispatch in a process looks for files left from earlier
     * runs.
     */
    private static volatile boolean hasPending = true;
    /**
     * Set to true by loadAndDispatch before it starts CacheDispatchTask, and set back to false
     * when that task finishes.
     */
    private static volatile boolean uploading = false;

    private final static String cacheFileName = Base64DecryptUtils.decrypt(new byte[]{}, 214);
    private final static String cacheFileNameAlt = HexDecryptUtils.decrypt(new byte[]{}, 205);

    public static final String tagMain = Base64DecryptUtils.decrypt(new byte[]{}, 226);
    public static final String tagSecondary = HexDecryptUtils.decrypt(new byte[]{}, 144);

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        LocalCache.enabled = enabled;
    }

    public static boolean setUploadingFlag(boolean uploading) {
        LocalCache.uploading = uploading;
        // Returns the value that was passed in, not the previous flag.
        return uploading;
    }

    public static boolean isWritable() {
        // loadAndDispatch uses this as its gate: it goes ahead only when no dispatch is running
        // and data may be pending.
        return !LocalCache.uploading && LocalCache.hasPending;
    }

    public static void writeEntry(String appId, String content) {
        // Writes synchronously on the caller's thread and blocks while another synchronized cache
        // operation runs.
        appendToFile(appId, content);
    }

    public static void submitEntry(String appId, String content) {
        // Hands the pair to a CacheWriteTask on TaskExecutor and returns without waiting for the
        // write.
        TaskExecutor.execute(new CacheWriteTask(appId, content));
    }

    private static synchronized void appendToFile(String appId, String content) {
        String datePart = dateFormat.format(new Date());
        // The name is the format string filled with today's date, so writes move to a new file at
        // midnight, and readEntries and clearFiles compute the same name.
        String fileName = String.format(fileNameFormat, datePart);
        File file = new File(LocalCache.getCacheFilePath(), fileName);
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            if (!file.exists()) {
                // A missing parent directory is created first, because createNewFile throws when
                // the directory does not exist.
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    File dir = new File(file.getParentFile().getAbsolutePath());
                    dir.mkdirs();
                    file.createNewFile();
                }
            }
            JSONObject object = new JSONObject();
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 79), appId);
            object.put(Base64DecryptUtils.decrypt(new byte[]{}, 228), content);
            String input = object.toString();
            // The JSON text is encrypted by EventStorage and then encoded as text by CipherUtils;
            // readEntries undoes the two steps in reverse order.
            byte[] byteInput = EventStorage.encrypt(input);
            // Opening in append mode keeps the entries written earlier that day.
            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(CipherUtils.encode(byteInput));
            bufferedWriter.newLine();
            // Marks data as pending so the next loadAndDispatch reads it.
            LocalCache.hasPending = true;
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 189) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferedWriter);
            IoUtils.closeQuietly(fileWriter);
        }
    }

    /**
     * loadAndDispatch starts a dispatch only while this file is absent.
     */
    public static boolean isFlagFileMissing() {
        File file = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 21));
        return !file.exists();
    }

    /**
     * true creates the first flag file and removes the second; false does the reverse, so normally
     * only one of the two exists.
     */
    public static void setFlagFile(boolean mode) {
        File desFile = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 7));
        File altFile = new File(AppContext.getContext().getFilesDir(), Base64DecryptUtils.decrypt(new byte[]{}, 85));
        try {
            if (mode) {
                desFile.createNewFile();
                if (altFile.exists()) {
                    altFile.delete();
                }
            } else {
                altFile.createNewFile();
                if (desFile.exists()) {
                    desFile.delete();
                }
            }

        } catch (IOException e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 216),
                    Base64DecryptUtils.decrypt(new byte[]{}, 186) + mode + Base64DecryptUtils.decrypt(new byte[]{}, 222), e);
        }
    }

    /**
     * 异步读取缓存并回调给cacheListener
     */
    public static synchronized void loadAndDispatch(CacheListener cacheListener) {
        // Returns early when a dispatch is already running or nothing is pending.
        if (!isWritable()) {
            return;
        }

        if (cacheListener != null && isFlagFileMissing()) {
            // The flag is set under the class lock before the task is submitted, so a second call
            // cannot start another dispatch until CacheDispatchTask clears it.
            LocalCache.uploading = true;
            TaskExecutor.execute(new CacheDispatchTask(cacheListener));
        }
    }

    private static String getCacheFilePath() {
        Context context = AppContext.getContext();
        return context.getFilesDir().getAbsolutePath() + File.separator + Base64DecryptUtils.decrypt(new byte[]{}, 173);
    }

    /**
     * 删除本地缓存
     *
     * @param isAll : true, delete all cached files; false, delete all without today files.
     */
    public static synchronized void clearFiles(boolean isAll) {
        try {
            File cacheDir = new File(getCacheFilePath());
            if (cacheDir.exists() && cacheDir.isDirectory()) {
                // 不删除当前缓存文件
                String datePart = dateFormat.format(new Date());
                String fileName = String.format(fileNameFormat, datePart);
                File[] filesToDel = cacheDir.listFiles();
                for (int i = 0; i < filesToDel.length; i++) {
                    // Only regular files are removed; subdirectories are left in place.
                    if (filesToDel[i].isFile()) {

                        if (isAll) {
                            filesToDel[i].delete();
                        } else {
                            // With isAll false, today's file survives, matched by name without
                            // regard to case.
                            if (!filesToDel[i].getName().equalsIgnoreCase(fileName)) {
                                filesToDel[i].delete();
                            }
                        }
                    }
                }
                // hasPending is cleared only when the directory ends up empty, so a kept file for
                // today or a file that could not be deleted leaves it true.
                if (cacheDir.listFiles().length == 0) {
                    LocalCache.hasPending = false;
                }
            } else {
                // A missing cache directory means no cached data can exist.
                LocalCache.hasPending = false;
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 172), HexDecryptUtils.decrypt(new byte[]{}, 171) + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 读取当天的缓存文件，最多返回最近的100条；文件不存在时返回null
     */
    public static synchronized List<JSONObject> readEntries() {
        String datePart = dateFormat.format(new Date());
        String fileName = String.format(fileNameFormat, datePart);
        File file = new File(LocalCache.getCacheFilePath(), fileName);
        // Only today's file is read; files from earlier days are never returned and are only
        // removed by clearFiles.
        if (!file.exists()) {
            return null;
        }
        List<JSONObject> results = new ArrayList<>();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            String line;
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            // A line that fails to decode, decrypt or parse ends the loop through the catch, but
            // the entries read before it are still returned.
            while ((line = bufferedReader.readLine()) != null) {
                byte[] obsBytes = CipherUtils.decode(line);
                String contentInfo = EventStorage.decrypt(obsBytes);
                JSONObject jsonObject = new JSONObject(contentInfo);
                results.add(jsonObject);
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 98), HexDecryptUtils.decrypt(new byte[]{}, 43) + e.toString());
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(bufferedReader);
            IoUtils.closeQuietly(fileReader);
        }
        // Keeps the last 100 lines, which are the newest; for example, 250 entries keep indices
        // 150 to 249. The result is a subList view of the full list.
        if (results.size() > 100) {
            results = results.subList(results.size() - 100, results.size());
        }
        // An existing file with no readable entries returns an empty list and leaves hasPending
        // unchanged.
        if (results.size() > 0) {
            LocalCache.hasPending = true;
        }
        return results;
    }
}
