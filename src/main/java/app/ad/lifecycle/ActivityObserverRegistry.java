package app.ad.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.sdk.device.AppHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

// Tells popups when the activity under them leaves the screen.
public class ActivityObserverRegistry implements Application.ActivityLifecycleCallbacks {
    public static volatile ActivityObserverRegistry instance;
    public final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());

    public static ActivityObserverRegistry getInstance() {
        if (instance == null) {
            synchronized (ActivityObserverRegistry.class) {
                if (instance == null) {
                    instance = new ActivityObserverRegistry();
                    AppHolder.getApplication().registerActivityLifecycleCallbacks(instance);
                }
            }
        }
        return instance;
    }

    public synchronized void register(LifecycleListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public synchronized void unregister(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public final void notifyListeners(boolean shouldClose) {
        List<LifecycleListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (LifecycleListener listener : copy) {
            listener.onCloseRequested(shouldClose);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        notifyListeners(false);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        notifyListeners(true);
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
