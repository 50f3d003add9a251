/*
 * Reads preference values through a PreferenceStore that is opened once, in the constructor, with
 * the context from SdkManager. The shared instance comes from SingletonRegistry.
 */
package app.settings;

import ad.manager.SingletonRegistry;
import app.asset.store.PreferenceStore;
import app.boot.SdkManager;

public class AppSettings extends SingletonRegistry
{
    public PreferenceStore store = null;
    public AppSettings()
    {
        this.store = PreferenceStore.obtain(SdkManager.getInstance3().getContext());
    }
    public static AppSettings getShared()
    {
        return (AppSettings)(SingletonRegistry.getInstance(AppSettings.class));
    }
    public String getString(String key, String defaultValue)
    {
        // Without a store, each getter returns an empty string and ignores any default the caller
        // passed.
        if (this.store == null)
        {
            return "";
        }
        return this.store.getString(key, defaultValue);
    }
    public String getValue(String key)
    {
        if (this.store == null)
        {
            return "";
        }
        return this.store.getValue(key);
    }
    /**
     * Despite the boolean parameter, the result is the String returned by readValue.
     */
    public String getBoolean(String key, boolean value)
    {
        if (this.store == null)
        {
            return "";
        }
        return this.store.readValue(key, value);
    }
}
