/*
 * Holds one ad event plus its callback and renders it as JSON text, returning a set payload as is
 * or else wrapping name, version and data in a new object.
 */
package app.ad.model;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.report.request.AdListCallback;

import app.sdk.device.Logger;

import org.json.JSONObject;

public class AdEvent2 {
    public String data;
    public String name;
    public int version = 1;
    public JSONObject payload;
    public AdListCallback request;
    @Override
    public String toString() {
        // A payload takes precedence, so name, version and data are ignored once it is set.
        if (payload != null)
            return payload.toString();
        try {
            JSONObject jObj = new JSONObject();
            jObj.put(HexDecryptUtils.decrypt(new byte[]{}, 220), name);
            jObj.put(HexDecryptUtils.decrypt(new byte[]{}, 133), version);
            jObj.put(Base64DecryptUtils.decrypt(new byte[]{}, 154), data);
            return jObj.toString();
        } catch (Exception e) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 237), HexDecryptUtils.decrypt(new byte[]{}, 134), e);
        }
        // Reached only when building the object throws; a null name or data simply drops that key
        // instead.
        return null;
    }
}
