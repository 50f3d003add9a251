/*
 * Connects the ActivityHandler hook to ModuleManager. onInit starts module loading, and
 * setFinishListener wraps a FinishListener as ModuleManager's one-shot finish callback. The
 * listener must be set before notifyFinish runs, or that call posts nothing.
 */
package app.startup;

import android.app.Application;
import android.content.Context;

import app.core.platform.common.sdk.callback.FinishListener;
import app.core.platform.common.sdk.module.ActivityHandler;

public class ModuleLifecycleAdapter implements ActivityHandler {

    @Override
    public void setFinishListener(final FinishListener listener) {
        // Register finish callback
        ModuleManager.getShared().setFinishCallback(new ModuleManager.FinishCallback() {
            @Override
            public void onFinish() {
                // A null listener can still be registered; the wrapper then counts as set and
                // simply does nothing when run.
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }

    @Override
    public void onInit(Context context) {
        // Initialize ModuleManager
        ModuleManager.getShared().init();
    }

    @Override
    public void onApplicationCreate(Application application) {
    }
}
