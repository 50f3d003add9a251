/*
 * Initializes LandingPageSDK with the application; isMainThreadInit returns true, so the registry
 * runs it on the main thread.
 */
package app.init.module;

import android.app.Application;

import com.miui.zeus.landingpage.sdk.LandingPageSDK;

public class LandingPageModule implements InitModule {
    @Override
    public boolean isMainThreadInit() {
        return true;
    }

    @Override
    public void init(Application app) {
        LandingPageSDK.init(app);
    }
}
