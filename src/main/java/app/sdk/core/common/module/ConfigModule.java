package app.sdk.core.common.module;

import app.sdk.core.common.module.callback.ConfigCallback;

// The config module, when the game ships it.
public interface ConfigModule {
    void initListener(ConfigCallback callback);
}
