package ui.ad.core;

import ads.manager.core.ConfigStore;

/**
 * 广告事件跟踪器。
 */
public abstract class AdTracker {

    /**
     * 事件回调接口
     */
    public interface Callback {

    }

    /** 是否启用 */
    public boolean enabled;

    /** 分发事件 */
    public abstract void dispatch(ConfigStore configStore, Callback callback);

}
