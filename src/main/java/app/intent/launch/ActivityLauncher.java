/*
 * Starts an activity from an intent URI and/or a package name, returning whether a start
 * succeeded.
 */
package app.intent.launch;

import android.content.Context;

public interface ActivityLauncher {
    boolean launch(Context context, String intentString, String packageName);
}
