package app.core.platform.common.sdk;

import android.app.Application;

/**
 * Holds the game's Application from the earliest start on.
 */
public final class AppInitHelper {

    public static final class Holder {

        public static Application application;

        public static void attachApplication(Application app) {
            application = app;
        }
    }
}
