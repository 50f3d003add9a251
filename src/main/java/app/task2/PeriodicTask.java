package app.task2;

import java.util.concurrent.Future;

/**
 * Runs on a fixed delay until stopped; on its first run after setStopped(true) it cancels
 * itself and tells its listener.
 */
public class PeriodicTask implements Runnable {
    public volatile boolean stopped = false;
    public Future<?> future;
    public StopListener listener;

    public void setStopped(boolean stopped) {
        this.stopped = stopped;
    }

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public void setListener(StopListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (!stopped) {
            return;
        }
        if (future != null) {
            future.cancel(false);
        }
        StopListener l = listener;
        listener = null;
        if (l != null) {
            l.onStop();
        }
    }
}
