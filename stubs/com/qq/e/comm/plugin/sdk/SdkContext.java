// Stands in for com.qq.e.comm.plugin.sdk.SdkContext, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.qq.e.comm.plugin.sdk.config.ConfigReader;

// The plug-in's context: the app context it was started with and its settings.
public class SdkContext {

    public static class DeviceInfo {
        public String getManufacturer() {
            return Build.MANUFACTURER;
        }
    }

    public class AppInfo {
        public int getVersionCode() {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                return info.versionCode;
            } catch (Exception e) {
                return 0;
            }
        }
    }

    public static class RemoteSdk {
        public int getVersion() {
            return 1;
        }
    }

    public class SdkManagerInfo {
        public RemoteSdk getRemoteSdk() {
            return new RemoteSdk();
        }
    }

    public class SdkConfig {
        public boolean isServiceStateCheckEnabled() {
            return config.getInt("serviceStateCheck", 0) == 1;
        }
    }

    private static final SdkContext INSTANCE = new SdkContext();

    private Context context;
    private final ConfigReader config = new ConfigReader();

    public static SdkContext getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public Context getAppContext() {
        return context;
    }

    public ConfigReader getConfig() {
        return config;
    }

    public ConfigReader getSettings() {
        return config;
    }

    public ConfigReader getConfigReader() {
        return config;
    }

    public ConfigReader getPluginSdkManager() {
        return config;
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }

    public AppInfo getAppInfo() {
        return new AppInfo();
    }

    public SdkManagerInfo getSdkManager() {
        return new SdkManagerInfo();
    }

    public SdkConfig getSdkConfig() {
        return new SdkConfig();
    }
}
