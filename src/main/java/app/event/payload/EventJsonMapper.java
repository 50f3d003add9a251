/*
 * Turns an EventData into a JSONObject. buildEventJson writes each of the seven event values into
 * the caller's map under keys produced by the decrypt helpers, and adds one further pair that does
 * not depend on the event. toJsonObject then copies every entry of the map into a new JSONObject.
 */
package app.event.payload;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Map;

import org.json.JSONObject;

public class EventJsonMapper {

    public static JSONObject buildEventJson(EventData data, Map<String, String> paramMap) {
        // eventMap is the caller's map itself, not a copy, so the caller keeps every added entry
        // and loses any earlier value stored under the same key.
        Map<String, String> eventMap = paramMap;
        // Numeric fields become decimal strings, so a timestamp of 1500 is stored as "1500".
        String timestamp_str = "" + data.getTimestamp();
        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 163), timestamp_str);

        String label = data.getLabel();
        eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 207), label);

        // The three enum-like fields contribute the string returned by their a() method, and a
        // null field throws NullPointerException here.
        String sourceType = data.getSourceType().a();
        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 46), sourceType);

        String valueType = data.getValueType().a();
        eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 112), valueType);

        String action = data.getAction().a();
        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 126), action);

        String extra = data.getExtra();
        eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 115), extra);

        String duration = "" + data.getDuration();
        eventMap.put(Base64DecryptUtils.decrypt(new byte[]{}, 227), duration);

        // The value here is also produced by a decrypt call, so this pair is the same for every
        // event.
        eventMap.put(HexDecryptUtils.decrypt(new byte[]{}, 184), HexDecryptUtils.decrypt(new byte[]{}, 199));

        return toJsonObject(eventMap);
    }

    public static JSONObject toJsonObject(Map<String, String> properties) {
        JSONObject object = new JSONObject();
        // An exception during copying is printed and swallowed, so the returned object holds only
        // the entries copied before the failure.
        try {
            for (Map.Entry<String, String> entry : properties.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }
}
