/*
 * Holds one ad report's fields and turns them into a flat JSON string. The constructor sets the
 * title, url, extra and ad type. setDeviceInfo fills in the package name, channel, device id and
 * index afterwards. toJson then writes all eight fields under keys that the decrypt helpers
 * produce at runtime.
 */
package ads.manager.core;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportPayload {
    public String title;
    public String url;
    public String packageName;
    public String channel;
    public String deviceId;
    /**
     * Stays 0 until setDeviceInfo is called, while the other device fields stay null until then.
     */
    public int index;
    public String extra;
    public String adType;

    public ReportPayload(String title, String url, String extra, String adType) {
        this.title = title;
        this.url = url;
        this.extra = extra;
        this.adType = adType;
    }

    public String getUrl() {
        return url;
    }

    /**
     * JSONObject.put with a null value removes the key, so any field still null is left out of the
     * output instead of written as null. A JSONException gives an empty string rather than a
     * partial object.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 45), index);
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 231), packageName);
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 249), channel);
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 8), deviceId);
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 117), title);
            json.put(HexDecryptUtils.decrypt(new byte[]{}, 41), url);
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 56), extra);
            json.put(Base64DecryptUtils.decrypt(new byte[]{}, 44), adType);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public void setDeviceInfo(String packageName, String channel, String deviceId, int index) {
        this.packageName = packageName;
        this.channel = channel;
        this.deviceId = deviceId;
        this.index = index;
    }
}
