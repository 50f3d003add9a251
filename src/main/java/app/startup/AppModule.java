/*
 * Base type for modules loaded by reflection; isEnabled decides whether each instance is kept.
 */
package app.startup;

import android.content.Context;

public abstract class AppModule {
    public abstract boolean isEnabled(Context context);
}
