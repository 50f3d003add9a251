/*
 * Starts the PopupManager singleton's queue at startup; isMainThreadInit returns true, so
 * ModuleRegistry posts it to the main thread.
 */
package app.init.module;

import android.app.Application;

import app.ad.cache.PopupManager;

public class AsyncInitModule implements InitModule {
    @Override
    public boolean isMainThreadInit() {
        return true;
    }

    @Override
    public void init(Application app) {
        PopupManager.getInstance().startQueue();
    }

}
