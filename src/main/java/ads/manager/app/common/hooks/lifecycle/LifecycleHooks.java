package ads.manager.app.common.hooks.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * 生命周期钩子: the application and activity calls a module receives.
 */
public interface LifecycleHooks {

    void onInit(Context context);

    void onApplicationCreated(Application app);

    void onApplicationAttach(Application app, Context base);

    void onActivityCreated(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onRelease();
}
