package app.ad.item.core.registry.service;

import android.content.Context;

// The auth (sign-in authorization) service of the registry.
public interface AppService {
    void authorize(Context context);
}
