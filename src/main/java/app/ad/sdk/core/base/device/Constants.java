package app.ad.sdk.core.base.device;

public class Constants {
    // Base download timeout in ms; the resource downloader waits three times this.
    public static final int DEFAULT_TASKS = 10000;
}
