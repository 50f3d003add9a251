package app.sdk.core.base.channel.listener;

import android.app.Activity;

// Opens a WebGL game by its package name.
public interface WebGameLauncher {
    void openWebGame(Activity activity, String pkg);
}
