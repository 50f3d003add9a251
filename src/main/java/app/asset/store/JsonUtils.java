package app.asset.store;

import org.json.JSONObject;

public final class JsonUtils {

    public static String optString(JSONObject obj, String key, String def) {
        if (obj == null || key == null || obj.isNull(key)) {
            return def;
        }
        return obj.optString(key, def);
    }

    public static int optInt(JSONObject obj, String key, int def) {
        if (obj == null || key == null) {
            return def;
        }
        return obj.optInt(key, def);
    }
}
