/*
 * Sends events either to a native method or to the EventTracker queue, and a string value from the
 * SdkManager config gates each path.
 */
package com.telvirix;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.boot.SdkManager;
import sdk.client.core.service.tracking.EventTracker;

public class NativeBridge {

    /**
     * Implemented in native code; calling it before its library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void kMPTG(int type, String msg);

    /**
     * msg is queued unless a config exists and its value matches the compared string.
     */
    public static void sendFallbackEvent(int type, String msg) {
        if (SdkManager.getInstance().getConfig() == null || !SdkManager.getInstance().getConfig().getString(HexDecryptUtils.decrypt(new byte[]{}, 158), "").equals(Base64DecryptUtils.decrypt(new byte[]{}, 143))) {
            EventTracker.getSharedInstance().enqueue(msg);
        }
    }


    public static void sendNativeEvent(int type, String msg) {
        try {
            // Returns without sending when the config value matches, and also when native is
            // disabled.
            if (SdkManager.getInstance().getConfig() != null && SdkManager.getInstance().getConfig().getString(Base64DecryptUtils.decrypt(new byte[]{}, 139), "").equals(HexDecryptUtils.decrypt(new byte[]{}, 103))) return;

            if (!SdkManager.getInstance().isNativeEnabled()) return;
            kMPTG(type, msg);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
