// Stands in for com.qq.e.comm.plugin.apkmanager.status.ApkStatusManager, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.apkmanager.status;

import android.content.Context;

import com.qq.e.comm.plugin.apkmanager.util.ApkUtil;

// 1 = installed, 0 = not.
public class ApkStatusManager {
    private static final ApkStatusManager INSTANCE = new ApkStatusManager();

    public static ApkStatusManager getInstance() {
        return INSTANCE;
    }

    public int getStatus(Context context, String packageName) {
        return ApkUtil.isInstalled(context, packageName) ? 1 : 0;
    }
}
