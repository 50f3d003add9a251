package app.sdk.core.service.module.api;

import app.sdk.core.service.module.account.callback.AccountLevelCallback;

// The account module, when the game ships it.
public interface AccountService {
    void requestAccountLevel(AccountLevelCallback callback);
}
