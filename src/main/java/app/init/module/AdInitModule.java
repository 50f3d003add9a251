/*
 * Initializes the download CacheManager with the application; isMainThreadInit returns true, so
 * ModuleRegistry posts this to the main thread.
 */
package app.init.module;

import android.app.Application;

import app.download.cache.CacheManager;

public final class AdInitModule implements InitModule {
    @Override
    public boolean isMainThreadInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        CacheManager.init(application);
    }
}
