package app.system.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import app.boot.SdkManager;

import java.util.List;

public class SystemUtils {

    public static void finishAndExit(Activity activity) {
        if (activity != null) {
            activity.finishAndRemoveTask();
        }
        Process.killProcess(Process.myPid());
    }

    // Whether this app's process is in the foreground.
    public static boolean isFlagEnabled() {
        Context context = SdkManager.getInstance3().getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
