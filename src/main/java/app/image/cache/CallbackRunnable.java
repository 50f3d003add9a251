/*
 * Hands a decoded bitmap to a LoadTask's listener as onSuccess with the task's key; LoadTask posts
 * it to the main handler, and any Throwable thrown by the listener is printed instead of
 * propagated.
 */
package app.image.cache;

import android.graphics.Bitmap;

public class CallbackRunnable implements Runnable {

    public final LoadTask loadTask;
    public final Bitmap bitmap;

    public CallbackRunnable(LoadTask loadTask, Bitmap bitmap) {
        this.loadTask = loadTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            this.loadTask.listener.onSuccess(this.loadTask.key, this.bitmap);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
