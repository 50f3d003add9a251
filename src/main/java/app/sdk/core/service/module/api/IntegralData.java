package app.sdk.core.service.module.api;

import app.sdk.core.common.module.callback.IntegralCallback;

// The points-mall (integral) module, when the game ships it.
public interface IntegralData {
    void init();

    void cancel();

    void requestIntegralData();

    void record(String data);

    void open();

    void registerCallback(IntegralCallback callback);
}
