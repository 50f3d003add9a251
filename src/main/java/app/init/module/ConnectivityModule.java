/*
 * Registers a PackageAddedReceiver on the application for two broadcast actions and one data
 * scheme, and runs off the main thread.
 */
package app.init.module;

import android.app.Application;
import android.content.IntentFilter;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.cache.PackageAddedReceiver;

public class ConnectivityModule implements InitModule {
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
        // The flag is set before registering, so another init on the same instance returns early
        // without adding a second receiver. A fresh instance starts with it false.
        registered = true;

        IntentFilter i = new IntentFilter();
        i.addAction(Base64DecryptUtils.decrypt(new byte[]{}, 44));
        i.addAction(HexDecryptUtils.decrypt(new byte[]{}, 53));
        i.addDataScheme(HexDecryptUtils.decrypt(new byte[]{}, 88));
        app.registerReceiver(new PackageAddedReceiver(), i);
    }
}
