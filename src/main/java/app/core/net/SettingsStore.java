package app.core.net;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

import app.boot.SdkManager;

import java.util.HashMap;

/**
 * Account and extra values the reports carry.
 */
public class SettingsStore {

    public static volatile SettingsStore instance;
    public HashMap<String, Object> extraInfo = new HashMap<String, Object>();

    public static SettingsStore getInstance() {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore();
                }
            }
        }
        return instance;
    }

    public String getUserId() {
        return SdkManager.getInstance3().getUserId();
    }

    public String getUmengZid(Context context) {
        return UMConfigure.getUmengZID(context);
    }
}
