package app.sdk.ad.manager;

/**
 * 广告事件类型
 */
public enum AdEventType {
    CLICK, CLOSE, REWARD, TRACK
}
