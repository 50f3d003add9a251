/*
 * Wraps one private SharedPreferences file, named when the store is built, with typed get and put
 * methods. Construction needs AppHolder to hold a context, or it throws IllegalStateException.
 */
package app.sdk.device;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    public SharedPreferences prefs;

    public PrefsStore(String name) {
        prefs = AppHolder.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        // apply() updates memory at once, so an immediate read sees the value. The disk write
        // happens later and can be lost if the process dies first.
        editor.apply();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public int getInt(String key, int def) {
        // Reading a key stored with another type throws ClassCastException.
        return prefs.getInt(key, def);
    }

    public void clear() {
        SharedPreferences.Editor editor = prefs.edit();
        // Removes every key in this file, not only those written through this class.
        editor.clear();
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }
}
