package com.qq.ads.comm.plugin.util;

import android.content.Context;

import com.qq.e.comm.plugin.base.LoadParams;

public class InstalledAppFilter {
    public static void onFiltered(Context context, String packageName, LoadParams loadParams, String requestId) {
        Logger.debug("filtered installed app " + packageName + " for " + loadParams.getPosId() + " request " + requestId);
    }
}
