package app.sdk.core.common.module;

import app.sdk.core.common.module.callback.ListenerCallback;

// The listener module, when the game ships it.
public interface ListenerModule {
    void registerCallback(ListenerCallback callback);
}
