/*
 * Derives a device identifier, records a label for the source that produced it and caches both in
 * key-value storage. One shared instance holds the current id, its source label, a retry counter
 * and a first-attempt timestamp. getDeviceId reads the stored id and, once the SDK is initialized
 * and more than 1500 ms have passed since the first empty read, forces updateId. updateId either
 * hashes the supplied value into a name-based UUID or falls back to collectDeviceIds, which tries
 * several sources in a fixed order until isValidId accepts one. getSourceHash returns the source
 * label Base64-encoded.
 */
package app.device.identity;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.reyun.tracking.utils.az;

import app.asset.store.LogUtil;
import app.asset.store.Base64Codec;
import app.asset.store.PrefsStore;
import app.boot.SdkManager;

import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 设备标识获取类
 */
public class DeviceIdentity {

    /**
     * Created lazily on the first getInstance call and reused after that.
     */
    public static DeviceIdentity instance;

    /**
     * Reloaded from storage at the start of every updateId and getDeviceId call, so it only
     * briefly holds a value that has not been stored.
     */
    public String deviceId;
    public String idSource;
    /**
     * Incremented when updateId finds no valid stored id and gets an empty gaId, and by
     * getDeviceId before each forced update. Once it is positive, updateId goes on even with an
     * empty gaId.
     */
    public int retryCount = 0;
    /**
     * Stays 0 until the first empty read after initialization and is only set that once. Every
     * later empty read more than 1500 ms after that moment triggers an update.
     */
    public long lastAttemptTime = 0;

    public static DeviceIdentity getInstance() {
        if (instance == null) {
            instance = new DeviceIdentity();
        }
        return instance;
    }

    /**
     * 刷新设备Id。
     */
    public void refreshId(String gaId) {
        // Passes force as false, so the source scan runs only while a current activity exists.
        updateId(gaId, false);
    }

    public void updateId(String gaId, boolean force) {
        deviceId = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 43), "");
        // A valid stored id ends the call with no other effect.
        if (!isValidId(deviceId)) {
            // The first call with no stored id and an empty gaId only counts a retry. Later calls,
            // or a non-empty gaId, go on.
            if (retryCount > 0 || !TextUtils.isEmpty(gaId)) {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 211) + gaId);

                if (isValidId(gaId)) {
                    idSource = Base64DecryptUtils.decrypt(new byte[]{}, 162);

                    // nameUUIDFromBytes builds an MD5-based version 3 UUID, so the same gaId
                    // always yields the same id.
                    deviceId = UUID.nameUUIDFromBytes(gaId.getBytes()).toString();

                    PrefsStore.getMMKV().putString(Base64DecryptUtils.decrypt(new byte[]{}, 159), deviceId);

                    PrefsStore.getMMKV().putString(HexDecryptUtils.decrypt(new byte[]{}, 200), idSource);

                } else if (SdkManager.getInstance().getCurrentActivity() != null || force) {
                    // Reached only when gaId is invalid. The scan then needs a foreground
                    // activity, or a forced call from getDeviceId.
                    collectDeviceIds();
                }

            } else {
                retryCount++;
            }
        }
    }

    /**
     * 依次尝试多个来源生成设备Id，得到有效Id后写入存储
     */
    public final void collectDeviceIds() {

        // Each later block runs only while deviceId is still invalid, so the first source that
        // gives a valid UUID wins. idSource is set in the same branch as deviceId.
        String oid = "";

        // 26 以下
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Tried first only below API 26. An empty result leaves deviceId unchanged.
            oid = az.nxDSFV()
                    + az.UrXsGcWRefpxhc();
            if (!TextUtils.isEmpty(oid)) {
                idSource = az.UrXsGcWRefpxhc()
                        + Base64DecryptUtils.decrypt(new byte[]{}, 136);
                deviceId = UUID.nameUUIDFromBytes(oid.getBytes()).toString();
            }
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 111) + oid);
        }

        if (!isValidId(deviceId)) {
            oid = az.JuwkpBLJmzMDWX();
            if (!TextUtils.isEmpty(oid)) {
                idSource = oid + HexDecryptUtils.decrypt(new byte[]{}, 145);
                deviceId = UUID.nameUUIDFromBytes(oid.getBytes()).toString();
            }
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 84), Base64DecryptUtils.decrypt(new byte[]{}, 97) + oid);
        }

        if (!isValidId(deviceId)) {
            oid = az.hUAGWheMAuuIelgc();
            if (!TextUtils.isEmpty(oid)) {
                idSource = oid + Base64DecryptUtils.decrypt(new byte[]{}, 105);
                deviceId = UUID.nameUUIDFromBytes(oid.getBytes()).toString();
            }
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 74), Base64DecryptUtils.decrypt(new byte[]{}, 233) + oid);
        }

        if (!isValidId(deviceId)) {
            oid = az.uCpqj();
            if (!TextUtils.isEmpty(oid)) {
                // The replacement combination is hashed only when the value equals one of two
                // specific strings, ignoring case. Any other value adds nothing at this step.
                if (oid.toLowerCase().equals(Base64DecryptUtils.decrypt(new byte[]{}, 17)) ||
                        oid.toLowerCase().equals(Base64DecryptUtils.decrypt(new byte[]{}, 209))) {

                    oid = az.AyPLuLrSRNzA("") + az.UrXsGcWRefpxhc();
                    if (!TextUtils.isEmpty(oid)) {
                        idSource = az.UrXsGcWRefpxhc() + HexDecryptUtils.decrypt(new byte[]{}, 17);
                        deviceId = UUID.nameUUIDFromBytes(oid.getBytes()).toString();
                    }
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 84), HexDecryptUtils.decrypt(new byte[]{}, 213) + oid);
                }
            }
        }

        // 仅在 26 及以上时使用
        if (!isValidId(deviceId)) {
            // Runs only on API 26 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                oid = az.hqXAhoCBPyieDexzrsi();
                if (!TextUtils.isEmpty(oid)) {
                    // The value is used only when it differs from one specific string.
                    if (!oid.equals(HexDecryptUtils.decrypt(new byte[]{}, 176))) {
                        oid = az.hqXAhoCBPyieDexzrsi()
                                + az.XFtWFQps();
                        if (!TextUtils.isEmpty(oid)) {
                            idSource = az.XFtWFQps() + Base64DecryptUtils.decrypt(new byte[]{}, 156);
                            deviceId = UUID.nameUUIDFromBytes(oid.getBytes()).toString();
                        }
                        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 247) + oid);
                    }
                }
            }
        }

        if (!isValidId(deviceId)) {
            oid = az.sHpDQx() + az.UrXsGcWRefpxhc();
            if (!TextUtils.isEmpty(oid)) {
                idSource = az.UrXsGcWRefpxhc() + Base64DecryptUtils.decrypt(new byte[]{}, 249);
                deviceId = UUID.nameUUIDFromBytes(oid.getBytes()).toString();
            }
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 186), Base64DecryptUtils.decrypt(new byte[]{}, 12) + oid);
        }

        if (!isValidId(deviceId)) {
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 96), Base64DecryptUtils.decrypt(new byte[]{}, 90));
            // Assigns a fixed value without setting idSource.
            deviceId = HexDecryptUtils.decrypt(new byte[]{}, 171);
        }

        // The save is skipped when deviceId equals one specific string.
        if (!deviceId.equals(HexDecryptUtils.decrypt(new byte[]{}, 231))) {
            PrefsStore.getMMKV().putString(Base64DecryptUtils.decrypt(new byte[]{}, 150), deviceId);
            PrefsStore.getMMKV().putString(Base64DecryptUtils.decrypt(new byte[]{}, 23), idSource);
        }
    }

    public String getDeviceId() {
        // Example: the first empty read at t=10000 records that time. A read at t=11000 does
        // nothing, since 1000 ≤ 1500. At t=11600, 1600 > 1500, so retryCount is incremented and a
        // forced updateId runs, whose result is returned through the field.
        deviceId = PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 195), "");
        if (TextUtils.isEmpty(deviceId)) {
            if (SdkManager.getInstance().isInitialized()) {
                long attemptTime = lastAttemptTime;
                long currentTime = System.currentTimeMillis();
                if (attemptTime == 0) {
                    lastAttemptTime = currentTime;
                } else if (currentTime - lastAttemptTime > 1500) {
                    // Incrementing first lets updateId's retry check pass even when the supplied
                    // value is empty.
                    retryCount++;
                    updateId(az.BICBlbcxBQmLE(), true);
                }
            }
        }
        return deviceId;
    }

    public String getSourceHash() {
        if (TextUtils.isEmpty(idSource)) {
            // Falls back from the in-memory label to the stored label, then to a default. The
            // result is cached in the field.
            idSource = PrefsStore.getMMKV().getString(Base64DecryptUtils.decrypt(new byte[]{}, 77), "");
            if (TextUtils.isEmpty(idSource)) {
                idSource = Base64DecryptUtils.decrypt(new byte[]{}, 166);
            }
        }

        String str64 = Base64Codec.encode(idSource.getBytes());
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 50) + str64);
        return str64;
    }

    public boolean isValidId(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }

        // The pattern lists values to reject: a full match makes the value invalid, and anything
        // else that is non-empty passes. It is recompiled on every call.
        Pattern pattern = Pattern.compile(Base64DecryptUtils.decrypt(new byte[]{}, 197));
        Matcher matcher = pattern.matcher(value);
        if (matcher.matches()) {
            return false;
        }
        return true;
    }
}
