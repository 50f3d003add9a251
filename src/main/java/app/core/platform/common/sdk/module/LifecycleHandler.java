package app.core.platform.common.sdk.module;

import android.app.Activity;
import android.content.Intent;

public interface LifecycleHandler {

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
