package app.boot;

import android.app.Application;
import android.content.Context;

/**
 * The game's Application: starts the SDK through IntentRouter.
 */
public class SdkApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        IntentRouter.attachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentRouter.onApplicationCreate(this);
    }
}
