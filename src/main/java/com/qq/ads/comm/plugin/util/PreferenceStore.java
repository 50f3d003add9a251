/*
 * Wraps one private SharedPreferences file with typed getters and setters. The file is reached
 * through the SDK's shared context. Every call fetches the preferences again. Each put opens its
 * own editor and saves with apply().
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.sdk.SdkContext;

public class PreferenceStore {

    public static SharedPreferences getPreferences() {
        // The file name is decoded again on every call. MODE_PRIVATE keeps the file readable only
        // by this app, and all methods here read and write that same file.
        return SdkContext.getInstance().getContext().getSharedPreferences(
                Base64DecryptUtils.decrypt(new byte[] {}, 193), Context.MODE_PRIVATE);
    }

    /**
     * Callers that need several writes saved together, or saved synchronously with commit(),
     * should use this editor directly rather than the single-value put methods.
     */
    public static SharedPreferences.Editor edit2() {
        return getPreferences().edit();
    }

    public static int getInt2(final String key, final int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static long getLong2(final String key, final long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }

    public static String getString2(final String key, final String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }

    public static boolean getBoolean2(final String key, final boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public static void putInt2(final String key, final int value) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after sees the new value.
        edit2().putInt(key, value).apply();
    }

    public static void putLong2(final String key, final long value) {
        edit2().putLong(key, value).apply();
    }

    public static void putString2(final String key, final String value) {
        edit2().putString(key, value).apply();
    }

    public static void putBoolean2(final String key, final boolean value) {
        edit2().putBoolean(key, value).apply();
    }

}
