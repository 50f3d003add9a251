/*
 * Gathers app, device and hardware attributes into JSON objects whose keys and some values come
 * from decrypt calls on byte arrays with integer arguments. Each collector is a static method that
 * builds a fresh object and fills it one put at a time. On any exception it logs the error and
 * returns whatever was put so far. collectAppInfo hands off to buildAppInfo with the caller's own
 * package name. The device and hardware collectors choose extra fields by
 * RomDetector.isMarkedBuild(), and no state is shared between calls.
 */
package app.config;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.clientinfo.AdvertisingIdHelper;

import app.sdk.device.AppHolder;
import app.sdk.device.Logger;
import app.sdk.device.RomDetector;
import app.identity.IdGenerator;
import app.sdk.device.DeviceInfoProvider.AppProvider;

import java.util.Locale;

import org.json.JSONObject;

public final class BannerAdRenderer {

    /**
     * Returns null for a null context; otherwise the result of buildAppInfo for this app's own
     * package.
     */
    public static JSONObject collectAppInfo(Context context) {
        if (context == null) {
            return null;
        }
        return buildAppInfo(context, context.getPackageName());
    }

    /**
     * Never returns null: if a provider throws, the catch below keeps every field added before
     * that put and drops all later ones.
     */
    public static JSONObject collectDeviceInfo(Context context) {
        JSONObject info = new JSONObject();

        try {
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 241), AppProvider.getOsVersion(context));
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 239), AppProvider.getOsApiLevel());
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 99), AppProvider.getLanguage2());
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 96), AppProvider.getCountry2());
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 53), AppProvider.getNetworkType(context));
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 100), AppProvider.getNetworkOperator(context));
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 189), AppProvider.getIpAddress(context));
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 224), IdGenerator.newUuid());
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 139), AppHolder.isReady());
            // A marked build adds only the advertising ID and a boolean property. Other builds add
            // hardware identifiers, boot time and ROM properties instead.
            if (RomDetector.isMarkedBuild()) {
                info.put(Base64DecryptUtils.decrypt(new byte[]{}, 21), AdvertisingIdHelper.d().c());
                info.put(HexDecryptUtils.decrypt(new byte[]{}, 216), RomDetector.checkBooleanProperty(context));
            } else {
                info.put(Base64DecryptUtils.decrypt(new byte[]{}, 35), AppProvider.getImei(context));
                info.put(HexDecryptUtils.decrypt(new byte[]{}, 34), AppProvider.getAndroidId(context));
                info.put(Base64DecryptUtils.decrypt(new byte[]{}, 198), RomDetector.readStringProperty(context));
                info.put(Base64DecryptUtils.decrypt(new byte[]{}, 67), AppProvider.getMacAddress2(context));
                info.put(HexDecryptUtils.decrypt(new byte[]{}, 62), AppProvider.getBootTime());
                info.put(Base64DecryptUtils.decrypt(new byte[]{}, 7), RomDetector.getRomVersion(context));
                info.put(HexDecryptUtils.decrypt(new byte[]{}, 123), RomDetector.getRomIdentifier(context));
                info.put(Base64DecryptUtils.decrypt(new byte[]{}, 229), RomDetector.getOsVersionProp(context));
            }
            // The time zone sits after both branches, so it is present whichever branch ran,
            // unless an earlier put threw.
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 199), AppProvider.getTimeZone());
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 193), Base64DecryptUtils.decrypt(new byte[]{}, 156), e);
        }

        return info;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either gives null, as does a null
     * context.
     */
    public static JSONObject buildAppInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }

        JSONObject info = new JSONObject();
        try {
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 59), AppProvider.getSdkVersion());
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 108), packageName);
            // A failure here still returns the object with the SDK version and package name
            // already set.
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 106), AppProvider.getVersionName(context, packageName));
        } catch (Exception e) {
            Logger.logError(Base64DecryptUtils.decrypt(new byte[]{}, 235), Base64DecryptUtils.decrypt(new byte[]{}, 4), e);
        }
        return info;
    }

    public static JSONObject collectHardwareInfo(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 8), AppProvider.screenWidth(context));
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 117), AppProvider.getScreenHeight(context));
            // The int cast drops the fractional part of the density, so 2.75 is stored as 2.
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 53), (int) AppProvider.getDensity(context));
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 108), Build.MODEL);
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 155), Build.DEVICE);
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 190), AppProvider.getCarrierName(context));
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 36), AppProvider.getCpuAbi());
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 68), AppProvider.getTotalMemory());
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 160), AppProvider.getRomName());
            // Locale.US keeps lower-casing the same on every device; under a Turkish locale, for
            // example, "I" would not become "i".
            info.put(HexDecryptUtils.decrypt(new byte[]{}, 86), Build.MANUFACTURER.toLowerCase(Locale.US));
            // The same flag is stored as a field here and also decides, below, whether the two
            // system version fields are added.
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 187), RomDetector.isMarkedBuild());
            // The value here is a decrypted constant, not a reading from the device.
            info.put(Base64DecryptUtils.decrypt(new byte[]{}, 226), HexDecryptUtils.decrypt(new byte[]{}, 194));
            if (RomDetector.isMarkedBuild()) {
                info.put(HexDecryptUtils.decrypt(new byte[]{}, 126), AppProvider.getSystemVersionName());
                info.put(HexDecryptUtils.decrypt(new byte[]{}, 130), AppProvider.getSystemVersionCode());
            }
        } catch (Exception e) {
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 19), HexDecryptUtils.decrypt(new byte[]{}, 238), e);
        }
        return info;
    }
}
