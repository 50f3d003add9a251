package adsdk.core.base.common.util;

/**
 * Banner width limits in dp.
 */
public class DisplayConfig {
    private final int preferredWidth;
    private final int maxWidth;

    public DisplayConfig(int preferredWidth, int maxWidth) {
        this.preferredWidth = preferredWidth;
        this.maxWidth = maxWidth;
    }

    public int getPreferredWidth() {
        return preferredWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }
}
