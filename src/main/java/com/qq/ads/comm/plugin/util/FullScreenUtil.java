/*
 * Reads and restores a screen's full-screen state across three layers: the container's controller
 * bar, the activity's action bar, and the window's FLAG_FULLSCREEN (1024). getFullScreenFlags
 * packs the current state into a bit mask, and applyFullScreenFlags replays such a mask, so both
 * must keep the same bit meanings. enterFullScreen forces all three layers into the hidden,
 * full-screen state. getActivity finds the hosting Activity through ContextWrapper chains. The two
 * support probes check that a named class loads and that the API level is at least 14.
 */
package com.qq.ads.comm.plugin.util;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.container.ContainerHolder;
import com.qq.e.comm.plugin.container.FullScreenController;

public class FullScreenUtil {
    // Flag bits: 1/2 action bar shown/hidden, 4/8 bar showing/not, 16/32 window not fullscreen/fullscreen
    public static int getFullScreenFlags(Context context) {
        ContainerHolder holder = ContainerHolder.from(context);
        int i = 0;
        if (holder != null) {
            // With no holder, neither bit 4 nor bit 8 is set, so a later apply of this mask leaves
            // the bar alone.
            i = 0 | (isBarShowing(holder) ? 4 : 8);
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                i |= actionBar.isShowing() ? 1 : 2;
            }
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            if (attributes != null) {
                // Example: bar showing, action bar hidden and window full screen give 4 | 2 | 32 =
                // 38.
                i = (attributes.flags & 1024) > 0 ? i | 32 : i | 16;
            }
        }
        return i;
    }

    public static void applyFullScreenFlags(Context context, int i) {
        ContainerHolder holder = ContainerHolder.from(context);
        if (holder != null) {
            boolean z;
            // A mask with neither 4 nor 8 leaves the bar untouched, and 4 wins when both are set.
            if ((i & 4) > 0) {
                z = true;
                setBarVisible(holder, z);
            } else if ((i & 8) > 0) {
                z = false;
                setBarVisible(holder, z);
            }
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                // Hide (2) is tested before show (1), so a mask carrying both hides the action
                // bar.
                if ((i & 2) > 0) {
                    actionBar.hide();
                } else if ((i & 1) > 0) {
                    actionBar.show();
                }
            }
            // Bit 16 clears the full-screen flag and takes precedence over 32; with neither bit,
            // the window flags are left as they are.
            if ((i & 16) > 0) {
                activity.getWindow().clearFlags(1024);
            } else if ((i & 32) > 0) {
                activity.getWindow().addFlags(1024);
            }
        }
    }

    public static void setBarVisible(ContainerHolder containerHolder, boolean z) {
        FullScreenController controller = containerHolder.getController();
        if (controller != null) {
            // Auto-hide is switched off on every call, whether showing or hiding; with a null
            // controller the call does nothing.
            controller.setAutoHide(false);
            if (z) {
                controller.show();
            } else {
                controller.hide();
            }
        }
    }

    public static boolean isBarShowing(ContainerHolder containerHolder) {
        FullScreenController controller = containerHolder.getController();
        // A missing controller counts as not showing, so getFullScreenFlags records bit 8 for it.
        return controller == null ? false : controller.isShowing();
    }

    public static void enterFullScreen(Context context) {
        ContainerHolder holder = ContainerHolder.from(context);
        if (holder != null) {
            setBarVisible(holder, false);
        }
        Activity activity = getActivity(context);
        if (activity != null) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
            // Using 1024 as both value and mask sets only the full-screen bit and leaves the other
            // window flags unchanged.
            activity.getWindow().setFlags(1024, 1024);
        }
    }

    /**
     * The method recurses through base contexts until it reaches an Activity; it returns null for
     * a null context or for a chain that ends in a context that is neither.
     */
    public static Activity getActivity(Context context) {
        if (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }
        return null;
    }

    public static boolean isApiLevelSupported() {
        return Build.VERSION.SDK_INT >= 14;
    }

    public static boolean isLayoutFeatureSupported() {
        // The result is true only if this named class can be loaded and the API level is at least
        // 14.
        String className = HexDecryptUtils.decrypt(new byte[]{}, 102);
        try {
            Class.forName(className);
            if (Build.VERSION.SDK_INT >= 14) {
                return true;
            }
            return false;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isWindowFeatureSupported() {
        // The check is the same as in isLayoutFeatureSupported, applied to a different class name.
        String className = Base64DecryptUtils.decrypt(new byte[]{}, 131);
        try {
            Class.forName(className);
            if (Build.VERSION.SDK_INT >= 14) {
                return true;
            }
            return false;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
