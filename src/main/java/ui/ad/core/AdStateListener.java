package ui.ad.core;

import ads.manager.core.AdInfo;

/**
 * 广告展示状态监听。
 */
public abstract class AdStateListener extends AdBase {

    /** 广告已展示 */
    public abstract void onAdShown(AdInfo adInfo);

    /** 广告被隐藏 */
    public abstract void onAdHidden(AdInfo adInfo);

    /** 广告被关闭 */
    public abstract void onAdDismissed(AdInfo adInfo);

}
