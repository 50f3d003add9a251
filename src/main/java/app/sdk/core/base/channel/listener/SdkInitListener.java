package app.sdk.core.base.channel.listener;

public interface SdkInitListener {
    void onSdkInit();
}
