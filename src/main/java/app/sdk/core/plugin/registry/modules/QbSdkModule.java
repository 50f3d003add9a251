package app.sdk.core.plugin.registry.modules;

import android.content.Context;

// The QB (browser kernel) module, when the game ships it.
public interface QbSdkModule {
    void init(Context context);
}
