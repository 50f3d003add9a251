package app.asset.plugin.hooks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The Activity hooks plus the Application ones.
 */
public interface AppLifecycleHook extends ActivityLifecycleHook {

    void onAttachBaseContext(Application application, Context baseContext);

    void onApplicationCreate(Application application);

    void onActivityDestroy(Activity activity);
}
