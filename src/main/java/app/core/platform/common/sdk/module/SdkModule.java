package app.core.platform.common.sdk.module;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

/**
 * One module slot: the Application and Activity hooks IntentRouter calls. A module overrides
 * only the hooks it uses.
 */
public abstract class SdkModule implements LifecycleHandler, ResultHandler {

    public void onPrepare() {
    }

    public void onAttachBaseContext(Application app, Context base) {
    }

    public void onCreate(Application app) {
    }

    public void onInit(Context context) {
    }

    public void onCreate(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }
}
