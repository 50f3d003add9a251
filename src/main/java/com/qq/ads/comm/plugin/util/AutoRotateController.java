/*
 * Follows the device's physical tilt and, while a system setting read as 1 allows it, rotates a
 * weakly held Activity between portrait, landscape and reverse landscape, telling an optional
 * OrientationCallback each time. The constructor builds an OrientationEventListener, which stays
 * idle until setEnabled(true). toggleOrientation switches the screen by hand and sets
 * orientationLocked, after which sensor readings rotate nothing until the device is physically
 * turned to agree. currentOrientation holds 0 for portrait, 1 for landscape and 2 for reverse
 * landscape, and both paths share it. disable() stops the listener and drops the Activity
 * reference, which nothing in the class sets again.
 */
package com.qq.ads.comm.plugin.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.provider.Settings;
import android.view.OrientationEventListener;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.lang.ref.WeakReference;

public class AutoRotateController {

    /**
     * Set by toggleOrientation; while true, a sensor reading rotates nothing and either returns
     * early or, when it agrees with currentOrientation or a transition flag, clears the lock.
     */
    public boolean orientationLocked;
    public int currentOrientation;
    public int previousOrientation;
    /**
     * Set when a locked landscape or reverse-landscape reading releases the lock; a later locked
     * portrait reading then also releases even though currentOrientation is not 0.
     * toggleOrientation resets it when switching to landscape.
     */
    public boolean landscapeTransition;
    /**
     * Set when a locked portrait reading releases the lock; a later locked landscape or
     * reverse-landscape reading then also releases. toggleOrientation resets it when switching to
     * portrait.
     */
    public boolean portraitTransition;
    // 由调用方释放
    public WeakReference<Activity> activityRef;
    public boolean enabled;
    public OrientationEventListener orientationListener;
    public OrientationCallback callback;

    public interface OrientationCallback {
        void onLandscape();
        void onReverseLandscape();
        void onPortrait();
    }

    /**
     * The listener gets the application context, so the Activity is reachable only through
     * activityRef.
     */
    public AutoRotateController(Activity activity) {
        activityRef = new WeakReference<>(activity);
        initListener(activity.getApplicationContext());
    }

    private void initListener(final Context context) {
        if (orientationListener == null) {
            orientationListener = new OrientationEventListener(context) {
                @Override
                public void onOrientationChanged(int orientation) {
                    // Re-read on every sensor event, so changing the system setting takes effect
                    // at once; a missing setting reads as 0 and blocks all rotation.
                    boolean isAutoRotateOn =
                            (Settings.System.getInt(
                                    context.getContentResolver(),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 179)
                                    ,
                                    0)
                            ) == 1;
                    if (isAutoRotateOn) {
                        // Worked ranges: 0 to 30 and 330 to 359 count as portrait, 240 to 300 as
                        // landscape, 61 to 119 as reverse landscape; readings such as 45 or 180,
                        // and -1 for a device lying flat, fall through all three checks and change
                        // nothing.
                        if (orientation >= 0 && orientation <= 30 || orientation >= 330) {
                            // phone at Portrait
                            if (orientationLocked) {
                                // Example: after toggleOrientation picked portrait
                                // (currentOrientation 0), holding the phone upright releases the
                                // lock; after it picked landscape (1) with no landscape release
                                // since, the upright reading returns and the lock stays.
                                if (currentOrientation <= 0 || landscapeTransition) {
                                    // 如果横屏转到竖屏（期间不倒置）标记此状态，不锁屏
                                    portraitTransition = true;
                                    currentOrientation = 0;
                                } else {
                                    return;
                                }
                            } else {
                                if (currentOrientation <= 0) {
                                    // 如果竖屏，无操作
                                    return;
                                }
                                previousOrientation = Configuration.ORIENTATION_PORTRAIT;
                                // The callback runs before the Activity is asked to rotate, and
                                // still runs when the Activity is gone; currentOrientation only
                                // changes when the request is actually made.
                                if (callback != null) {
                                    callback.onPortrait();
                                }
                                if (activityRef != null && activityRef.get() != null) {
                                    activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                    currentOrientation = 0;
                                }
                            }
                            // Reached by both the locked release and the unlocked rotation, so any
                            // accepted portrait reading ends the lock.
                            orientationLocked = false;
                            return;
                        }
                        // Landscape
                        if (orientation >= 240 && orientation <= 300) {
                            if (orientationLocked) {
                                // Configuration.ORIENTATION_PORTRAIT is the constant 1, the same
                                // number this class stores for landscape, so the lock releases
                                // when landscape was chosen by hand or a portrait release came
                                // first.
                                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT || portraitTransition) {
                                    // 如果横屏转回竖屏之后立刻再次转横屏，标记此状态
                                    landscapeTransition = true;
                                    currentOrientation = 1;
                                } else {
                                    return;
                                }
                            } else {
                                // Same numeric comparison: currentOrientation 1 means the screen
                                // is already landscape, so nothing is done.
                                if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                                    return;
                                }
                                previousOrientation = 0;
                                if (callback != null) {
                                    callback.onLandscape();
                                }
                                if (activityRef != null && activityRef.get() != null) {
                                    activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                                    currentOrientation = 1;
                                }
                            }
                            orientationLocked = false;
                            return;
                        }
                        // Reverse landscape
                        if (orientation > 60 && orientation < 120) {
                            if (orientationLocked) {
                                // Configuration.ORIENTATION_LANDSCAPE is the constant 2, the
                                // number this class stores for reverse landscape.
                                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE || portraitTransition) {
                                    // 如果横屏转回竖屏之后立刻再次转横屏，标记此状态
                                    landscapeTransition = true;
                                    currentOrientation = 2;
                                } else {
                                    return;
                                }
                            } else {
                                // Returns when already reverse landscape (2); from portrait or
                                // landscape the screen flips.
                                if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                                    return;
                                }
                                previousOrientation = 0;
                                if (callback != null) {
                                    callback.onReverseLandscape();
                                }
                                if (activityRef != null && activityRef.get() != null) {
                                    activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                                    currentOrientation = 2;
                                }
                            }
                            orientationLocked = false;
                        }
                    }
                }
            };
        }
    }

    // 禁止自动旋转
    public void disable() {
        // Once activityRef is null, toggleOrientation only logs, and sensor events can still reach
        // the callback but no longer rotate the Activity or update currentOrientation.
        if (orientationListener != null) {
            orientationListener.disable();
            activityRef = null;
        }
    }

    public void setCallback(OrientationCallback callback) {
        this.callback = callback;
    }

    /**
     * The listener created in the constructor stays idle until this is called with true.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    // 如果当前是竖屏，将竖屏切换横屏；如果当前横屏，切换到竖屏
    public void toggleOrientation() {
        // Only a null reference stops the toggle; a collected Activity still sets
        // orientationLocked below but changes nothing else.
        if (activityRef == null) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 24));
            return;
        }

        orientationLocked = true;
        // 0 goes to landscape, while 1 or 2 goes to portrait; here the Activity is rotated before
        // the callback, the reverse of the sensor path.
        if (currentOrientation == 0) {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (callback != null) {
                    callback.onLandscape();
                }
                currentOrientation = 1;
                // With this cleared, a later upright reading keeps the lock until the device is
                // turned to landscape.
                landscapeTransition = false;
            }
        } else {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (callback != null) {
                    callback.onPortrait();
                }
                currentOrientation = 0;
                // With this cleared, a later landscape reading keeps the lock until the device is
                // held upright.
                portraitTransition = false;
            }
        }
    }
}
