package app.sdk.core.common.module.callback;

// A module's callback; the bridge registers it with the default (empty) behaviour.
public interface ConfigCallback {
}
