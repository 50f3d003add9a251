/*
 * Sends a broadcast through the application held by AppHolder to signal a start or a stop. For
 * each signal, the boolean argument picks one of two intent actions, and the intent carries no
 * extras.
 */
package app.analytics;

import android.app.Application;
import android.content.Intent;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.sdk.device.AppHolder;

/**
 * Send broadcast
 */
public class BroadcastSender {
    public static void sendStartBroadcast(boolean append) {
        Application application;
        Intent intent;
        // When append is true the first action string is used, and when it is false the alternate
        // one is used. The application is fetched the same way in both branches.
        if (append) {
            application = AppHolder.getApplication();
            intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 237));
        } else {
            application = AppHolder.getApplication();
            intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 224));
        }
        // The intent is sent without a receiver permission.
        application.sendBroadcast(intent);
    }

    public static void sendStopBroadcast(boolean append) {
        Application application;
        Intent intent;
        if (append) {
            application = AppHolder.getApplication();
            intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 153));
        } else {
            application = AppHolder.getApplication();
            intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 93));
        }
        application.sendBroadcast(intent);
    }
}
