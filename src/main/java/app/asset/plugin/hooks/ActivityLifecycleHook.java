package app.asset.plugin.hooks;

import android.app.Activity;
import android.content.Context;

/**
 * A module's start and Activity hooks, driven from a module slot.
 */
public interface ActivityLifecycleHook {

    void prepare();

    void onInit(Context context);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);
}
