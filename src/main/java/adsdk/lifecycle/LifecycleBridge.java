/*
 * Forwards each LifecycleHooks callback one-to-one to the AdManager3 instance returned by
 * getManager, passing the Application, Context or Activity unchanged. onInit does not pass its
 * Context on and calls init with no arguments. onRelease only fetches the manager without calling
 * anything on it.
 */
package adsdk.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import ads.manager.core.AdManager3;
import ads.manager.app.common.hooks.lifecycle.LifecycleHooks;

public class LifecycleBridge implements LifecycleHooks {
    @Override
    public void onInit(Context context){
        AdManager3.getManager().init();
    }

    @Override
    public void onApplicationCreated(Application app) {
        AdManager3.getManager().applicationOnCreate(app);
    }

    @Override
    public void onApplicationAttach(Application app, Context base) {
        AdManager3.getManager().applicationAttachBaseContext(app, base);
    }

    @Override
    public void onActivityCreated(Activity activity) {
        AdManager3.getManager().activityOnCreate(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AdManager3.getManager().activityOnResume(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        AdManager3.getManager().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The destroy hook maps to dispatchActivityDestroy, not to an activityOn method like the
        // other activity hooks.
        AdManager3.getManager().dispatchActivityDestroy(activity);
    }

    @Override
    public void onRelease(){
        // 매니저 인스턴스만 확보
        AdManager3.getManager();
    }
}
