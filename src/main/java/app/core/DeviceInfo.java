/*
 * Holds one shared set of device and session fields, filled by refreshFields from static az calls,
 * AppHolder and the android.os.Build constants, and offers getters that each read one value on
 * demand from az, PrefsStore, SettingsStore, ConfigReader or DeviceIdentity. The fields start as
 * empty strings or decrypted defaults, so any read before refreshFields sees those defaults. The
 * getters keep no cache of their own, so each call does a fresh lookup.
 */
package app.core;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.reyun.tracking.utils.az;
import com.sdk.config.ConfigReader;

import app.asset.store.PrefsStore;
import app.sdk.device.AppHolder;
import app.core.net.SettingsStore;
import app.device.identity.DeviceIdentity;

import java.util.Locale;

public class DeviceInfo {

    public static DeviceInfo instance;

    public String appId = "";
    public String deviceId = "";
    public String sessionId = "";
    public String imei = "";
    public String macAddress = "";
    public String oaid = "";
    public String androidId = "";
    public String networkType = "";
    /**
     * Decrypted once, when the instance is built; no shown method changes it afterwards.
     */
    public String sdkVer = HexDecryptUtils.decrypt(new byte[]{}, 83);
    public String osVersion = "";
    public String brand = "";
    public String model = "";
    /**
     * Kept only until refreshFields replaces it with one of two other decrypted strings.
     */
    public String carrierName = HexDecryptUtils.decrypt(new byte[]{}, 73);
    public String timeZone = "";
    public int retryCount = 0;

    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Each call re-reads every source and overwrites the fields in place; appId, sdkVer and
     * retryCount keep their current values.
     */
    public void refreshFields() {
        deviceId = az.KthMqRHFMeBjCqoxE();
        sessionId = AppHolder.getSessionId();
        imei = az.TySEDAtcyculdjjnPW();
        macAddress = az.MNusy();
        androidId = az.fYeWqSbsZoNdAWKyIZ();
        oaid = az.xcAQxw();
        networkType = az.qIHnbbnzQwdlH();
        // These three come from Build constants, which do not change while the process runs.
        osVersion = Build.VERSION.RELEASE;
        brand = Build.BRAND;
        model = Build.MODEL;
        timeZone = az.hDYwCXmDxPUj();
        int rEMJ = az.rEMJ();
        // The value 2 from az.rEMJ() selects the first string; any other value, such as 0 or 1,
        // selects the second.
        carrierName = rEMJ == 2 ? Base64DecryptUtils.decrypt(new byte[]{}, 125) : Base64DecryptUtils.decrypt(new byte[]{}, 176);
    }

    public String getProductName() {
        return az.KTFVc();
    }

    public String getSignature() {
        return ConfigReader.getNativeConfig(Base64DecryptUtils.decrypt(new byte[]{}, 169));
    }

    public String getEncryptedAppId() {
        return az.FIxrigJpOcQgrF(AppHolder.getAppContext());
    }

    public String getUptime() {
        return az.BICBlbcxBQmLE();
    }

    public String getCachedOaid() {
        // Returns the empty default when nothing is stored under the decrypted key.
        return PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 78), "");
    }

    public String getScreenSize() {
        return az.FHFL();
    }

    public String getCountryCode() {
        String code = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 47), "");
        // Fall back to the system locale when nothing is stored
        if (TextUtils.isEmpty(code)) {
            // Locale.getCountry can itself return an empty string, so callers may still get an
            // empty code.
            code = Locale.getDefault().getCountry();
        }
        return code;
    }

    public String getCachedSecret() {
        return PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 32), "");
    }

    public String getAppVersion() {
        return az.hUAGWheMAuuIelgc();
    }

    public int getCachedCount() {
        // Returns 0 when no int is stored under the key.
        return PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 8), 0);
    }

    public String getMemoryInfo() {
        return az.OYiSlmPxcVRSjSVIQW();
    }

    public String getDiskInfo() {
        return az.LojfnPpdjCPus();
    }

    public String getRemoteConfig() {
        // The result is the user id held by SettingsStore, whatever the method name suggests.
        return SettingsStore.getInstance().getUserId();
    }

    public String getAppRemoteConfig() {
        return SettingsStore.getInstance().getUmengZid(AppHolder.getAppContext());
    }

    public String getBatteryLevel() {
        // String.valueOf turns the numeric result into its decimal text.
        return String.valueOf(az.lfLU());
    }

    public String getSimState() {
        return az.nxDSFV();
    }

    public int getScreenDensity() {
        return az.tOlyXV();
    }

    public String getNetworkName() {
        return az.UfrEzL();
    }

    public String getDeviceFingerprint() {
        return DeviceIdentity.getInstance().getSourceHash();
    }

    public String getLocale() {
        return az.JuwkpBLJmzMDWX();
    }
}
