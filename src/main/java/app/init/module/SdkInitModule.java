/*
 * Initializes the SdkManager singleton with the application; isMainThreadInit returns true, so the
 * registry posts it to the main thread.
 */
package app.init.module;

import android.app.Application;

import app.core.SdkManager;

public class SdkInitModule implements InitModule {
    @Override
    public boolean isMainThreadInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        SdkManager.getInstance().init(application);
    }
}
