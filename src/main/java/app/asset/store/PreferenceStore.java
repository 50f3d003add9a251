package app.asset.store;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Settings the game sets as meta-data in its manifest.
 */
public class PreferenceStore {

    public Bundle values;

    public PreferenceStore(Bundle values) {
        this.values = values != null ? values : new Bundle();
    }

    public static PreferenceStore obtain(Context context) {
        Bundle bundle = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            bundle = info.metaData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new PreferenceStore(bundle);
    }

    public String getString(String key, String def) {
        Object value = values.get(key);
        return value != null ? String.valueOf(value) : def;
    }

    public String getValue(String key) {
        return getString(key, "");
    }

    // a flag setting as text; absent keys read as ""
    public String readValue(String key, boolean def) {
        if (!values.containsKey(key)) {
            return "";
        }
        Object value = values.get(key);
        return value != null ? String.valueOf(value) : String.valueOf(def);
    }
}
