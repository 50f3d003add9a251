package app.sdk.core.plugin.host.listener;

// Wakes the apps the game lists (app launch list).
public interface AppWakeup {
    void handleAppList(String list);
}
