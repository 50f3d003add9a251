package app.sdk.device;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * ROM facts from system properties.
 */
public final class RomDetector {

    // an international (global) ROM build
    public static boolean isMarkedBuild() {
        return EventTracker.get("ro.product.mod_device", "").endsWith("_global");
    }

    public static String getRomVersion(Context context) {
        return EventTracker.get("ro.miui.ui.version.name", "");
    }

    public static String getRomIdentifier(Context context) {
        return EventTracker.get("ro.build.display.id", Build.DISPLAY);
    }

    public static String getOsVersionProp(Context context) {
        return EventTracker.get("ro.build.version.incremental", Build.VERSION.INCREMENTAL);
    }

    // the ROM's region
    public static String readStringProperty(Context context) {
        return EventTracker.get("ro.miui.region", Locale.getDefault().getCountry());
    }

    // whether the ROM is a debuggable build
    public static boolean checkBooleanProperty(Context context) {
        return "1".equals(EventTracker.get("ro.debuggable", "0"));
    }
}
