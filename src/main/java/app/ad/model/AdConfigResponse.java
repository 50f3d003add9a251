/*
 * Parses an ad configuration JSON reply. The base constructor reads the shared fields and then
 * calls parseBody, which keeps the root object and extracts an items array and a config object.
 * getItems exposes the items only when the result code marks success and the array is non-empty.
 */
package app.ad.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.response.JsonBaseResponse;
import app.sdk.device.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigResponse extends JsonBaseResponse {
    /**
     * These fields have no initializers on purpose-relevant grounds: parseBody runs inside
     * super(str), so an initializer added here would run afterwards and overwrite the parsed
     * values.
     */
    public JSONObject root;
    public JSONArray items;
    public JSONObject config;

    public AdConfigResponse(String str) throws JSONException {
        super(str);

    }

    public static AdConfigResponse parse(String str) throws JSONException {
        return new AdConfigResponse(str);
    }

    public JSONArray getItems() {
        // Example: resultCode 0 with an empty or absent array gives null, as does a non-zero code
        // with ten items.
        return (isSuccess() && isDataValid()) ? items : null;
    }


    @Override
    public boolean isDataValid() {
        if (items != null && items.length() > 0) {
            return true;
        }

        return false;
    }

    @Override
    public void parseBody(JSONObject root) {
        try {
            this.root = root;
            root.optString(Base64DecryptUtils.decrypt(new byte[]{}, 53));
            // optJSONArray yields null when the key is missing or not an array, so items may be
            // null.
            items = this.root.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 218));
            config = this.root.optJSONObject(Base64DecryptUtils.decrypt(new byte[]{}, 251));
            this.root.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 161));
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 48), e);
        }
    }


    public JSONObject getConfig() {
        return config;
    }
}
