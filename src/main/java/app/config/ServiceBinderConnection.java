/*
 * Passes the binder from a service connection callback to one waiting thread through a blocking
 * queue, so the caller can block until the service is bound.
 */
package app.config;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class ServiceBinderConnection implements ServiceConnection {
    public boolean waitCalled = false;
    public final BlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>();

    public IBinder takeBinder() throws InterruptedException {
        if(waitCalled) throw new IllegalStateException(); // 不允许多次调用
        // The flag is set before blocking, so even a call interrupted while waiting makes every
        // later call throw.
        waitCalled = true;
        return binderQueue.take();
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // The queue has default capacity, so put returns at once and the swallowed interrupt
            // has nothing to undo.
            binderQueue.put(iBinder);
        } catch (InterruptedException e) { }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) { }
}
