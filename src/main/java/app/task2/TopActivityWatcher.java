package app.task2;

import android.app.Activity;

import app.asset.store.LogUtil;
import app.boot.SdkManager;

import java.util.concurrent.Future;

/**
 * Heartbeat while a sign-in is under way: logs each change of the top activity.
 */
public class TopActivityWatcher implements Runnable {
    public Future<?> future;
    public String lastActivity;

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public void cancelFuture(boolean mayInterrupt) {
        if (future != null) {
            future.cancel(mayInterrupt);
        }
    }

    @Override
    public void run() {
        Activity activity = SdkManager.getInstance3().getTopActivity();
        String name = activity == null ? null : activity.getClass().getName();
        if (name != null && !name.equals(lastActivity)) {
            LogUtil.debug("TopActivityWatcher", "top activity " + name);
        }
        lastActivity = name;
    }
}
