package app.sdk.device;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Reads system properties (android.os.SystemProperties) through reflection.
 */
public final class EventTracker {

    public static String get(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method method = clazz.getMethod("get", String.class);
            String value = (String) method.invoke(null, key);
            return TextUtils.isEmpty(value) ? null : value;
        } catch (Throwable e) {
            return null;
        }
    }

    public static String get(String key, String def) {
        String value = get(key);
        return value == null ? def : value;
    }
}
