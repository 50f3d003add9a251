package app.sdk.device;

// Time settings of the ad part.
public class AdConfig {
    // Popup display, interval and cache times from the server are in these units.
    public static final long timeUnitMillis = 1000L;
    // An install counts for a downloaded ad within this window after its download started.
    public static final long installWindowMillis = 30L * 60 * 1000;
    // How long a downloaded ad may still offer its "open app" popup when the server names no time.
    public static final long defaultInstallCacheMillis = 24L * 60 * 60 * 1000;
    // Base HTTP timeout in ms; requests wait three times this.
    public static final int baseTimeout = 10000;
    // Base animation/display unit in ms.
    public static final int DURATION_UNIT = 1000;
}
