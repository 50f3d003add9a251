package app.bridge;

import android.app.Activity;
import android.content.Context;

import com.qy.pp.VrtAw;

import app.asset.plugin.hooks.ActivityLifecycleHook;

// Forwards lifecycle events to VrtAw
public class VrtLifecycleAdapter implements ActivityLifecycleHook {

    @Override
    public void onActivityCreate(Activity activity) {
        // Notify VrtAw of activity create
        VrtAw.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        // Notify VrtAw of activity resume
        VrtAw.getInstance().activityOnResume(activity);
    }

    @Override
    public void onInit(Context context) {
        // Initialize VrtAw
        VrtAw.getInstance().init();
    }

    @Override
    public void onActivityPause(Activity activity) {
        // Notify VrtAw of activity pause
        VrtAw.getInstance().activityOnPause(activity);
    }

    @Override
    public void prepare() {
        // Make sure the VrtAw instance exists
        VrtAw.getInstance();
    }
}
