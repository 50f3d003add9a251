/*
 * Base for JSON replies: the constructor parses the text, reads the result code, message and
 * status with defaults, then calls the subclass's parseBody before the subclass constructor body
 * runs.
 */
package app.ad.response;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonBaseResponse {
    public String message;

    public int resultCode = -1;

    public int status = 0;

    public JsonBaseResponse(String jsonString) throws JSONException {

        // Malformed text throws JSONException out of the constructor, so no response object is
        // created.
        JSONObject json = new JSONObject(jsonString);

        // A missing code defaults to -1, so isSuccess is true only when the reply explicitly
        // carries 0.
        this.resultCode = json.optInt(HexDecryptUtils.decrypt(new byte[]{}, 24), -1);
        this.message = json.optString(Base64DecryptUtils.decrypt(new byte[]{}, 22), "");
        this.status = json.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 7), 0);

        parseBody(json);
    }

    public final boolean isSuccess() {
        return resultCode == 0;
    }

    public final String getMessage() {
        return message;
    }

    public final int getStatus() {
        return status;
    }

    public abstract void parseBody(JSONObject root);

    public abstract boolean isDataValid();
}
