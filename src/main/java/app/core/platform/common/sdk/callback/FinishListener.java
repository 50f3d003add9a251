package app.core.platform.common.sdk.callback;

public interface FinishListener {

    void onFinish();
}
