package app.device;

import android.content.Context;
import android.util.DisplayMetrics;

import org.json.JSONObject;

// The screen part of an ad request, for the placement's request type.
public class DeviceInfo {
    public static JSONObject buildDeviceJson(Context context, String type) {
        JSONObject json = new JSONObject();
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            json.put("type", type);
            json.put("screenWidth", metrics.widthPixels);
            json.put("screenHeight", metrics.heightPixels);
            json.put("density", metrics.density);
            json.put("orientation", context.getResources().getConfiguration().orientation);
        } catch (Exception ignored) {
        }
        return json;
    }
}
