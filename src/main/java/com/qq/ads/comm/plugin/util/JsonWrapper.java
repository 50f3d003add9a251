/*
 * Fluent wrapper that builds a JSONObject. Each put method returns this so calls can chain, and a
 * JSONException is only printed, which leaves the object without that key. getJson and the public
 * field hand out the live object rather than a copy, so changes made outside show up in toString.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对指定json的json包装，方便json的构建.
 */

public class JsonWrapper {

    /**
     * Every constructor sets this to a non-null object.
     */
    public JSONObject json;

    public JsonWrapper() {
        this.json = new JSONObject();
    }

    /**
     * 使用指定的json字符串构成包装
     */
    public JsonWrapper(String jsonStr) {
        try {
            // Null, blank, or one case-insensitive sentinel string gives an empty object.
            // Malformed JSON falls back to an empty object as well.
            if (jsonStr == null || jsonStr.trim().isEmpty() || jsonStr.toLowerCase().equals(HexDecryptUtils.decrypt(new byte[0], 207))) {
                this.json = new JSONObject();
            } else {
                this.json = new JSONObject(jsonStr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.json = new JSONObject();
        }
    }

    /**
     * 使用指定的JSONObject构造包装
     */
    public JsonWrapper(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public JsonWrapper putString(String key, String value) {
        try {
            // Both empty keys and empty values are skipped, so an empty string is never stored.
            // The numeric puts skip only empty keys.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonWrapper putInt(String key, int value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonWrapper putLong(String key, long value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonWrapper putDouble(String key, double value) {
        try {
            if (!TextUtils.isEmpty(key)) {
                // JSONObject rejects NaN and infinite doubles with a JSONException; it is caught
                // below, so the key is simply absent.
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JsonWrapper putObject(String key, Object value) {
        try {
            // A null value is skipped, so the call never removes an existing key.
            if (!TextUtils.isEmpty(key) && value != null) {
                json.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return this;
    }

    public JSONObject getJson() {
        return json;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
