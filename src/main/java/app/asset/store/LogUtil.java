/*
 * Static front for app.log.Logger: each method passes level 3, the tag and the message to the
 * shared Logger instance. Only debugWithThrowable forwards a throwable; the other three pass null.
 */
package app.asset.store;

import app.log.Logger;

public final class LogUtil {

    public static void debug(String tag, String message) {
        Logger.getInstance().log(3, tag, message, null);
    }

    public static void debugTagged(String tag, String message) {
        Logger.getInstance().log(3, tag, message, null);
    }

    public static void debugMessage(String tag, String message) {
        Logger.getInstance().log(3, tag, message, null);
    }

    public static void debugWithThrowable(String tag, String message, Throwable throwable) {
        Logger.getInstance().log(3, tag, message, throwable);
    }
}
