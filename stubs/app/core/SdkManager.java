// Stand-in for the embedded vendor ad SDK's core (app.core.SdkManager): the ad layer's init module hands it the Application.
package app.core;

import android.app.Application;

public class SdkManager {

    private static final SdkManager instance = new SdkManager();

    private Application application;

    public static SdkManager getInstance() {
        return instance;
    }

    public void init(Application app) {
        application = app;
    }
}
