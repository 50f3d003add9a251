package app.sdk.device;

/**
 * Log facade of the ad layer, over app.log.Logger (levels as android.util.Log).
 */
public final class Logger {

    public static void logVerbose(String tag, String msg) {
        app.log.Logger.getInstance().log(2, tag, msg, null);
    }

    public static void logDebug(String tag, String msg) {
        app.log.Logger.getInstance().log(3, tag, msg, null);
    }

    public static void logDebugThrowable(String tag, String msg, Throwable tr) {
        app.log.Logger.getInstance().log(3, tag, msg, tr);
    }

    public static void logDebugAll(String format, Object... args) {
        String msg = format;
        if (format != null && args != null && args.length > 0) {
            try {
                msg = String.format(format, args);
            } catch (Exception e) {
                msg = format;
            }
        }
        app.log.Logger.getInstance().log(3, "", msg, null);
    }

    public static void logInfo(String tag, String msg) {
        app.log.Logger.getInstance().log(4, tag, msg, null);
    }

    public static void logWarn(String tag, String msg) {
        app.log.Logger.getInstance().log(5, tag, msg, null);
    }

    public static void logWarn(String tag, String msg, Throwable tr) {
        app.log.Logger.getInstance().log(5, tag, msg, tr);
    }

    public static void logError(String tag, String msg, Throwable tr) {
        app.log.Logger.getInstance().log(6, tag, msg, tr);
    }

    public static void setDebugMode(boolean debug) {
        app.log.Logger.getInstance().setEnabled(debug);
    }
}
