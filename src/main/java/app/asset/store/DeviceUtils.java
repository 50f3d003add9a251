/*
 * Static Android helpers for hiding system bars, testing screen size, exact decimal division,
 * labelling the active network, looking up resource ids and reading manifest meta-data. The
 * methods are independent, except that getDefaultResourceId delegates to getResourceId. Network
 * labels and lookup names are produced by Base64DecryptUtils and HexDecryptUtils on each call
 * instead of being held as literals. getNetworkType, getResourceId and getDefaultResourceId return
 * an empty string or 0 for a null context, and getMetaDataValue reaches its empty result through
 * its catch.
 */
package app.asset.store;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.math.BigDecimal;

public final class DeviceUtils {

    public static void hideSystemUi(Activity activity) {
        // Immersive flags exist only from API 19, so on older releases the window is left
        // unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            // Immersive sticky fullscreen: hides status and navigation bars.
            activity.getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    public static boolean isLargeScreen(Context context) {
        // The low four bits of screenLayout hold the size class (0 undefined, 1 small, 2 normal, 3
        // large, 4 xlarge), so only large and xlarge screens return true.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    public static double divide(double dividend, double divisor, int scale) {
        // Passing each double through Double.toString makes 0.1 become the BigDecimal 0.1 instead
        // of its long binary expansion. Rounding mode 4 is half-up, so divide(2, 3, 2) gives 0.67
        // and divide(1, 3, 2) gives 0.33. A zero divisor makes BigDecimal throw
        // ArithmeticException.
        return new BigDecimal(Double.toString(dividend)).divide(new BigDecimal(Double.toString(divisor)), scale, 4).doubleValue();
    }

    public static String getNetworkType(Context context) {
        if (context != null) {
            NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[0], 74))).getActiveNetworkInfo();
            // A missing active network, or one that is neither connected nor connecting, yields an
            // empty string, the same result as a null context.
            if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {
                return "";
            }
            // The type name is lowercased before the comparison, so capitalisation does not
            // matter; a match returns its own label without looking at the subtype.
            if (networkInfo.getTypeName().toLowerCase().equals(Base64DecryptUtils.decrypt(new byte[0], 177))) {
                return Base64DecryptUtils.decrypt(new byte[0], 207);
            }
            // This default label survives only when the subtype is not one of the codes in the
            // switch below, for example 0.
            String networkType = Base64DecryptUtils.decrypt(new byte[0], 101);
            switch (networkInfo.getSubtype()) {
                case 3:
                    networkType = HexDecryptUtils.decrypt(new byte[0], 119);
                    break;
                case 5:
                    networkType = HexDecryptUtils.decrypt(new byte[0], 13);
                    break;
                case 6:
                    networkType = Base64DecryptUtils.decrypt(new byte[0], 90);
                    break;
                case 7:
                    networkType = HexDecryptUtils.decrypt(new byte[0], 240);
                    break;
                case 8:
                    networkType = Base64DecryptUtils.decrypt(new byte[0], 133);
                    break;
                case 9:
                    networkType = Base64DecryptUtils.decrypt(new byte[0], 244);
                    break;
                case 10:
                    networkType = HexDecryptUtils.decrypt(new byte[0], 198);
                    break;
                case 12:
                    networkType = Base64DecryptUtils.decrypt(new byte[0], 189);
                    break;
                case 13:
                    networkType = Base64DecryptUtils.decrypt(new byte[0], 0);
                    break;
                case 14:
                    networkType = Base64DecryptUtils.decrypt(new byte[0], 150);
                    break;
                case 15:
                    networkType = HexDecryptUtils.decrypt(new byte[0], 231);
                    break;
            }
            return networkType;
        }
        return "";
    }

    public static int getResourceId(Context context, String resourceName, String resourceType) {
        if (context != null) {
            PackageManager pm = context.getPackageManager();
            try {
                // getIdentifier returns 0 when no resource of that name and type exists, so
                // callers get 0 both for a missing resource and for a failed package lookup.
                return pm.getResourcesForApplication(context.getPackageName()).getIdentifier(resourceName, resourceType, context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    public static int getDefaultResourceId(Context context) {
        if (context != null) {
            // Uses a fixed name and type, so its results and failure cases are exactly those of
            // getResourceId.
            return getResourceId(context, HexDecryptUtils.decrypt(new byte[0], 188), Base64DecryptUtils.decrypt(new byte[0], 18));
        }
        return 0;
    }

    public static String getMetaDataValue(Context context, String key) {
        String value = "";
        try {
            // Flag 128 asks for the manifest meta-data bundle, which ApplicationInfo otherwise
            // leaves out.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
            // Any exception in this block, including one from a null context or from an app with
            // no meta-data bundle, is caught below and leaves value as the empty string.
            if (appInfo.metaData.get(key) != null) {
                // Concatenating with an empty string turns any stored type into text, so an
                // integer entry of 42 comes back as "42". A missing key also gives the empty
                // string.
                value = "" + appInfo.metaData.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
