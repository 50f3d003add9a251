package app.asset.store;

import android.app.Application;

import app.sdk.device.DeviceInfoProvider.AppProvider;

public class PayOrder {

    /**
     * Screen size in pixels: first = width, second = height.
     */
    public static IntPair getScreenSize(Application app) {
        return new IntPair(AppProvider.screenWidth(app), AppProvider.getScreenHeight(app));
    }
}
