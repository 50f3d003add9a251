package app.config.loader;

import android.text.TextUtils;

import org.json.JSONObject;

import app.asset.store.LogUtil;

import java.util.HashMap;
import java.util.Iterator;

/**
 * SDK配置解析: the flat json the game hands over, as a map of strings.
 */
public class SdkConfig {

    // the parser keeps no state: nothing to prepare
    public static void init() {
    }

    public static HashMap<String, String> parseJsonMap(String json) {
        HashMap<String, String> map = new HashMap<String, String>();
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
        } catch (Exception e) {
            LogUtil.debugWithThrowable("SdkConfig", "parseJsonMap " + json, e);
        }
        return map;
    }
}
