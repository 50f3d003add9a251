package app.track.core.callback;

import android.content.Context;
import android.text.TextUtils;

import app.asset.store.AssetUtils;
import app.asset.store.LogUtil;
import app.track.core.logic.model.Activation;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 加载激活规则（assets 中的 JSON）
 */
public class ConfigLoader {
    public static final String RULES_FILE = "track_rules.json";

    private static ConfigLoader instance;

    public boolean loaded = false;
    public final CopyOnWriteArrayList<Activation> items = new CopyOnWriteArrayList<>();

    public static synchronized ConfigLoader getInstance() {
        if (instance == null) {
            instance = new ConfigLoader();
        }
        return instance;
    }

    public void load(Context context) {
        if (context != null && AssetUtils.assetExists(RULES_FILE, context)) {
            parse(AssetUtils.readAssetText(RULES_FILE, context));
        }
    }

    // {"activations":[{"id","name","type","configs":[{"stepType","eventCode",...}]}]}
    public void parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            JSONArray array = new JSONObject(json).optJSONArray("activations");
            items.clear();
            for (int i = 0; array != null && i < array.length(); i++) {
                items.add(new Activation(array.getJSONObject(i)));
            }
            loaded = true;
        } catch (Exception e) {
            LogUtil.debug("ConfigLoader", "bad rules: " + e);
        }
    }
}
