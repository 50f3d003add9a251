/*
 * Registers a receiver that switches a debug state on or off when one of two broadcast actions
 * arrives. init builds an IntentFilter with both actions and registers DebugBroadcastReceiver on
 * the application. Each matching broadcast stores a boolean through AdFlags.storeFlag, sets
 * MimoSdk.setDebugOn to the same value and writes an error-level log line.
 */
package app.init.module;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.MimoSdk;

import app.sdk.device.AdFlags;

public class DebugReceiverModule implements InitModule {
    public boolean registered;

    @Override
    public boolean isMainThreadInit() {
        return false;
    }

    @Override
    public void init(Application app) {
        if (registered) {
            return;
        }
        // Set before registering, so repeated init calls on this instance register only one
        // receiver.
        registered = true;

        IntentFilter filter = new IntentFilter();
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 189));
        filter.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 36));
        DebugBroadcastReceiver debugReceiver = new DebugBroadcastReceiver();
        app.registerReceiver(debugReceiver, filter);
    }

    /**
     * As a static nested class it keeps no implicit reference to the module instance. It acts only
     * on the two actions it compares against in onReceive.
     */
    public static final class DebugBroadcastReceiver extends BroadcastReceiver {
        public DebugBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null context or intent is ignored, and no flag or SDK state is touched.
            if (context == null || intent == null) {
                return;
            }
            String action = intent.getAction();
            // Matching this action turns everything off: false is stored through AdFlags, and
            // MimoSdk debug output is disabled.
            if (TextUtils.equals(action, HexDecryptUtils.decrypt(new byte[]{}, 48))) {
                AdFlags.storeFlag(false);
                MimoSdk.setDebugOn(false);
                Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 87), Base64DecryptUtils.decrypt(new byte[]{}, 187));
            } else {
                // An action that matches neither comparison returns here, leaving the stored flag
                // and SDK state unchanged.
                if (!TextUtils.equals(action, HexDecryptUtils.decrypt(new byte[]{}, 178))) {
                    return;
                }
                // This branch mirrors the one above: it stores true and turns MimoSdk debug output
                // on.
                AdFlags.storeFlag(true);
                MimoSdk.setDebugOn(true);
                Log.e(Base64DecryptUtils.decrypt(new byte[]{}, 161), HexDecryptUtils.decrypt(new byte[]{}, 156));
            }
        }
    }
}
