package app.init.module;

import android.app.Application;

import ad.report.request.SdkInitHelper;

public final class AdInitModule implements InitModule {
    @Override
    public boolean isMainThreadInit() {
        return true;
    }

    @Override
    public void init(Application application) {
        SdkInitHelper.CacheManager.init(application);
    }
}
