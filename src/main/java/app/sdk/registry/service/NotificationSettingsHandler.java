package app.sdk.registry.service;

// Opens the system notification settings of the game; false when it could not.
public interface NotificationSettingsHandler {
    boolean openSettings();
}
