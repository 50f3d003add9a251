/*
 * Hands the application to AppGlobal as its context; isMainThreadInit returns false, so
 * ModuleRegistry runs it on the background executor.
 */
package app.init.module;

import android.app.Application;

import com.market.sdk.utils.AppGlobal;

public class AppGlobalModule implements InitModule {
    @Override
    public boolean isMainThreadInit() {
        return false;
    }

    @Override
    public void init(Application app) {
        AppGlobal.setContext(app);
    }
}
