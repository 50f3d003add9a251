/*
 * Hands out ActivityLauncher instances, each a new ActivityLauncherImpl.
 */
package app.intent.launch;

public class ActivityLauncherFactory {

    public static ActivityLauncher create() {
        return new ActivityLauncherImpl();
    }
}
