package app.bridge;

import android.app.Activity;
import android.content.Context;

import com.qy.pp.SocialAgentManager;

import app.asset.plugin.hooks.ActivityLifecycleHook;

// Forwards lifecycle events to VrtAw
public class VrtLifecycleAdapter implements ActivityLifecycleHook {

    @Override
    public void onActivityCreate(Activity activity) {
        // Notify VrtAw of activity create
        SocialAgentManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        // Notify VrtAw of activity resume
        SocialAgentManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onInit(Context context) {
        // Initialize VrtAw
        SocialAgentManager.getInstance().init();
    }

    @Override
    public void onActivityPause(Activity activity) {
        // Notify VrtAw of activity pause
        SocialAgentManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void prepare() {
        // Make sure the VrtAw instance exists
        SocialAgentManager.getInstance();
    }
}
