// Stands in for the game's native bootstrap: loads the game's native library (here the game-host stand-in).
package com.bootstrap;

import com.gamehost.NativeHost;

import app.boot.SdkManager;

public class Bootstrap {

    public static void init() {
        try {
            NativeHost.load();
            SdkManager.getInstance().setNativeEnabled(true);
        } catch (IllegalStateException e) {
            // no game library in this process: the native side stays off
        }
    }
}
