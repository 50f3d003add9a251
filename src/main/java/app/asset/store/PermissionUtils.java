/*
 * Checks whether the app declares or holds permissions, and asks for them. Grant checks use
 * ContextCompat on API 23 and later and the PackageManager below that; requests go through
 * ActivityCompat.
 */
package app.asset.store;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * Matching uses contains rather than equals, so an argument such as "CAMERA" matches
     * "android.permission.CAMERA". A NameNotFoundException for the own package results in false.
     */
    public static boolean isPermissionDeclared(Context context, String permission) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;
            // requestedPermissions is null when the package declares no permissions
            if (requestedPermissions == null) {
                return false;
            }
            for (String permis : requestedPermissions) {
                if (permis.contains(permission)) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {

        }
        return false;
    }

    public static boolean isRuntimePermissionSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static void
    requestPermissions(Activity activity, String... permissions) {
        // Null or empty arrays skip the request. Request code 1 is fixed, so the activity's result
        // callback sees 1 for every request made here. Exceptions from the request are discarded.
        if (permissions == null || permissions.length <= 0) {
            return;
        }

        try {
            ActivityCompat.requestPermissions(activity, permissions, 1);
        } catch (Exception e) {
        }
    }

    public static boolean hasAllPermissions(Context context, String... permissions) {
        // Stops at the first permission not held; an empty argument list returns true.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED;
        }

        // Below API 23 permissions are granted at install time, so checking the own package in the
        // PackageManager reflects that grant.
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) ==
                PackageManager.PERMISSION_GRANTED;
    }

}
