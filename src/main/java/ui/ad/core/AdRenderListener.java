package ui.ad.core;

import ads.manager.core.AdInfo;

/**
 * 广告渲染监听。
 */
public abstract class AdRenderListener extends AdBase {

    /** 广告渲染开始 */
    public abstract void onRenderStart(AdInfo adInfo);

    /** 广告渲染成功 */
    public abstract void onRenderEnd(AdInfo adInfo);

    /** 广告渲染失败 */
    public abstract void onRenderFailed(AdInfo adInfo);

    /** 广告渲染准备 */
    public abstract void onRenderReady(AdInfo adInfo);

    /** 广告渲染取消 */
    public abstract void onRenderCancel(AdInfo adInfo);
}
