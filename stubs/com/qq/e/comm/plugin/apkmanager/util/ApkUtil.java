// Stands in for com.qq.e.comm.plugin.apkmanager.util.ApkUtil, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.apkmanager.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class ApkUtil {
    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
