/*
 * Holds process-wide SDK state in static fields: the application context, a session id, the debug
 * and enabled switches, and two handlers. init must run first. getAppContext, getApplication and
 * getWorkerHandler throw IllegalStateException through checkInitialized while the context is null.
 * setDebugMode and setSdkEnabled also pass the new value on to logging, broadcasts and the landing
 * page library; assigning the public fields directly skips those calls.
 */
package app.sdk.device;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.miui.zeus.landingpage.sdk.LandingPageSDK;

import app.ad.lifecycle.ActivityStack;
import app.analytics.BroadcastSender;
import app.init.module.ModuleRegistry;
import app.sdk.device.DeviceInfoProvider.AppProvider;

import java.util.UUID;

public final class AppHolder {
    public static Context appContext;
    public static boolean debugMode;
    public static boolean sdkEnabled;
    /**
     * Starts true and changes only through setReady or a direct write.
     */
    public static boolean ready = true;
    public static Handler workerHandler;
    /**
     * Bound to the main looper when the class loads, so posts reach the UI thread whichever thread
     * first touches this class.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static String sessionId;

    public static Context getAppContext() {
        checkInitialized();
        return appContext;
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void checkInitialized() {
        if (appContext == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 180));
        }
    }

    public static Application getApplication() {
        checkInitialized();
        if (appContext instanceof Application) {
            return (Application) appContext;
        } else {
            // Otherwise the stored context's application context is cast. This throws
            // ClassCastException if that context is not an Application.
            return (Application) appContext.getApplicationContext();
        }
    }

    public static Handler getWorkerHandler() {
        checkInitialized();
        // The outer check avoids locking once the handler exists. The inner check, under the class
        // lock, stops two racing callers from each starting a thread.
        if (workerHandler == null) {
            synchronized (AppHolder.class) {
                if (workerHandler == null) {
                    String name = Base64DecryptUtils.decrypt(new byte[]{}, 15) + appContext.getPackageName();
                    HandlerThread ht = new HandlerThread(name);
                    // A freshly built HandlerThread is not alive, so it is always started here.
                    // getLooper then blocks until the thread's looper is ready.
                    if (!ht.isAlive()) {
                        ht.start();
                    }
                    workerHandler = new Handler(ht.getLooper());
                }
            }
        }
        return workerHandler;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static boolean isSdkEnabled() {
        return sdkEnabled;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean ready) {
        AppHolder.ready = ready;
    }

    public static void setSdkEnabled(boolean enabled) {
        sdkEnabled = enabled;
        // Broadcasts on every call, even when the value is unchanged.
        BroadcastSender.sendStopBroadcast(enabled);
    }

    public static void setDebugMode(boolean mode) {
        debugMode = mode;
        Logger.setDebugMode(mode);
        BroadcastSender.sendStartBroadcast(debugMode);
        LandingPageSDK.setDebugOn(mode);
    }

    public static void init(Context context) {
        // The first context wins; later calls with a different context do not replace it.
        if (appContext == null) {
            appContext = context instanceof Application ? context : AppProvider.getAppContext(context);
        }
        // Generated once per process and kept across repeated init calls.
        if (TextUtils.isEmpty(sessionId)) {
            sessionId = UUID.randomUUID().toString();
        }
        // Runs only when the stored context is an Application. Unlike the steps above,
        // registration and module init repeat on every init call.
        if (appContext instanceof Application) {
            ActivityStack.getInstance().register((Application) appContext);
            ModuleRegistry.initAll((Application) appContext);
        }
    }
}
