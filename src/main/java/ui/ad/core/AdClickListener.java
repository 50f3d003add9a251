package ui.ad.core;

import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;

/**
 * 广告点击监听。
 */
public abstract class AdClickListener extends AdBase {

    /** 广告被点击 */
    public abstract void onClick(AdInfo adInfo, ActivityHost activityHost);

    /** 广告被关闭 */
    public abstract void onDismiss(AdInfo adInfo);

    /** 离开广告 */
    public abstract void onLeave(AdInfo adInfo);
}
