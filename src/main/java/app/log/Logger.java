/*
 * Process-wide logger that passes each call to an optional custom printer and to a LogcatPrinter.
 * The custom printer gets the message unchanged. Logcat gets it split into chunks, because logcat
 * truncates very long lines.
 */
package app.log;

import android.text.TextUtils;

import java.util.concurrent.locks.ReentrantLock;

public class Logger
{
    public static volatile Logger instance;
    public static ReentrantLock lock = new ReentrantLock();
    public LogPrinter customPrinter;
    public LogcatPrinter logcatPrinter = new LogcatPrinter();

    /**
     * Double-checked locking works here only because instance is volatile, so no thread sees a
     * partly built Logger.
     */
    public static Logger getInstance() {
        if (instance == null) {
            lock.lock();
            if (instance == null) {
                instance = new Logger();
            }
            lock.unlock();
        }
        return instance;
    }

    public void log(int paramInt, String paramString1, String paramString2, Throwable paramThrowable) {
        if (customPrinter != null) {
            customPrinter.println(paramInt, paramString1, paramString2, paramThrowable);
        }
        // Null or empty messages skip logcat entirely, but the custom printer above has already
        // received them.
        if ((logcatPrinter != null) && (!TextUtils.isEmpty(paramString2))) {
            // split long messages into 3000-character chunks; the last chunk takes the rest
            int i = paramString2.length() / 3000;
            if (i >= 1) {
                for (int j = 0; j < i; j++) {
                    int columns = j + 1;
                    String str = null;
                    if (j == i - 1) {
                        str = paramString2.substring(3000 * j);
                    } else {
                        str = paramString2.substring(3000 * j, columns * 3000);
                    }
                    logcatPrinter.println(paramInt, paramString1, str, paramThrowable);
                }
            } else {
                logcatPrinter.println(paramInt, paramString1, paramString2, paramThrowable);
            }
        }
    }

    /**
     * Only logcat output is affected; the custom printer keeps receiving calls.
     */
    public void setEnabled(boolean paramBoolean) {
        if (logcatPrinter != null) {
            logcatPrinter.setEnabled(paramBoolean);
        }
    }
}
