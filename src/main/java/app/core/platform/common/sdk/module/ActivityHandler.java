package app.core.platform.common.sdk.module;

import android.app.Application;
import android.content.Context;

import app.core.platform.common.sdk.callback.FinishListener;

public interface ActivityHandler {

    void setFinishListener(FinishListener listener);

    void onInit(Context context);

    void onApplicationCreate(Application application);
}
