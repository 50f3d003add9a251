/*
 * Gives static access to one Handler, obtained from AppHolder.getMainHandler, with post and
 * postDelayed as shortcuts. The nested holder class defers that lookup until first use, and Java
 * class initialization runs it exactly once.
 */
package app.asset.store;

import android.os.Handler;

import app.sdk.device.AppHolder;

public class MainHandler {

    public static class HandlerHolder {
        public static final Handler handler = AppHolder.getMainHandler();

        public static Handler getHandler() {
            return handler;
        }
    }

    public static Handler getHandler() {
        return HandlerHolder.getHandler();
    }

    public static void post(Runnable action) {
        HandlerHolder.getHandler().post(action);
    }

    public static void postDelayed(Runnable action, long delayMillis) {
        // The delay is in milliseconds, as Handler.postDelayed defines it.
        HandlerHolder.getHandler().postDelayed(action, delayMillis);
    }
}
