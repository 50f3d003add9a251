/*
 * Puts a hint string into a percentage bucket, then either stores a device id in shared
 * preferences or removes a stored one. getInstance creates one shared instance lazily, using
 * double-checked locking. saveIfSampled is the entry point, and both private helpers write
 * asynchronously through apply.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.sdk.SdkContext;

public class ReportSampler {

    /**
     * Volatile, so a thread that sees the field as non-null outside the lock also sees a fully
     * built instance.
     */
    public static volatile ReportSampler sInstance;

    private void saveDeviceId() {
        Context context = SdkContext.getInstance().getContext().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(HexDecryptUtils.decrypt(new byte[0], 103), 0);
        SharedPreferences.Editor editor = prefs.edit();
        String deviceId = UserIdProvider.getId();
        editor.putString(Base64DecryptUtils.decrypt(new byte[0], 149), deviceId);
        editor.apply();
    }


    private void clearCachedId() {
        Context context = SdkContext.getInstance().getContext().getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences(Base64DecryptUtils.decrypt(new byte[0], 77), 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(Base64DecryptUtils.decrypt(new byte[0], 74));
        editor.apply();
    }

    public static ReportSampler getInstance() {
        if (sInstance == null) {
            synchronized (ReportSampler.class) {
                if (sInstance == null) {
                    sInstance = new ReportSampler();
                }
            }
        }
        return sInstance;
    }

    public void saveIfSampled(String idHint) {
        try {
            int threshold = SdkContext.getInstance().getConfig().getInt(Base64DecryptUtils.decrypt(new byte[0], 80), 0);
            // The bucket is |hashCode % 100|, in 0..99, and the id is saved when it is below the
            // threshold. Threshold 0, the default, never saves and 100 always does; hash 12345
            // gives bucket 45, saved when the threshold is 46 or more. A null or empty hint
            // clears.
            if (!TextUtils.isEmpty(idHint) && (Math.abs(idHint.hashCode() % 100) < threshold))
                saveDeviceId();
            else
                clearCachedId();
        } catch (Exception e) {
            // A failure in config or preferences is only logged, and nothing is saved or cleared.
            Logger.debug(Base64DecryptUtils.decrypt(new byte[0], 68) + e.getMessage(), new Object[0]);
        }
    }
}
