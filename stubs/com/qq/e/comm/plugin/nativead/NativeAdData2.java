// Stands in for com.qq.e.comm.plugin.nativead.NativeAdData2, an internal of the ad SDK plug-in that the ad plug-in utilities call.
package com.qq.e.comm.plugin.nativead;

import com.qq.e.comm.plugin.data.AdItem;

public class NativeAdData2 extends AdItem {
    public String title;
    public String actionText;
    public int type;
    public boolean valid;

    public String getTitle() {
        return title;
    }

    public String getActionText() {
        return actionText;
    }

    public int getType() {
        return type;
    }

    public boolean isValid() {
        return valid;
    }
}
