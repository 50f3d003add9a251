package app.sdk.core.base.tracking.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/**
 * 统计模块在启动流程中的接口
 */
public interface AnalyticsDelegate {
    void warmUp();

    void attachBaseContext(Application application, Context context);

    void onApplicationCreate(Application application);

    void initialize(Context context);

    void onActivityCreate(Activity activity);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onEvent(Context context, String eventID, HashMap<String, String> map);
}
