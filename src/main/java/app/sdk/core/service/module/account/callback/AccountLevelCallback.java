package app.sdk.core.service.module.account.callback;

public interface AccountLevelCallback {
    void onResult(String result);
}
