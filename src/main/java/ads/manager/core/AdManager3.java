package ads.manager.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import app.sdk.ad.manager.AdEventContent;
import app.sdk.ad.manager.AdEventType;
import ui.ad.view.NativeAdData2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 游戏广告入口: the game's ad calls by placement, lifecycle forwarding to AdManager2, and the ad-state listeners.
 */
public class AdManager3 implements AdInfo.Observer {

    public interface AdEventListener {
        void onAdClosed(AdInfo adInfo);

        void onAdStarted(AdInfo adInfo);

        void onAdStateChanged(AdInfo adInfo, int state);

        void onAdEvent(AdInfo adInfo, AdEventType eventType, AdEventContent eventContent);
    }

    public interface AdCallback {
        void onAdLoaded();

        void onAdProgress(int progress);

        void onAdCompleted();

        void onAdShow();
    }

    private static AdManager3 manager;

    private final List<AdEventListener> eventListeners = new CopyOnWriteArrayList<AdEventListener>();
    private final List<AdCallback> callbacks = new CopyOnWriteArrayList<AdCallback>();
    private WeakReference<Activity> currentActivity;

    public static synchronized AdManager3 getManager() {
        if (manager == null) {
            manager = new AdManager3();
            AdInfo.observer = manager;
        }
        return manager;
    }

    public void init() {
        AdManager2.getInstance();
    }

    public void applicationAttachBaseContext(Application app, Context base) {
        AdManager2.getInstance().applicationAttachBaseContext(app, base);
    }

    public void applicationOnCreate(Application app) {
        AdManager2.getInstance().applicationOnCreate(app);
    }

    public void activityOnCreate(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
        AdManager2.getInstance().activityOnCreate(activity);
    }

    public void activityOnResume(Activity activity) {
        currentActivity = new WeakReference<Activity>(activity);
        AdManager2.getInstance().activityOnResume(activity);
    }

    public void activityOnPause(Activity activity) {
        AdManager2.getInstance().activityOnPause(activity);
    }

    public void dispatchActivityDestroy(Activity activity) {
        if (findCurrentActivity() == activity) {
            currentActivity = null;
        }
        AdManager2.getInstance().activityOnDestroy(activity);
    }

    public Activity findCurrentActivity() {
        return currentActivity != null ? currentActivity.get() : null;
    }

    // the game closed the request: its native view goes too
    public void onRequestClosed(AdInfo request) {
        NativeAdProxy.getInstance().closeNativeAdById(request.getLocalId());
    }

    // requests the game registered under this placement
    private List<AdInfo> findRequests(String placement) {
        List<AdInfo> result = new ArrayList<AdInfo>();
        for (AdInfo request : AdManager2.getInstance().adRequests.values()) {
            if (TextUtils.equals(placement, request.getLabel())) {
                result.add(request);
            }
        }
        return result;
    }

    private AdInfo findReady(String placement) {
        for (AdInfo request : findRequests(placement)) {
            if (request.getStatus() == AdInfo.STATUS_LOADED) {
                return request;
            }
        }
        return null;
    }

    public boolean canHandleUrl(String placement) {
        return findReady(placement) != null;
    }

    public boolean showAdWithDefaults(String placement) {
        AdInfo request = findReady(placement);
        if (request == null) {
            return false;
        }
        AdManager2 adManager = AdManager2.getInstance();
        return adManager.openRequest(request, adManager.createCallback(request));
    }

    public boolean tryShowAd(String placement, int isLarge, int x, int y) {
        AdInfo request = findReady(placement);
        if (request == null) {
            return false;
        }
        request.putExtra("large", "" + isLarge);
        request.putExtra("x", "" + x);
        request.putExtra("y", "" + y);
        return showAdWithDefaults(placement);
    }

    public boolean showAdIfReady(String placement, int x, int y, int width, int height) {
        AdInfo request = findReady(placement);
        if (request == null) {
            return false;
        }
        request.putExtra("x", "" + x);
        request.putExtra("y", "" + y);
        request.putExtra("width", "" + width);
        request.putExtra("height", "" + height);
        return showAdWithDefaults(placement);
    }

    public boolean showAd(NativeAdData2 data, String msgType) {
        if (data == null || data.getController() == null) {
            return false;
        }
        AdManager2 adManager = AdManager2.getInstance();
        return adManager.showNativeAd(data, adManager.createCallback(data.getController()));
    }

    public boolean closeNativeAd(AdInfo adInfo) {
        return adInfo != null && NativeAdProxy.getInstance().closeAd(adInfo);
    }

    // the game hides the ads of a placement
    public void recordBlock(String placement) {
        for (AdInfo request : findRequests(placement)) {
            if (request.getStatus() == AdInfo.STATUS_OPENED || request.getStatus() == AdInfo.STATUS_SHOWING) {
                request.markClosed();
                onRequestClosed(request);
            }
        }
    }

    public void checkSessionTimeout() {
        AdManager2.getInstance().releaseStaleRequests();
    }

    // ---- listeners

    public void registerEventListener(AdEventListener listener) {
        if (listener != null && !eventListeners.contains(listener)) {
            eventListeners.add(listener);
        }
    }

    public void registerCallback(AdCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    @Override
    public void dispatchStateChanged(AdInfo adInfo, int state) {
        for (AdEventListener listener : eventListeners) {
            listener.onAdStateChanged(adInfo, state);
        }
        if (state == AdInfo.STATUS_LOADED) {
            for (AdCallback callback : callbacks) {
                callback.onAdLoaded();
            }
        }
    }

    @Override
    public void dispatchStarted(AdInfo adInfo) {
        for (AdEventListener listener : eventListeners) {
            listener.onAdStarted(adInfo);
        }
        for (AdCallback callback : callbacks) {
            callback.onAdShow();
        }
    }

    @Override
    public void dispatchClosed(AdInfo adInfo) {
        for (AdEventListener listener : eventListeners) {
            listener.onAdClosed(adInfo);
            listener.onAdEvent(adInfo, AdEventType.CLOSE, new AdEventContent(""));
        }
    }

    @Override
    public void dispatchEvent(AdInfo adInfo, AdEventType type, AdEventContent content) {
        for (AdEventListener listener : eventListeners) {
            listener.onAdEvent(adInfo, type, content);
        }
    }

    @Override
    public void dispatchCompleted() {
        for (AdCallback callback : callbacks) {
            callback.onAdCompleted();
        }
    }
}
