/*
 * Captures uncaught exceptions into a log file under the app cache directory and reports that log
 * on a later call. scheduleCrashCheck, when a settings integer is nonzero, stores scheduleTime and
 * queues a task that later calls init. init installs a default handler that chains to the previous
 * one, then reports and deletes any saved log. When the handler fires, recordCrash writes the
 * stack trace and, if the crash came soon after scheduleTime, bumps a counter in shared
 * preferences. scheduleTime is the only state shared between scheduling and the handler.
 */
package com.qq.ads.comm.plugin.util;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.SdkManager;
import com.qq.e.comm.plugin.stat.StatContext;
import com.qq.e.comm.plugin.stat.StatParams;
import com.qq.e.comm.plugin.stat.StatTracker;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

import app.sdk.device.ThreadUtils;

public class CrashReporter {
    /**
     * Wall-clock millis set only by scheduleCrashCheck; while it stays 0, the early-crash test in
     * saveCrashLog fails for any current time.
     */
    public static long scheduleTime;

    public static void init() {
        installUncaughtHandler();
    }

    public static void recordCrash(Throwable e) {
        saveCrashLog(e);
    }

    /**
     * Creates the subdirectory on demand and returns null only when it is missing and cannot be
     * made, so callers skip saving and reporting.
     */
    public static File getCrashFile() {
        File file = new File(SdkManager.getInstance().getAppContext().getCacheDir(), HexDecryptUtils.decrypt(new byte[]{}, 48));
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }
        return new File(file, Base64DecryptUtils.decrypt(new byte[]{}, 11));
    }

    public static void saveCrashLog(Throwable e) {
        File crashFile = getCrashFile();
        if (crashFile != null) {
            StringWriter stringWriter = new StringWriter();
            e.printStackTrace(new PrintWriter(stringWriter));
            String stackTrace = stringWriter.toString();
            // Only traces containing a fixed substring are written; other crashes are not logged
            // but can still be counted below.
            if (!TextUtils.isEmpty(stackTrace) && stackTrace.contains(Base64DecryptUtils.decrypt(new byte[]{}, 178))) {
                LogFileUtil.write(crashFile, stackTrace);
            }
            // A crash within 3 seconds of scheduling counts as an early crash.
            if (System.currentTimeMillis() - scheduleTime <= 3000) {
                incrementCrashCount();
            }
        }
    }

    /**
     * The task waits 1000 ms in the pool and then sleeps another 1000 ms, so the handler goes in
     * about 2000 ms after scheduleTime. With the 3000 ms window, only a crash in roughly the first
     * second after installation is counted.
     */
    public static void scheduleCrashCheck() {
        if (SdkManager.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 229), 0) != 0) {
            scheduleTime = System.currentTimeMillis();
            ThreadUtils.scheduledPool.schedule(new Runnable() {
                public void run() {
                    SystemClock.sleep(1000);
                    CrashReporter.init();
                }
            }, 1000, TimeUnit.MILLISECONDS);
        }
    }

    public static void installUncaughtHandler() {
        // The previous handler is captured before replacing it so normal crash handling still runs
        // after recording; with no previous handler the process is killed and exits with status 1.
        final Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable e) {
                CrashReporter.recordCrash(e);
                if (defaultUncaughtExceptionHandler != null) {
                    defaultUncaughtExceptionHandler.uncaughtException(thread, e);
                    return;
                }
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(1);
            }
        });
        reportSavedCrash();
    }

    public static void reportSavedCrash() {
        File crashFile = getCrashFile();
        if (crashFile != null && crashFile.exists()) {
            String crashLog = LogFileUtil.read(crashFile);
            // The file is deleted before its content is checked, so a saved log is sent at most
            // once and an empty file is simply discarded.
            crashFile.delete();
            if (!TextUtils.isEmpty(crashLog)) {
                Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 218) + crashLog);
                StatParams params = new StatParams();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 145), crashLog);
                StatTracker.reportInstant(9120017, new StatContext(), Integer.valueOf(0), params);
            }
        }
    }

    public static void incrementCrashCount() {
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 115));
        SharedPreferences sharedPreferences = SdkManager.getInstance().getAppContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 132), 0);
        int i = sharedPreferences.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 38), 0);
        // commit writes synchronously, which matters because this runs inside the crash handler
        // just before the process may end.
        sharedPreferences.edit().putInt(Base64DecryptUtils.decrypt(new byte[]{}, 231), i + 1).commit();
    }
}
