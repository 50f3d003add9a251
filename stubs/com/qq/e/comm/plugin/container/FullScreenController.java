// Stands in for com.qq.e.comm.plugin.container.FullScreenController, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.container;

// Whether the system bars are shown over the ad's container.
public class FullScreenController {
    private boolean showing;
    private boolean autoHide;

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void show() {
        showing = true;
    }

    public void hide() {
        showing = false;
    }

    public boolean isShowing() {
        return showing;
    }
}
