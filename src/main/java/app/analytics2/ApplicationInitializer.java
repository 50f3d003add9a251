/*
 * Startup hook AnalyticsPlugin creates and runs; its result is ignored.
 */
package app.analytics2;

import android.app.Application;

public abstract class ApplicationInitializer {
    public abstract boolean initialize(Application application);
}
