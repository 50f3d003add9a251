package app.sdk.core.base.channel.listener;

import android.content.Context;

public interface AppLaunchListener {
    void onAppLaunch(Context context);
}
