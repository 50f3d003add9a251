package app.sdk.core.service.module.api;

// The question (questionnaire) module, when the game ships it.
public interface ChargeManager {
    void init();

    int getResState();

    void requestWinConfig();
}
