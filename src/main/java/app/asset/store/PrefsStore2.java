package app.asset.store;

import android.text.TextUtils;

import org.json.JSONObject;

import app.config.loader.SdkConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Preferences by file name, and maps of maps kept as JSON in the shared store.
 */
public final class PrefsStore2 {

    public static app.sdk.device.PrefsStore open(String file) {
        return new app.sdk.device.PrefsStore(file);
    }

    public static String getString(String file, String key, String def) {
        return open(file).getString(key, def);
    }

    public static int getInt(String file, String key, int def) {
        return open(file).getInt(key, def);
    }

    public static boolean getBoolean(String file, String key, boolean def) {
        return open(file).getBoolean(key, def);
    }

    public static void putString3(String file, String key, String value) {
        open(file).putString(key, value);
    }

    public static void putInt3(String file, String key, int value) {
        open(file).putInt(key, value);
    }

    public static void putBoolean3(String file, String key, boolean value) {
        open(file).putBoolean(key, value);
    }

    public static HashMap<String, HashMap<String, String>> getNestedMap(String key) {
        HashMap<String, HashMap<String, String>> map = new HashMap<String, HashMap<String, String>>();
        String json = PrefsStore.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, SdkConfig.parseJsonMap(obj.optString(k)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static void putJsonMap(String key, Map map) {
        PrefsStore.putString(key, new JSONObject(map).toString());
    }
}
