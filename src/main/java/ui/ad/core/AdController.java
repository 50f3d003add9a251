package ui.ad.core;

import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;

/**
 * 广告控制器基类。
 */
public abstract class AdController extends AdBase {

    /**
     * 广告事件跟踪器
     */
    public AdTracker tracker;

    /**
     * 绑定广告数据
     */
    public abstract void bindContainer(AdInfo root);

    /**
     * 派发事件
     */
    public abstract void dispatchEvent(AdInfo root, ActivityHost host);

    /**
     * 释放当前广告资源
     */
    public abstract void release();

    /**
     * 记录跟踪信息
     */
    public abstract void trackEvent(String sid, String eventType, String impressionId, String page);

}
