/*
 * Freezes an Activity's screen in the orientation it currently shows and later puts back the
 * orientation it had requested before. applyLock maps the current configuration plus display
 * rotation to a fixed portrait, reverse portrait, landscape or reverse landscape request and
 * remembers the earlier request in a weak map. restoreOrientation replays every remembered value
 * and empties the map. lockOrientation and restoreOrientationSafely wrap the two so an
 * IllegalStateException is logged rather than thrown.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.view.Surface;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 强制设置 Orientation 工具类
 */
public class OrientationLocker {
    /**
     * Only an Activity whose requested orientation is in this set gets locked; fixed requests are
     * left alone. Value 13 is added only from SDK 18 on.
     */
    public static final Set<Integer> ALLOWED_ORIENTATIONS = Collections.unmodifiableSet(
            Build.VERSION.SDK_INT >= 18 ?
                    new HashSet<>(
                            Arrays.asList(
                                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
                                    ActivityInfo.SCREEN_ORIENTATION_USER,
                                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                                    ActivityInfo.SCREEN_ORIENTATION_SENSOR,
                                    // SCREEN_ORIENTATION_FULL_USER，SDK 18 才有
                                    13 /* ActivityInfo.SCREEN_ORIENTATION_FULL_USER */)
                    ) :
                    new HashSet<>(
                            Arrays.asList(
                                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED,
                                    ActivityInfo.SCREEN_ORIENTATION_USER,
                                    ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR,
                                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
                            )
                    )
    );
    // 使用弱引用
    public Map<Activity, Integer> activityOrientations = new WeakHashMap<>(1);

    /**
     * On SDK 8 and below the reverse orientations are never requested; the plain ones are used
     * instead.
     */
    private boolean isSdkAboveEight() {
        return Build.VERSION.SDK_INT > 8;
    }
    
    public void lockOrientation(Activity activity) {
        try {
            applyLock(activity);
        } catch (IllegalStateException e) {
            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 153), e);
        }
    }

    public void restoreOrientationSafely() {
        try {
            restoreOrientation();
        } catch (IllegalStateException e) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 214), e);
        }
    }

    /**
     * Calling this twice keeps the saved value: after the first call the request is a fixed
     * orientation outside ALLOWED_ORIENTATIONS, so the second call does nothing.
     */
    public void applyLock(Activity activity) {
        int originOrientation = activity.getRequestedOrientation();
        if (ALLOWED_ORIENTATIONS.contains(originOrientation)) {
            int orientation = activity.getResources().getConfiguration().orientation;
            int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();

            Logger.log(HexDecryptUtils.decrypt(new byte[]{}, 108)
                    + ((orientation == Configuration.ORIENTATION_LANDSCAPE) ?
                            HexDecryptUtils.decrypt(new byte[]{}, 192) :
                            HexDecryptUtils.decrypt(new byte[]{}, 106))
                    + HexDecryptUtils.decrypt(new byte[]{}, 65) + rotation
            , new Object[0]);

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Example: a landscape configuration with ROTATION_270 gives REVERSE_LANDSCAPE,
                // while ROTATION_0 or ROTATION_90 gives plain LANDSCAPE.
                if (isSdkAboveEight() && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            } else {
                // Any configuration other than landscape is treated as portrait; ROTATION_90 or
                // ROTATION_180 here gives REVERSE_PORTRAIT.
                if (isSdkAboveEight() && (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_90)) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            // Saved only after the request succeeded, so an exception from setRequestedOrientation
            // leaves nothing to restore.
            activityOrientations.put(activity, originOrientation);
        }
    }

    public void restoreOrientation() {
        if (activityOrientations == null) {
            Logger.log(
                HexDecryptUtils.decrypt(new byte[]{}, 121)
            );
        } else {
            // More than one entry is only logged; every entry is still restored.
            if (activityOrientations.size() > 1) {
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 178));
            }
            for (final Activity activity : activityOrientations.keySet()) {
                // The WeakHashMap drops activities once they are collected, so those are no longer
                // visited.
                if (activity != null) {
                    activity.setRequestedOrientation(activityOrientations.get(activity));
                }
            }
            // Cleared only after the loop, so if a setRequestedOrientation call throws, the
            // entries stay in the map.
            activityOrientations.clear();
        }
    }
}
