package app.sdk.core.base.registry;

import android.content.Context;

import app.sdk.core.base.registry.callback.SdkCallback;

// The mini-game ("xyx") ad config module, when the game ships it.
public interface XyxConfigListener {
    void init(Context context, String urlName);

    void update(boolean isOk, String message);

    void setCallback(int timeoutMs, SdkCallback callback);
}
