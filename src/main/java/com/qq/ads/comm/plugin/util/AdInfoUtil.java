/*
 * Picks a display color for an ad item, checks whether an item carries usable app info, and builds
 * an AdInfo from JSON. The color lookup reads a JSON array of key-to-color objects from the SDK
 * settings, falling back to a built-in array when the setting is empty. The two AdInfo helpers
 * share the same rule that id and name must both be non-empty. The methods are static and keep no
 * state of their own.
 */
package com.qq.ads.comm.plugin.util;

import android.graphics.Color;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.model.AdInfo;
import com.qq.e.comm.plugin.model.AdItem;
import com.qq.e.comm.plugin.sdk.SdkContext;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfoUtil {
    public static int getColorFromConfig(AdItem adItem) {
        // This default is what the method returns for a null item, when no entry matches the
        // lookup key, and when parsing fails before any match.
        int endColor = Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 227));
        if (adItem == null) {
            return endColor;
        }
        String config = SdkContext.getInstance().getSettings().getString(Base64DecryptUtils.decrypt(new byte[]{}, 159));
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 160) + config);
        if (TextUtils.isEmpty(config)) {
            config = Base64DecryptUtils.decrypt(new byte[]{}, 109);
        }
        // Items of ad type 25 ignore their own color key and use one fixed key instead.
        String appLabel = adItem.getAdType().getValue() != 25 ? adItem.getColorKey() : Base64DecryptUtils.decrypt(new byte[]{}, 165);
        try {
            JSONArray array = new JSONArray(config);
            int length = array.length();
            // The loop does not stop at the first match, so when several entries define the key
            // the last one wins: entries giving colors A then B yield B.
            for (int i = 0; i < length; i++) {
                JSONObject item = array.getJSONObject(i);
                String color = item.optString(appLabel);
                if (!TextUtils.isEmpty(color)) {
                    endColor = Color.parseColor(color);
                }
            }
        } catch (Exception e) {
            // A malformed array or an unparsable color string ends the scan here; any color parsed
            // from an earlier entry is kept, otherwise the default is returned.
            e.printStackTrace();
        }
        return endColor;
    }

    public static boolean hasAppInfo(AdItem adItem) {
        // This is true only when the item, its info, the id and the name are all present and
        // non-empty.
        return (adItem == null || adItem.getAdInfo() == null || TextUtils.isEmpty(adItem.getAdInfo().id) || TextUtils.isEmpty(adItem.getAdInfo().name)) ? false : true;
    }

    public static AdInfo parseInfo(JSONObject json) {
        String fallback;
        AdInfo adInfo = new AdInfo();
        adInfo.id = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 207));
        adInfo.name = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 200));
        // Id and name are required, so a JSON object lacking either yields null; this keeps every
        // returned AdInfo in line with the hasAppInfo check.
        if (TextUtils.isEmpty(adInfo.id) || TextUtils.isEmpty(adInfo.name)) {
            return null;
        }
        JSONArray array = json.optJSONArray(Base64DecryptUtils.decrypt(new byte[]{}, 174));
        // values stays unset when the array is absent or empty; optString turns each element into
        // its string form.
        if (array != null && array.length() > 0) {
            adInfo.values = new String[array.length()];
            int length = array.length();
            for (int i = 0; i < length; i++) {
                adInfo.values[i] = array.optString(i);
            }
        }
        adInfo.detail = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 246));
        adInfo.extra = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 213));
        adInfo.type = json.optString(HexDecryptUtils.decrypt(new byte[]{}, 179));
        // A missing type is replaced by one of two fixed defaults, chosen by ConfigUtil.isEnabled
        // on the same JSON object.
        if (TextUtils.isEmpty(adInfo.type)) {
            if (!ConfigUtil.isEnabled(json)) {
                fallback = Base64DecryptUtils.decrypt(new byte[]{}, 45);
            } else {
                fallback = Base64DecryptUtils.decrypt(new byte[]{}, 110);
            }
            adInfo.type = fallback;
        }
        Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 179), Base64DecryptUtils.decrypt(new byte[]{}, 245) + adInfo.toString());
        return adInfo;
    }
}
