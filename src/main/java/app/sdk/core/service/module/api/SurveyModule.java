package app.sdk.core.service.module.api;

import app.sdk.core.common.module.callback.SurveyCallback;

// The survey module, when the game ships it.
public interface SurveyModule {
    int getState();

    void requestVersion();

    void requestWinConfig();

    void setCallback(SurveyCallback callback);
}
