package ads.manager.core;

import android.text.TextUtils;

import app.asset.store.LogUtil;
import app.config.loader.SdkConfig;
import app.sdk.ad.manager.AdEventContent;
import app.sdk.ad.manager.AdEventType;
import ui.ad.view.NativeAdData2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 广告请求: one ad request of the game, kept by AdManager2 and handed to the ad sources, agents and views.
 */
public class AdInfo {

    public static final int STATUS_RELEASED = -1;
    public static final int STATUS_NONE = 0;
    public static final int LOADING = 1;
    public static final int STATUS_LOADED = 2;
    public static final int STATUS_SHOWING = 3;
    public static final int STATUS_OPENED = 4;
    public static final int STATUS_CLOSED = 5;
    public static final int STATUS_EXPIRED = 6;
    public static final int STATUS_FAILED = 7;

    // keys of the request json
    public static final String KEY_ID = "id";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_FORMAT = "format";
    public static final String KEY_TYPE = "type";
    public static final String KEY_AD_TYPE = "adType";
    public static final String KEY_STYLE = "style";
    public static final String KEY_OPEN_TYPE = "openType";
    public static final String KEY_TEMPLATE = "templateType";
    public static final String KEY_LAYOUT = "layoutType";
    public static final String KEY_POSITION = "position";
    public static final String KEY_LABEL = "label";
    public static final String KEY_TIMEOUT = "timeout";
    public static final String KEY_UNIT = "unitId";
    public static final String KEY_AD_ID = "adId";
    public static final String KEY_APP_ID = "appId";
    public static final String KEY_PLATFORM = "platform";
    public static final String KEY_FORCE = "force";
    public static final String KEY_FORMAT_OVERRIDE = "formatOverride";

    public enum EventType {
        errorEvent, loadStartTime, adListener, showEvent, closeEvent, ERROR, FIRST, SECOND, THIRD
    }

    // receives the state changes and events of every request (AdManager3)
    public interface Observer {
        void dispatchStateChanged(AdInfo adInfo, int state);

        void dispatchStarted(AdInfo adInfo);

        void dispatchClosed(AdInfo adInfo);

        void dispatchEvent(AdInfo adInfo, AdEventType type, AdEventContent content);

        void dispatchCompleted();
    }

    public static Observer observer;

    public interface CacheListener {
        void onCacheFailed(String type, String id);

        void onCached(NativeAdData2 data);
    }

    private final HashMap<String, String> params = new HashMap<String, String>();
    private final HashMap<String, String> extras = new HashMap<String, String>();
    private final HashMap<String, String> reportParams = new HashMap<String, String>();
    private final List<String[]> events = new ArrayList<String[]>();
    private final List<AdInfo> embedded = new ArrayList<AdInfo>();
    private int status = STATUS_NONE;
    private String failMessage = "";
    private CacheListener cacheListener;

    public AdInfo() {
    }

    public AdInfo(Map<String, String> map) {
        this();
        if (map != null) {
            params.putAll(map);
        }
    }

    public boolean parse(String json) {
        params.putAll(SdkConfig.parseJsonMap(json));
        return params.containsKey(KEY_ID);
    }

    public void updateFrom(Map<String, String> map) {
        if (map != null) {
            params.putAll(map);
        }
    }

    public void merge(AdInfo other) {
        if (other != null && other != this) {
            params.putAll(other.params);
            extras.putAll(other.extras);
            reportParams.putAll(other.reportParams);
        }
    }

    public void attachRequest(AdInfo request) {
        merge(request);
        if (request != null && request != this && !embedded.contains(request)) {
            embedded.add(request);
        }
    }

    public void removeEmbeddedAd(AdInfo info) {
        embedded.remove(info);
    }

    public String describe() {
        return "AdInfo" + params;
    }

    @Override
    public String toString() {
        return describe();
    }

    // ---- values of the request

    public String getParam(String key) {
        String value = params.get(key);
        return value != null ? value : "";
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public void putAdParam(String key, String value) {
        reportParams.put(key, value);
    }

    public void recordValue(String key, String value) {
        reportParams.put(key, value);
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public String getExtraValue(String key) {
        String value = extras.get(key);
        return value != null ? value : getParam(key);
    }

    public String getConfigValue(String key) {
        return getParam(key);
    }

    public String getEventData(String key) {
        return getParam(key);
    }

    public String getEventKey(String key) {
        return getParam(key);
    }

    public int getIntValue(String key) {
        return toInt(getParam(key), 0);
    }

    public HashMap<String, String> getExtras() {
        return extras;
    }

    public String getExtra() {
        return extras.toString();
    }

    public HashMap<String, String> getReportParams() {
        return reportParams;
    }

    public String decodeText(String text) {
        return text;
    }

    private static int toInt(String value, int def) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return def;
        }
    }

    public int getId() {
        return toInt(getParam(KEY_ID), -1);
    }

    // native data and views are kept under this id
    public int getLocalId() {
        return getId();
    }

    public int getCallbackId() {
        return getId();
    }

    public int getKey() {
        return getId();
    }

    public String getRequestId() {
        return getParam(KEY_ID);
    }

    public int getRequestIndex() {
        return getPosition();
    }

    public String getAdUid() {
        return getParam(KEY_ID);
    }

    public String getAdId() {
        return getParam(KEY_AD_ID);
    }

    public String getSource() {
        return getParam(KEY_SOURCE);
    }

    public String getAdPlatform() {
        return getSource();
    }

    public String getPlatform() {
        return getParam(KEY_PLATFORM);
    }

    public int getPlatformVersion() {
        return toInt(getParam("platformVersion"), 0);
    }

    public String getBrand() {
        return android.os.Build.BRAND != null ? android.os.Build.BRAND : "";
    }

    public String getModelName() {
        return android.os.Build.MODEL != null ? android.os.Build.MODEL : "";
    }

    public String getDeviceType() {
        return getParam("deviceType");
    }

    public String getFormat() {
        return getParam(KEY_FORMAT);
    }

    public boolean hasFormatOverride() {
        return !TextUtils.isEmpty(params.get(KEY_FORMAT_OVERRIDE));
    }

    public String getType() {
        return getParam(KEY_TYPE);
    }

    public String getAdType() {
        return getParam(KEY_AD_TYPE);
    }

    public String getStyle() {
        return getParam(KEY_STYLE);
    }

    public int getLayoutStyle() {
        return toInt(getParam("layoutStyle"), 0);
    }

    public String getOpenType() {
        return getParam(KEY_OPEN_TYPE);
    }

    public int getTemplateType() {
        return toInt(getParam(KEY_TEMPLATE), 0);
    }

    public int getTemplateId() {
        return getTemplateType();
    }

    public String getTemplateName() {
        return getParam(KEY_TEMPLATE);
    }

    public int getLayoutType() {
        return toInt(getParam(KEY_LAYOUT), 0);
    }

    public int getPosition() {
        return toInt(getParam(KEY_POSITION), 0);
    }

    public String getAdPosition() {
        return getParam(KEY_POSITION);
    }

    public String getLabel() {
        return getParam(KEY_LABEL);
    }

    public String getAdLabel() {
        return getLabel();
    }

    public String getAdName() {
        return getLabel();
    }

    public String getAdTag() {
        return getLabel() + "#" + getId();
    }

    public String getRequestTag() {
        return getAdTag();
    }

    // the game's placement (scene) name
    public String getSlotId() {
        return getLabel();
    }

    public String getPlacement() {
        return getLabel();
    }

    public String getTitle() {
        return getLabel();
    }

    public int getTimeout() {
        return toInt(getParam(KEY_TIMEOUT), 0);
    }

    // the ad network's unit id
    public String getAdUnitId() {
        return getParam(KEY_UNIT);
    }

    public String getPlacementId() {
        return getAdUnitId();
    }

    public String getUnitId() {
        return getAdUnitId();
    }

    public String getAdCodeId() {
        return getAdUnitId();
    }

    public String getAppId() {
        return getParam(KEY_APP_ID);
    }

    public String getAdAppId() {
        return getAppId();
    }

    public boolean isForced() {
        return "1".equals(params.get(KEY_FORCE)) || "true".equals(params.get(KEY_FORCE));
    }

    public boolean isFallbackAd() {
        return false;
    }

    public String getFailMessage() {
        return failMessage;
    }

    public boolean isSuccess() {
        return status != STATUS_FAILED;
    }

    // ---- state

    public int getStatus() {
        return status;
    }

    public int getState() {
        return status;
    }

    public int getStateCode() {
        return status;
    }

    public boolean isEnabled() {
        return status != STATUS_RELEASED && status != STATUS_CLOSED && status != STATUS_EXPIRED;
    }

    private void setStatus(int newStatus) {
        if (status == newStatus || status == STATUS_RELEASED) {
            return;
        }
        status = newStatus;
        postStateChanged(this, newStatus);
    }

    public void setCacheListener(CacheListener listener) {
        this.cacheListener = listener;
    }

    public void onLoadStart() {
        setStatus(LOADING);
    }

    // the ad SDK answered the load; the request stays loading until the caller hands the ad on
    public void markLoaded() {
        LogUtil.debugTagged("AdInfo", getAdTag() + " load answered");
    }

    public void notifyLoaded() {
        setStatus(STATUS_LOADED);
    }

    public void onLoaded() {
        markLoaded();
    }

    public void notifyReady() {
        notifyLoaded();
    }

    // a native ad was loaded for this request
    public void onCached(NativeAdData2 data) {
        if (cacheListener != null) {
            cacheListener.onCached(data);
        }
        notifyLoaded();
    }

    public void onShowStart() {
        setStatus(STATUS_SHOWING);
    }

    public void markShowing() {
        onShowStart();
    }

    public void onViewBound() {
        markShown();
    }

    public void onOpen() {
        markShown();
    }

    public void markShown() {
        if (status != STATUS_OPENED) {
            setStatus(STATUS_OPENED);
            postStarted(this);
        }
    }

    public void notifyShown() {
        markShown();
    }

    public void onShown() {
        markShown();
    }

    public void notifyImpression() {
        markShown();
    }

    public void notifyClicked() {
        postEvent(this, AdEventType.CLICK, new AdEventContent(getParam("url")));
    }

    public void onClicked() {
        notifyClicked();
    }

    public void onRewarded() {
        postEvent(this, AdEventType.REWARD, new AdEventContent(""));
    }

    public void notifyCompleted() {
        postCompleted();
    }

    public void markClosed() {
        if (status == STATUS_CLOSED || status == STATUS_RELEASED) {
            return;
        }
        setStatus(STATUS_CLOSED);
        postClosed(this);
    }

    public void onClosed() {
        markClosed();
    }

    public void notifyClosed() {
        markClosed();
    }

    public void notifyDismissed() {
        markClosed();
    }

    public void close() {
        markClosed();
    }

    public void dismiss() {
        markClosed();
    }

    public void cancel() {
        markClosed();
    }

    public void reset() {
        if (status != STATUS_RELEASED) {
            status = STATUS_NONE;
            failMessage = "";
        }
    }

    // ---- failures

    private void fail(String code, String message) {
        failMessage = (TextUtils.isEmpty(code) ? "" : code + ":") + (message != null ? message : "");
        LogUtil.debugTagged("AdInfo", getAdTag() + " " + failMessage);
        // a closed request stays closed
        if (status != STATUS_CLOSED && status != STATUS_EXPIRED) {
            setStatus(STATUS_FAILED);
        }
    }

    public void onLoadFailed(String code, String message) {
        fail(code, message);
    }

    public void onShowFailed(String code, String message) {
        fail(code, message);
    }

    public void onFailed(int code) {
        fail("" + code, "");
    }

    public void reportError(String code, String message) {
        fail(code, message);
    }

    public void reportError(String event, String code, String errorCode, String message) {
        fail(code + errorCode, message);
    }

    public void notifyError(String code, String message) {
        fail(code, message);
    }

    public void logError(String code, String message) {
        fail(code, message);
    }

    public void notifyLoadFailed(String event, String code, String errorCode, String message) {
        fail(code + errorCode, message);
    }

    public void notifyShowFailed(String event, String code, String errorCode, String message) {
        fail(code + errorCode, message);
    }

    public void reportFailure(String event, String code, String errorCode, String message) {
        fail(code + errorCode, message);
    }

    public void reportLoadFailure(String event, String code, String errorCode, String message) {
        fail(code + errorCode, message);
    }

    // ---- tracking events

    public void reportEvent(String category, String action, String label, String value) {
        addEvent(category, action);
        flushEvents();
    }

    public void reportAdEvent(String category, String action, String label, String value) {
        reportEvent(category, action, label, value);
    }

    public void addEvent(String name, String value) {
        events.add(new String[]{name, value});
    }

    public int getEventState() {
        return events.isEmpty() ? -1 : events.size();
    }

    public void flushEvents() {
        List<String[]> pending = new ArrayList<String[]>(events);
        events.clear();
        for (String[] event : pending) {
            postEvent(this, AdEventType.TRACK, new AdEventContent(event[0], event[1]));
        }
    }

    public void resetEvents() {
        events.clear();
    }

    public static void reportEvent(String name, EventType type, String value) {
        postEvent(null, AdEventType.TRACK, new AdEventContent(name, type.name() + ":" + value));
    }

    public static void report(String name, EventType type, String value) {
        reportEvent(name, type, value);
    }

    public static void sendEvent(String name, EventType type, Map<String, String> extras) {
        reportEvent(name, type, extras != null ? extras.toString() : "");
    }

    private static void postStateChanged(AdInfo adInfo, int state) {
        if (observer != null) {
            observer.dispatchStateChanged(adInfo, state);
        }
    }

    private static void postStarted(AdInfo adInfo) {
        if (observer != null) {
            observer.dispatchStarted(adInfo);
        }
    }

    private static void postClosed(AdInfo adInfo) {
        if (observer != null) {
            observer.dispatchClosed(adInfo);
        }
    }

    private static void postEvent(AdInfo adInfo, AdEventType type, AdEventContent content) {
        if (observer != null) {
            observer.dispatchEvent(adInfo, type, content);
        }
    }

    private static void postCompleted() {
        if (observer != null) {
            observer.dispatchCompleted();
        }
    }

    // ---- release

    public void beginRelease() {
        events.clear();
    }

    public void finishRelease() {
        embedded.clear();
    }

    public void release() {
        beginRelease();
        finishRelease();
        cacheListener = null;
        status = STATUS_RELEASED;
    }
}
