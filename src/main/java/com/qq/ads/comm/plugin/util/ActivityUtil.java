/*
 * Finds the Activity that hosts a view or context, checks whether an Activity is still usable,
 * reads one global system setting, and can move this app's task to the foreground.
 * findActivity(View) first unwraps the root view's context through the Context overload, then
 * falls back to a depth-first search through the ViewGroup overload, which uses the Context
 * overload again for each child. bringAppToFront and isSystemFlagEnabled both take their Context
 * from the shared SdkContext singleton.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.List;

import com.qq.e.comm.plugin.sdk.SdkContext;

/**
 * Activity 工具
 */

public class ActivityUtil {

    /**
     * Does nothing when a config switch is 0; the default of 1 means a missing entry counts as
     * enabled. On M and later it also stops unless a runtime permission is granted. It then scans
     * at most 20 running tasks and moves the first one whose top activity belongs to this package.
     * Any exception is logged and not rethrown.
     */
    public static void bringAppToFront() {
        if (SdkContext.getInstance().getConfig()
            .getInt(Base64DecryptUtils.decrypt(new byte[0], 228), 1) == 0) {
            return;
        }
        try {
            Context context = SdkContext.getInstance().getContext();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int readPermissionState = context.checkSelfPermission(
                    Base64DecryptUtils.decrypt(new byte[0], 219));
                if (readPermissionState != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Base64DecryptUtils.decrypt(new byte[0], 23));
            List<ActivityManager.RunningTaskInfo> list = activityManager.getRunningTasks(20);
            if (list != null) {
                for (ActivityManager.RunningTaskInfo ti : list) {
                    if (context.getPackageName().equals(ti.topActivity.getPackageName())) {
                        // MOVE_TASK_WITH_HOME places the home activity behind the moved task, so
                        // pressing back from it returns to the launcher.
                        activityManager.moveTaskToFront(ti.id, ActivityManager.MOVE_TASK_WITH_HOME);
                        // Only the first matching task is brought forward.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[0], 6), e);
        }
    }

    /**
     * The root view's context chain is tried first. The child search handles the case where the
     * root's own context does not wrap an Activity but some descendant's does.
     */
    public static Activity findActivity(View view) {
        if (view == null) {
            return null;
        }
        View root = view.getRootView();
        if (root == null) {
            return null;
        }

        Activity activity = findActivity(root.getContext());
        if (activity != null) {
            return activity;
        }

        if (root instanceof ViewGroup) {
            return findActivity((ViewGroup) root);
        }

        return null;
    }

    /**
     * Walks down the chain of base contexts until an Activity is found. Activity is itself a
     * ContextWrapper, so it passes the first check and is returned by the second. A context that
     * is not a wrapper ends the walk with null.
     */
    public static Activity findActivity(Context context) {
        if (!(context instanceof ContextWrapper)) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return findActivity(((ContextWrapper) context).getBaseContext());
    }

    /**
     * Pre-order depth-first search. Each child's context is checked before the search descends
     * into that child, and the first hit is returned. Null children are skipped.
     */
    public static Activity findActivity(ViewGroup viewGroup) {
        if (viewGroup == null) {
            return null;
        }

        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            if (view == null) {
                continue;
            }

            Activity activity = findActivity(view.getContext());
            if (activity != null) {
                return activity;
            }

            if (view instanceof ViewGroup) {
                activity = findActivity((ViewGroup) view);
                if (activity != null) {
                    return activity;
                }
            }
        }

        return null;
    }

    public static boolean isActivityAlive(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Activity.isDestroyed exists only from API 17, so older devices rely on isFinishing
        // alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return !activity.isFinishing();
        }
        return !activity.isFinishing() && !activity.isDestroyed();
    }
    public static boolean isSystemFlagEnabled() {
        Context context = SdkContext.getInstance().getContext();
        // The && short-circuits, so Settings.Global, which arrived in API 17, is never read on
        // older devices. A missing setting reads as 0, and only the exact value 1 yields true.
        boolean ret = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && Settings.Global.getInt(
            context.getContentResolver(), HexDecryptUtils.decrypt(new byte[0], 239), 0) == 1;
        return ret;
    }
}
