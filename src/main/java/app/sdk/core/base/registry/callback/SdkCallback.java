package app.sdk.core.base.registry.callback;

// The mini-game config module's callback; the bridge registers it with the default (empty) behaviour.
public interface SdkCallback {
}
