package com.qq.ads.comm.plugin.util;

/**
 * Log calls of the ad plugin utilities, printed through app.log.Logger: the parts joined by spaces,
 * a trailing Throwable passed on as the cause.
 */
public final class Logger {

    public static void print(int level, String first, Object... rest) {
        StringBuilder sb = new StringBuilder(String.valueOf(first));
        Throwable tr = null;
        if (rest != null) {
            for (int i = 0; i < rest.length; i++) {
                if (i == rest.length - 1 && rest[i] instanceof Throwable) {
                    tr = (Throwable) rest[i];
                } else {
                    sb.append(' ').append(describe(rest[i]));
                }
            }
        }
        app.log.Logger.getInstance().log(level, "", sb.toString(), tr);
    }

    public static String describe(Object obj) {
        return String.valueOf(obj);
    }

    public static void d(String msg, Object... args) {
        print(3, msg, args);
    }

    public static void debug(String msg, Object... args) {
        print(3, msg, args);
    }

    public static void debugWithTag(String tag, String msg) {
        print(3, tag, msg);
    }

    public static void log(String msg, Object... args) {
        print(3, msg, args);
    }

    public static void logFormat(String msg, Object... args) {
        print(3, msg, args);
    }

    public static void logFormatted(String tag, String msg, Object... args) {
        print(3, tag + " " + msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        print(4, tag + " " + msg, args);
    }

    public static void warn(String tag, String msg) {
        print(5, tag, msg);
    }

    public static void e(String tag, String msg) {
        print(6, tag, msg);
    }

    public static void error(String msg, Throwable tr) {
        print(6, msg, tr);
    }
}
