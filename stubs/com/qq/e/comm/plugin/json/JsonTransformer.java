// Stands in for com.qq.e.comm.plugin.json.JsonTransformer, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.json;

import org.json.JSONObject;

// Turns an ad's extra JSON into its dynamic form; here the JSON is already in that form.
public class JsonTransformer {
    private static final JsonTransformer INSTANCE = new JsonTransformer();

    public static JsonTransformer getInstance() {
        return INSTANCE;
    }

    public JSONObject transform(JSONObject json) {
        return json != null ? json : new JSONObject();
    }
}
