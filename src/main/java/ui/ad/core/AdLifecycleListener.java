package ui.ad.core;

import ads.manager.core.AdInfo;

/**
 * 广告生命周期监听。
 */
public abstract class AdLifecycleListener extends AdBase {

    /** 广告加载 */
    public abstract void onLoad(AdInfo adInfo);

    /** 广告开始展示 */
    public abstract void onStart(AdInfo adInfo);

    /** 广告暂停展示 */
    public abstract void onPause(AdInfo adInfo);

    /** 广告恢复展示 */
    public abstract void onResume(AdInfo adInfo);

    /** 广告播放完成 */
    public abstract void onComplete(AdInfo adInfo);

    /** 广告关闭 */
    public abstract void onClose(AdInfo adInfo);
}
