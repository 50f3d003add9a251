package app.asset.store;

import app.sdk.device.AppHolder;

/**
 * One key-value store for the whole SDK, over the default preferences file.
 */
public final class PrefsStore {

    public static volatile app.sdk.device.PrefsStore store;

    public static app.sdk.device.PrefsStore getMMKV() {
        if (store == null) {
            synchronized (PrefsStore.class) {
                if (store == null) {
                    store = new app.sdk.device.PrefsStore(AppHolder.getAppContext().getPackageName() + "_preferences");
                }
            }
        }
        return store;
    }

    public static int getInt(String key, int def) {
        return getMMKV().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        getMMKV().putInt(key, value);
    }

    public static long getLong(String key, long def) {
        return getMMKV().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        getMMKV().putLong(key, value);
    }

    public static String getString(String key, String def) {
        return getMMKV().getString(key, def);
    }

    public static void putString(String key, String value) {
        getMMKV().putString(key, value);
    }

    public static boolean getBoolean(String key, boolean def) {
        return getMMKV().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        getMMKV().putBoolean(key, value);
    }
}
