/*
 * Routes ad requests from string-based calls to a list of pluggable AdSource agents, and places ad
 * views into FrameLayout containers cached per activity. During application attach,
 * loadSourceConfig reads XML entries into the static pendingClasses list, and loadSourceClass
 * turns each entry into a registered AdSource; lifecycle callbacks are then passed on to every
 * registered source. Requests are parsed into AdInfo objects and kept in adRequests by integer id:
 * loadAd registers a request and starts loading it, openRequest and showNativeAd merge fresh data
 * into the stored request and hand it on, and closeRequest, finishRequest and releaseStaleRequests
 * drop requests. View and source work is mostly posted to the main thread through MainHandler.
 * hideLayouts, resetLayout and showLayouts share shownState, layoutMode, savedWidth and
 * bannerHeight to shrink and restore containers.
 */
package ads.manager.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ckdpwc.ejiuxf;
import com.qq.e.base.IInApp;

import ad.manager.SingletonRegistry;
import app.core.platform.common.sdk.AdSdkRegistry;
import ad.sdk.hooks.AttachHook;
import ads.manager.core.source.AdSource;
import app.asset.store.AssetLoader;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;
import app.boot.SdkManager;
import app.config.loader.SdkConfig;
import app.config.loader2.ReportBuilder;
import app.config.remote.AdConfig;
import app.settings.AppSettings;
import ui.ad.view.NativeAdData2;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Function: 主ad管理类。
 * 维护AD生命周期回调
 * <p/>
 */
public final class AdManager2 extends SingletonRegistry {

    /**
     * Outer key is the activity's hashCode as a string; inner key is a format or layout name.
     * Several inner names can point at the same FrameLayout. getOrCreateLayout fills this map and
     * activityOnDestroy drops an activity's entry.
     */
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> layoutCache;

    /**
     * Set by both application callbacks. loadSourceConfig passes it to AssetLoader, so it must be
     * assigned before that call, which applicationAttachBaseContext does.
     */
    public Application application = null;
    /**
     * Registered agents in load order. findSource returns the first agent whose name matches, so a
     * later agent with the same name is never chosen. Filled only by loadSourceClass.
     */
    public List<AdSource> sources;
    /*存储广告实际请求*/
    public ConcurrentHashMap<Integer, AdInfo> adRequests;

    /**
     * Static, so it is shared by every instance. Each loadSourceConfig call clears it and refills
     * it, skipping names already present.
     */
    public static final List<String> pendingClasses = new ArrayList<String>();
    /**
     * Starts at -1 and stays there until getOrCreateLayout first builds containers for an
     * activity. It then holds either 3/5 of the screen's longer side or MATCH_PARENT. It is used
     * as a container width and as the fallback width when resetLayout restores a container.
     */
    public int bannerHeight;
    public boolean enabled = true;
    /**
     * 1 means containers are shown and 0 means hidden. hideLayouts and resetLayout each return at
     * once when the state already matches their target, so repeated calls post no extra work.
     */
    public int shownState = 1;
    /**
     * Read by collapseLayout, hideLayouts, resetLayout and showLayouts to choose between shrinking
     * a container to 1x1 and changing its visibility. Nothing in this class assigns it after this
     * initial 0.
     */
    public int layoutMode = 0;
    /**
     * -3 means no width is saved. hideLayouts saves a container's width only while the sentinel is
     * present, and resetLayout writes -3 back after restoring. A second hide therefore cannot
     * overwrite the real width with the shrunken value of 1.
     */
    public int savedWidth = -3;


    public AdManager2() {

        new Handler(Looper.getMainLooper());
        layoutCache = new ConcurrentHashMap<String, HashMap<String, FrameLayout>>();


        sources = new ArrayList<AdSource>();
        adRequests = new ConcurrentHashMap<Integer, AdInfo>();
        bannerHeight = -1;
    }

    /**
     * The instance is kept by SingletonRegistry under this class, so every caller shares the same
     * request map, source list and layout cache.
     */
    public static AdManager2 getInstance() {
        return (AdManager2) SingletonRegistry.getInstance(AdManager2.class);
    }

    public static int getLayoutMode(AdManager2 manager) {
        return manager.layoutMode;
    }

    public static int getBannerHeight(AdManager2 manager) {
        return manager.bannerHeight;
    }

    /**
     * Returns the value it stores, so it can be used inside an expression.
     */
    public static int setSavedWidth(AdManager2 manager, int width) {
        manager.savedWidth = width;
        return width;
    }

    public static int getSavedWidth(AdManager2 manager) {
        return manager.savedWidth;
    }


    /**
     * findRequest runs with update enabled, so a response map with more than five entries also
     * refreshes the stored AdInfo. A response whose id is unknown is dropped silently. The lock
     * covers only the posting; onAdLoaded itself runs later on the main thread.
     */
    public void handleAdResponse(final String response) {
        HashMap<String, String> map = SdkConfig.parseJsonMap(response);
        final AdInfo request = findRequest(map);

        if (request != null) {
            synchronized (this) {

                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        //返回的信息请求处理
                        onAdLoaded(request);

                    }
                });
            }

        }
    }


    /**
     * A null layout makes the whole call a no-op, so views passed on from getLayout or
     * prepareLayout are silently dropped when those return null. Existing children are cleared for
     * every format except two constants, which lets those two formats stack views. A view that
     * already has a parent is detached first, because addView throws for a view with a parent.
     */
    public final void attachView(View view, String format, ViewGroup layout) {
        if (null != layout) {
            if (!HexDecryptUtils.decrypt(new byte[]{}, 82).equals(format) && !HexDecryptUtils.decrypt(new byte[]{}, 189).equals(format))
            {
                layout.removeAllViews();
            }
            if (HexDecryptUtils.decrypt(new byte[]{}, 171).equals(format) || HexDecryptUtils.decrypt(new byte[]{}, 206).equals(format)) {
                try {
                    // The cast throws ClassCastException when the view holds another LayoutParams
                    // type. The exception is caught and logged, and the view is still added below
                    // with its old params.
                    FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                    if (null == mLayoutParams) {
                        // Used only when the view has no params: full width, content height,
                        // centred in the container.
                        mLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        mLayoutParams.gravity = Gravity.CENTER;

                    }
                    view.setLayoutParams(mLayoutParams);
                } catch (Exception e) {
                    LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 51), e.getMessage());
                }
            } else if (HexDecryptUtils.decrypt(new byte[]{}, 251).equals(format) || Base64DecryptUtils.decrypt(new byte[]{}, 60).equals(format)) {
                // The listener does nothing, but setting it makes the view clickable. Taps on the
                // view are therefore consumed and do not reach the views behind it.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

            // a view that already has a parent is taken out of it first
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            layout.addView(view);
        }
    }


    public int getShownState() {
        return this.shownState;
    }


    /**
     * Only requests whose type equals one of two constants qualify. For those, runInitMethod runs
     * on the main thread 2000 ms later. A null request is ignored; a request with a null type
     * would throw here.
     */
    public final void scheduleDelayedLoad(final AdInfo request) {
        if (request != null && (request.getType().equals(HexDecryptUtils.decrypt(new byte[]{}, 5)) || request.getType().equals(HexDecryptUtils.decrypt(new byte[]{}, 208)))) {
            MainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runInitMethod();
                }
            }, 2000L);
        }

    }

    /**
     * Acts only when the format or the type matches one of four constants. It then moves the
     * container returned by getLayout to the top or bottom. When getLayout returns null (no
     * activity, or an IInApp check failed), the null dereference is caught and logged.
     */
    public final void applyLayoutGravity(final AdInfo request) {
        final String mFormat = request.getFormat();
        final String mType = request.getType();
        String logStr = Base64DecryptUtils.decrypt(new byte[]{}, 85) + mFormat + Base64DecryptUtils.decrypt(new byte[]{}, 69) + mType + HexDecryptUtils.decrypt(new byte[]{}, 62) + request.getPosition();
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 181), logStr);
        if (TextUtils.equals(mFormat, Base64DecryptUtils.decrypt(new byte[]{}, 101)) || TextUtils.equals(mFormat, HexDecryptUtils.decrypt(new byte[]{}, 39))
                || TextUtils.equals(mType, HexDecryptUtils.decrypt(new byte[]{}, 91)) || TextUtils.equals(mType, Base64DecryptUtils.decrypt(new byte[]{}, 40))) {
            try {
                int align = request.getPosition();
                FrameLayout fmLayout = getLayout(Base64DecryptUtils.decrypt(new byte[]{}, 242));
                FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) fmLayout.getLayoutParams();
                // Positions below 100 mean bottom. Positions of 100 or more mean top, with the
                // remainder stored as a string extra. For example, 40 gives bottom-centre; 130
                // gives top-centre and stores "30".
                if (align < 100) {
                    mLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                } else {
                    int h = align - 100;
                    request.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 236), "" + h);
                    mLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                }
                fmLayout.setLayoutParams(mLayoutParams);
            } catch (Exception e) {
                LogUtil.debugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 243), HexDecryptUtils.decrypt(new byte[]{}, 164), e);
            }
        }
    }

    /**
     * The order of the list decides the order of sources, and so which agent findSource returns
     * when names repeat.
     */
    public final void loadPendingClasses() {
        for (String str : pendingClasses) {
            loadSourceClass(str);
        }
    }

    public void activityOnCreate(Activity activity) {

    }


    /**
     * onDestroy goes to every source, not only to sources tied to this activity. Only the cache
     * entry is removed afterwards; the containers stay in the activity's view tree. A later
     * activity with the same hashCode gets new containers.
     */
    public void activityOnDestroy(Activity activity) {

        for (AdSource baseAdAgent : sources) {
            if (null != baseAdAgent) {
                baseAdAgent.onDestroy();
            }
        }
        String key = "" + activity.hashCode();
        if (layoutCache.containsKey(key)) {
            layoutCache.remove(key);
        }
    }

    /**
     * Forwarded to every source regardless of which activity paused.
     */
    public void activityOnPause(Activity activity) {
        for (AdSource baseAdAgent : sources) {
            if (null != baseAdAgent) {
                baseAdAgent.onPause();
            }
        }
    }

    public void activityOnResume(Activity activity) {
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 216));
        for (AdSource baseAdAgent : sources) {
            if (null != baseAdAgent) {
                baseAdAgent.onResume();
            }
        }
        return;
    }


    /**
     * The order matters. application must be set before loadSourceConfig reads assets, and classes
     * must be loaded before sources can receive this callback. The attach hook and SdkConfig.init
     * run only after every source has been attached.
     */
    public void applicationAttachBaseContext(Application app, Context ctx) {
        this.application = app;

        loadSourceConfig();
        loadPendingClasses();
        // Sources whose init returned false were never added, so only accepted agents get this
        // call.
        if (sources.size() > 0) {
            for (int i = 0; i < sources.size(); i++) {
                AdSource baseAdAgent = sources.get(i);
                baseAdAgent.applicationAttachBaseContext(app, ctx);

            }
        }

        AttachHook runnable = AdSdkRegistry.attachHook;
        if (null != runnable) {
            runnable.onAttach();
        }
        SdkConfig.init();
    }

    /**
     * Unlike the attach step, this loads no classes, so it reaches only sources registered
     * earlier.
     */
    public void applicationOnCreate(Application app) {
        this.application = app;
        if (sources.size() > 0) {
            for (int i = 0; i < sources.size(); i++) {
                AdSource baseAdAgent = sources.get(i);
                baseAdAgent.applicationOnCreate(app);
            }
        }

    }

    public Application getApplication() {
        return application;
    }

    /**
     * Reads the configured XML entries and collects the ad source class names they declare.
     */
    public void loadSourceConfig() {
        // Clearing first makes each call rebuild the list instead of adding to it.
        // Already-registered sources are not affected.
        pendingClasses.clear();
        try {
            // The asset file name comes from a settings key, and each loaded entry is one whole
            // XML document.
            String fileName = AppSettings.getShared().getValue(
                    Base64DecryptUtils.decrypt(new byte[]{}, 151));
            List<String> setting = AssetLoader.loadEntries(application, fileName);

            String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 182);
            // Any exception anywhere in this try, including one parse failure, ends the loop.
            // Names collected before the failure stay in pendingClasses.
            LogUtil.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 245) + setting.size());
            for (int i = 0; i < setting.size(); i++) {
                String xml = setting.get(i);
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try {
                    // Documents that declare a DOCTYPE make the parse fail. Parsers that lack this
                    // feature throw here, and the catch lets parsing continue without it.
                    factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException ignored) {
                    // not every parser supports this feature
                }
                factory.setExpandEntityReferences(false);
                DocumentBuilder dbuilder = factory.newDocumentBuilder();
                // getBytes uses the platform default charset, so the XML bytes follow that
                // encoding rather than any declared one.
                InputStream inputStream = new ByteArrayInputStream(xml.getBytes());
                Document document = dbuilder.parse(inputStream);
                Element root = document.getDocumentElement();
                if (root != null) {
                    // Only the first matching element in each document is used, and its text
                    // content is taken as a fully qualified class name.
                    Element element = (Element) root.getElementsByTagName(HexDecryptUtils.decrypt(new byte[]{}, 9)).item(0);
                    if (null != element && !pendingClasses.contains(element.getTextContent())) {
                        pendingClasses.add(element.getTextContent());
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shortcut for fetchAd with all numeric arguments set to zero.
     */
    public NativeAdData2 requestAd(String scenarios) {
        return fetchAd(scenarios, 0, 0, 0, 0);
    }

    /**
     * The native data's controller carries the AdInfo; its id selects the stored request, and the
     * stored request absorbs the controller's fields. If no stored request exists, requestClient
     * is null and the merge throws, which is caught, so false is returned. Any other exception
     * also yields false.
     */
    public boolean showNativeAd(NativeAdData2 request, ActivityHost callback) {
        if (null != request && null != request.getController()) {
            try {
                AdInfo oldReq = request.getController();
                AdInfo requestClient = getRequestById(oldReq.getId());
                HashMap<String, String> newReport = oldReq.getReportParams();
                if (!oldReq.getType().equals(HexDecryptUtils.decrypt(new byte[]{}, 174))) {
                    ReportBuilder.buildQueryString(newReport);
                }
                requestClient.merge(oldReq);
                int mapSize = adRequests.size();
                // A sweep runs only when more than 30 requests are stored; at 30 or fewer, closed
                // and expired requests stay in the map.
                if (mapSize > 30) {
                    releaseStaleRequests();
                }
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 50), Base64DecryptUtils.decrypt(new byte[]{}, 189) + oldReq);
                scheduleDelayedLoad(oldReq);
                return NativeAdProxy.getInstance().openEmbeddedAd(request, callback);
            } catch (Exception e) {

            }

        }
        return false;
    }

    public void onStatus(String status, int pv_flag) {
    }

    /*
    根据adrequest 请求广告*/
    public void loadAd(final String info) {

        final AdInfo request = new AdInfo();

        if (request.parse(info)) {
            synchronized (this) {
                final int reqId = request.getId();
                adRequests.put(reqId, request);
                MainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        String source = request.getSource();

                        final AdSource baseAdAgent = findSource(source);

                        if (null != baseAdAgent) {
                            // For matching formats, the cache listener stores loaded native data
                            // in NativeAdProxy under the request id. This is where resolveNativeAd
                            // and findAd later read it from.
                            if (request.getFormat().equals(Base64DecryptUtils.decrypt(new byte[]{}, 203))
                                    || request.getFormat().equals(Base64DecryptUtils.decrypt(new byte[]{}, 31))
                                    || request.getFormat().contains(HexDecryptUtils.decrypt(new byte[]{}, 217))
                                    || request.getFormat().equals(Base64DecryptUtils.decrypt(new byte[]{}, 95))) {
                                request.setCacheListener(new AdInfo.CacheListener() {
                                    @Override
                                    public void onCacheFailed(String type, String id) {
                                        String msg = HexDecryptUtils.decrypt(new byte[]{}, 186) + request.getId();
                                        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 28), msg);

                                    }

                                    @Override
                                    public void onCached(NativeAdData2 data) {
                                        NativeAdProxy.getInstance().putNativeData(request.getId(), data);
                                        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 64) + request.getId();
                                        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 23), msg);

                                    }
                                });
                            }

                            // onLoadStart is called before loadAD, so a source that reports back
                            // synchronously finds the request already marked as started.
                            request.onLoadStart();
                            baseAdAgent.loadAD(request);
                            AdEventTracker.getInstance().trackEvent(request.getFormat());
                        } else {

                            // With no matching source the failure has an empty code and a message
                            // carrying the source name. The request stays in adRequests until a
                            // sweep or finishRequest removes it.
                            request.onLoadFailed("", HexDecryptUtils.decrypt(new byte[]{}, 135) + source);
                            String tag = Base64DecryptUtils.decrypt(new byte[]{}, 96);
                            String logStr = Base64DecryptUtils.decrypt(new byte[]{}, 228) + source;
                            LogUtil.debugTagged(tag, logStr);
                        }
                    }
                });
            }
        }
    }

    /**
     * Removes closed or expired requests, calling release on each before removing it through the
     * key-set iterator, which ConcurrentHashMap supports. The lock serializes this sweep with the
     * synchronized blocks in loadAd and the other callers.
     */
    public void releaseStaleRequests() {
        synchronized (this) {
            Iterator<Integer> iterator = adRequests.keySet().iterator();
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                AdInfo request = adRequests.get(key);
                if (null != request && (request.getStatus() == AdInfo.STATUS_CLOSED || request.getStatus() == AdInfo.STATUS_EXPIRED)) {
                    request.release();
                    iterator.remove();
                }
            }
        }
    }


    public void bindAndAttach(View view, String format, AdInfo request) {
        attachView(view, format, prepareLayout(format, request));
    }

    /**
     * The returned callback reports the current activity and decides where a rendered view goes.
     * For two styles, the view goes through prepareLayout, with a fixed constant format when
     * hasFormatOverride is true. For all other styles, it goes through getLayout, with a fixed
     * constant format for one style and the given format otherwise.
     */
    public ActivityHost createCallback(final AdInfo request) {
        return new NativeAdCallback() {

            @Override
            public Activity getActivity() {
                return getCurrentActivity();
            }

            @Override
            public void bindView(final View view, String format) {

                if (null != request) {
                    // onViewBound is recorded only for two formats and one type; other requests
                    // still get their view attached below.
                    if (request.getFormat().equals(HexDecryptUtils.decrypt(new byte[]{}, 233))
                            || request.getFormat().equals(HexDecryptUtils.decrypt(new byte[]{}, 31))
                            || request.getType().equals(HexDecryptUtils.decrypt(new byte[]{}, 201))) {
                        request.onViewBound();
                    }
                }

                if (!request.getStyle().equals(HexDecryptUtils.decrypt(new byte[]{}, 48)) &&

                        !request.getStyle().equals(HexDecryptUtils.decrypt(new byte[]{}, 73))) {

                    if (request.getStyle().equals(Base64DecryptUtils.decrypt(new byte[]{}, 212))) {
                        AdManager2.getInstance().attachToView(view, HexDecryptUtils.decrypt(new byte[]{}, 192));
                    } else {
                        AdManager2.getInstance().attachToView(view, format);
                    }

                } else {
                    if (request.hasFormatOverride()) {
                        AdManager2.getInstance().bindAndAttach(view, Base64DecryptUtils.decrypt(new byte[]{}, 4), request);
                    } else {
                        AdManager2.getInstance().bindAndAttach(view, format, request);
                    }
                }

            }
        };
    }

    /**
     * The stored request with the same id absorbs the new data. It is then closed either through
     * NativeAdProxy by id or through its source's closeAD. Unknown ids do nothing.
     */
    public void onAdLoaded(AdInfo newRequest) {
        String logStr = Base64DecryptUtils.decrypt(new byte[]{}, 234) + newRequest;
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 77), logStr);
        AdInfo oldRequest = getRequestById(newRequest.getId());

        if (null != oldRequest) {
            oldRequest.merge(newRequest);
            String source = oldRequest.getSource();
            AdSource baseAdAgent = findSource(source);
            String realLog = HexDecryptUtils.decrypt(new byte[]{}, 153) + source + Base64DecryptUtils.decrypt(new byte[]{}, 247) + newRequest.getStyle() + HexDecryptUtils.decrypt(new byte[]{}, 51) + newRequest.getFormat() + Base64DecryptUtils.decrypt(new byte[]{}, 146) + newRequest.getType();
            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 42), realLog);
            // The third condition calls resolveNativeAd, which also re-points the stored native
            // data's controller at newRequest as a side effect.
            if (oldRequest.getFormat().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 4)) ||
                    TextUtils.equals(oldRequest.getFormat(), Base64DecryptUtils.decrypt(new byte[]{}, 92)) ||
                    (TextUtils.equals(oldRequest.getFormat(), HexDecryptUtils.decrypt(new byte[]{}, 98)) && resolveNativeAd(newRequest) != null))
            {
                NativeAdProxy.getInstance().closeNativeAdById(oldRequest.getId());
            } else {

                // With no matching source, nothing is closed and only a log line records the
                // source name.
                if (null != baseAdAgent) {
                    baseAdAgent.closeAD(oldRequest);
                } else {
                    String logStr2 = HexDecryptUtils.decrypt(new byte[]{}, 144) + source;
                    LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 135), logStr2);
                }
            }
        }
    }


    public void dismissAd(String scenarios) {
        closeNativeAd(scenarios);
    }

    /**
     * getLayout returns null when there is no activity, and attachView then drops the view.
     */
    public void attachToView(View view, String format) {
        attachView(view, format, getLayout(format));
    }


    /**
     * Native data is found by request id, as stored by loadAd's cache listener. Its controller is
     * then pointed at newReq so later controller calls see the newest request. The method returns
     * null for a null request or when no data is stored.
     */
    public NativeAdData2 resolveNativeAd(AdInfo newReq) {
        if (null != newReq) {
            String msg = HexDecryptUtils.decrypt(new byte[]{}, 159) + newReq.getId() + Base64DecryptUtils.decrypt(new byte[]{}, 225) + newReq.getFormat();
            LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 64), msg);
            NativeAdProxy instance = NativeAdProxy.getInstance();
            NativeAdData2 data = (NativeAdData2) instance.getNativeData(newReq.getId());
            if (null != data) {
                data.getController().attachRequest(newReq);
            }
            return data;
        }
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 211), HexDecryptUtils.decrypt(new byte[]{}, 77));
        return null;
    }


    public boolean closeAd(AdInfo newReq) {
        return NativeAdProxy.getInstance().closeAd(newReq);
    }

    /**
     * Returns 0 for unknown ids and for negative ids, which getRequestById rejects.
     */
    public int getRequestState(int requestId) {
        AdInfo request = getRequestById(requestId);
        if (null != request) {
            return request.getStateCode();
        }
        return 0;
    }

    /**
     * Marking the request closed and notifying AdManager3 happen at once on the calling thread.
     * Cleanup is posted and runs only when a matching source exists: it removes native data for
     * two formats, clears the source's timeout entry and sweeps. Throwables there are logged and
     * swallowed. Without a source, the request stays in adRequests.
     */
    public void closeRequest(String adRequestData) {

        AdInfo request = findRequest(SdkConfig.parseJsonMap(adRequestData));
        if (null != request) {
            request.markClosed();
            AdManager3.getManager().onRequestClosed(request);
        }

        final AdSource source = null != request ? findSource(request.getSource()) : null;
        if (null != source) {
            MainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        String type = request.getFormat();
                        if (type.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 177)) ||
                                type.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 42))) {
                            NativeAdProxy.getInstance().removeNativeData(request.getId());
                        }
                        source.clearTimeOutAd(request);
                        AdManager2.this.releaseStaleRequests();
                    } catch (Throwable e) {
                        LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 169));
                    }
                }
            });
        }
    }


    /**
     * Unlike the sweep, this removes the request at once whatever its status. It then drops native
     * data for two formats and releases the request.
     */
    public void finishRequest(AdInfo request) {
        if (request != null) {
            int reqId = request.getId();
            if (adRequests.containsKey(reqId)) {
                adRequests.remove(reqId);
            }
            String type = request.getFormat();
            if (type.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 220)) || type.equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 182))) {
                NativeAdProxy.getInstance().removeNativeData(reqId);
            }
            request.release();
        }
    }


    /**
     * Restores containers after hideLayouts, and does nothing while shownState is already 1. If
     * the two named containers hold children, hideLayouts is called instead. Because shownState
     * was just set to 1, that call is not skipped.
     */
    public void resetLayout() {
        if (shownState == 1) {
            return;
        }
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 21), HexDecryptUtils.decrypt(new byte[]{}, 177));
        shownState = 1;
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout primaryLayout = getLayout(Base64DecryptUtils.decrypt(new byte[]{}, 64));
                FrameLayout secondaryLayout = getLayout(Base64DecryptUtils.decrypt(new byte[]{}, 32));
                String layoutLog = Base64DecryptUtils.decrypt(new byte[]{}, 160) + secondaryLayout + HexDecryptUtils.decrypt(new byte[]{}, 6) + (null != secondaryLayout ? secondaryLayout.getChildCount() : 0);
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 133), layoutLog);
                String Str = HexDecryptUtils.decrypt(new byte[]{}, 80) + primaryLayout + HexDecryptUtils.decrypt(new byte[]{}, 230) + (null != primaryLayout ? primaryLayout.getChildCount() : 0);
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 208), Str);
                if ((null != primaryLayout && primaryLayout.getChildCount() > 0)
                        || null != secondaryLayout && secondaryLayout.getChildCount() > 0) {
                    hideLayouts();
                } else {
                    FrameLayout mainLayout = getLayout(HexDecryptUtils.decrypt(new byte[]{}, 115));
                    if (null != mainLayout) {
                        // Mode 1 restores only the size. Mode 2 restores the size and falls
                        // through to make the container visible. Other modes only make it visible.
                        // For example, hiding a 720-wide container saves 720 and shrinks it to
                        // 1x1; this restores width 720 and puts -3 back. If nothing was saved, the
                        // width becomes bannerHeight.
                        switch (getLayoutMode(AdManager2.this)) {
                            case 1:
                                FrameLayout.LayoutParams mLayoutParams = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
                                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 179), Base64DecryptUtils.decrypt(new byte[]{}, 128) + getBannerHeight(AdManager2.this) + Base64DecryptUtils.decrypt(new byte[]{}, 55) + mLayoutParams.width + Base64DecryptUtils.decrypt(new byte[]{}, 64) + getSavedWidth(AdManager2.this));
                                mLayoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                                mLayoutParams.width = getSavedWidth(AdManager2.this) != -3 ? getSavedWidth(AdManager2.this) : getBannerHeight(AdManager2.this);
                                setSavedWidth(AdManager2.this, -3);
                                mainLayout.setLayoutParams(mLayoutParams);
                                break;
                            case 2:
                                FrameLayout.LayoutParams mLayoutParams2 = (FrameLayout.LayoutParams) mainLayout.getLayoutParams();
                                mLayoutParams2.height = FrameLayout.LayoutParams.WRAP_CONTENT;
                                mLayoutParams2.width = getSavedWidth(AdManager2.this) != -3 ? getSavedWidth(AdManager2.this) : getBannerHeight(AdManager2.this);
                                setSavedWidth(AdManager2.this, -3);
                                mainLayout.setLayoutParams(mLayoutParams2);
                            default:
                                mainLayout.setVisibility(View.VISIBLE);
                        }


                    }
                }
            }
        });
    }

    /**
     * The first step is a policy gate. When the policy is enabled, limits this style and the
     * request is not forced, the request fails, is cancelled and false is returned. Otherwise the
     * stored request with the same id must exist; it absorbs the incoming data and is shown either
     * through NativeAdProxy or through its source. An unknown id returns false.
     */
    public boolean openRequest(AdInfo request, ActivityHost callback) {

        if (AdSdkRegistry.policy != null && AdSdkRegistry.policy.isEnabled()
                && AdSdkRegistry.policy.isLimited(request.getStyle()) && !request.isForced()) {

            request.onShowFailed(Base64DecryptUtils.decrypt(new byte[]{}, 213), "");
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 85), Base64DecryptUtils.decrypt(new byte[]{}, 69));
            request.cancel();
            return false;
        }
        AdInfo oldRequest = getRequestById(request.getId());
        if (null != oldRequest) {
            HashMap<String, String> newReport = oldRequest.getReportParams();
            if (!request.getType().equals(HexDecryptUtils.decrypt(new byte[]{}, 246))) {
                ReportBuilder.buildQueryString(newReport);
            }
            oldRequest.merge(request);
            String source = oldRequest.getSource();

            int mapSize = adRequests.size();
            if (mapSize > 30) {
                releaseStaleRequests();
            }

            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 86) + oldRequest.describe());
            scheduleDelayedLoad(oldRequest);

            final AdSource baseAdAgent = findSource(source);
            final String format = oldRequest.getFormat();

            applyLayoutGravity(oldRequest);
            if (null != baseAdAgent) {
                oldRequest.onShowStart();
                // Two formats always go through NativeAdProxy. A third format does so only when
                // native data already exists for the incoming request's id.
                if (format.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 251)) || format.equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 4))) {
                    return NativeAdProxy.getInstance().dispatchNativeAd(oldRequest, callback);
                }
                NativeAdData2 creative = resolveNativeAd(request);
                if (null != creative && TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 22), oldRequest.getFormat())) {
                    return NativeAdProxy.getInstance().dispatchNativeAd(oldRequest, callback);
                }

                // true is returned right after posting, before the source has shown anything. The
                // result only means that the open was dispatched.
                oldRequest.onOpen();
                final AdInfo finalOldRequest = oldRequest;
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // When no callback is passed, the callback from createCallback is used
                        // instead, so views are still placed into this manager's containers.
                        if (null != callback) {
                            baseAdAgent.openAD(finalOldRequest, callback);
                        } else {
                            baseAdAgent.openAD(finalOldRequest, createCallback(finalOldRequest));
                        }
                    }
                });
                return true;

            } else {
                // When no source matches, the show fails and any native data cached under this id
                // is discarded.
                String errorMsg = Base64DecryptUtils.decrypt(new byte[]{}, 28) + source;
                oldRequest.onShowFailed("", errorMsg);
                String logStr = HexDecryptUtils.decrypt(new byte[]{}, 23) + source;
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 84), logStr);
                NativeAdProxy.getInstance().removeNativeData(oldRequest.getId());
                return false;
            }
        } else {
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 66));
            return false;
        }


    }

    /**
     * Uses update mode: maps with more than five entries also refresh the stored request.
     */
    public final AdInfo findRequest(HashMap<String, String> data) {
        return findRequest(data, true);
    }

    /**
     * Mode 1 shrinks the container to 1x1 without saving its width, unlike hideLayouts. All other
     * modes make it INVISIBLE, so it keeps its space. shownState is not changed.
     */
    public void collapseLayout() {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout layout = getLayout(HexDecryptUtils.decrypt(new byte[]{}, 245));
                String str = Base64DecryptUtils.decrypt(new byte[]{}, 97) + getLayoutMode(AdManager2.this);
                Log.i(HexDecryptUtils.decrypt(new byte[]{}, 225), str);
                if (null != layout) {
                    switch (getLayoutMode(AdManager2.this)) {
                        case 1:
                            ViewGroup.LayoutParams p = layout.getLayoutParams();
                            p.height = 1;
                            p.width = 1;
                            layout.setLayoutParams(p);
                            break;
                        default:
                        case 2:
                            layout.setVisibility(View.INVISIBLE);
                            break;
                    }

                }
            }
        });
    }

    /**
     * Looks up the request without copying fields from the map. closed selects onClosed; otherwise
     * onFailed receives failureCode.
     */
    public void updateRequest(String requestId, boolean closed, int failureCode) {
        final AdInfo requestResult = findRequest(SdkConfig.parseJsonMap(requestId), false);
        if (requestResult != null) {
            if (closed) {
                requestResult.onClosed();
            } else {
                requestResult.onFailed(failureCode);
            }
        }
    }

    /**
     * Returns null when SdkManager reports no current activity, when the style is neither of two
     * constants, or when the format is in an excluded pair. The AdManager3 fallback used by
     * getCurrentActivity and the IInApp check in getLayout are not applied here.
     */
    public FrameLayout prepareLayout(String format, AdInfo request) {
        Activity topActivity = SdkManager.getInstance3().getCurrentActivity();
        String str = HexDecryptUtils.decrypt(new byte[]{}, 114) + (null != topActivity ? topActivity.getLocalClassName() : null);
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 98), str);
        if (null == topActivity) {
            return null;
        }
        if (!request.getStyle().equals(HexDecryptUtils.decrypt(new byte[]{}, 166)) &&

                !request.getStyle().equals(HexDecryptUtils.decrypt(new byte[]{}, 239))) {
            return null;
        }
        if (format.equals(Base64DecryptUtils.decrypt(new byte[]{}, 67)) || format.equals(HexDecryptUtils.decrypt(new byte[]{}, 194))) {
            return null;
        }
        return getOrCreateLayout(topActivity, format);
    }

    public void closeNativeAd(String requestId) {
        NativeAdProxy.getInstance().closeNativeAd(requestId);


    }

    /**
     * The id comes from one key and is parsed with Integer.parseInt, so a non-numeric id throws
     * NumberFormatException to the caller. Fields are copied only when the map has more than five
     * entries. A map with just an id and a few fields is a pure lookup; a fuller map also
     * refreshes the stored request.
     */
    public final AdInfo findRequest(HashMap<String, String> data, boolean update) {
        if (data == null) return null;
        String requestId = data.get(HexDecryptUtils.decrypt(new byte[]{}, 124));
        if (requestId == null) return null;
        AdInfo o = adRequests.get(Integer.parseInt(requestId));
        if (update) {
            if (o != null && data.size() > 5) {//update
                o.updateFrom(data);
            }
        }
        return o;
    }

    /**
     * Only the first request in the list is opened. When more than one is given, the whole input
     * string is stored as an extra on that first request. If the first entry is unknown, nothing
     * is opened.
     */
    public void showAdForKey(String scenarios) {
        List<AdInfo> set = AdManager2.getInstance().parseRequests(scenarios);
        AdInfo request = null;
        if (set != null) {
            request = set.get(0);
            if (request != null && set.size() > 1) {
                request.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 162), scenarios);
            }
        }
        HashMap<String, String> data = SdkConfig.parseJsonMap(scenarios);
        if (request != null) {
            final AdInfo adRequest = request;
            // The whole input string is parsed again as one map and applied to the chosen request
            // before it is opened.
            adRequest.updateFrom(data);
            synchronized (this) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        openRequest(adRequest, createCallback(adRequest));
                    }
                });
            }
        }
    }

    /**
     * The policy is refreshed and the validator reset before the source is looked up, even when no
     * source matches. true means only that loadAdSource was posted.
     */
    public boolean handleConfigCallback(ConfigStore configStore) {
        if (null != AdSdkRegistry.policy) {
            AdSdkRegistry.policy.refresh();
        }
        if(null != AdSdkRegistry.validator) {
            AdSdkRegistry.validator.reset();
        }
        final AdSource baseAdAgent = this.findSource(configStore.getSecondaryValue());
        if (null != baseAdAgent) {
            MainHandler.post(new Runnable() {
                public void run() {
                    baseAdAgent.loadAdSource(configStore);
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Hides containers, and does nothing while shownState is already 0. Mode 1 shrinks the
     * container to 1x1. Mode 2 shrinks it and then falls through to GONE. Modes 0 and others set
     * GONE. For example, in mode 1 a container 720 wide saves 720, and only when savedWidth is
     * still -3.
     */
    public void hideLayouts() {
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 243), HexDecryptUtils.decrypt(new byte[]{}, 25));
        if (shownState == 0) {
            return;
        }

        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 209), Base64DecryptUtils.decrypt(new byte[]{}, 120));
        shownState = 0;
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout layout = getLayout(HexDecryptUtils.decrypt(new byte[]{}, 114));

                if (null != layout) {
                    switch (getLayoutMode(AdManager2.this)) {
                        case 1:
                            ViewGroup.LayoutParams p = layout.getLayoutParams();
                            if (getSavedWidth(AdManager2.this) == -3) {
                                setSavedWidth(AdManager2.this, p.width);
                            }
                            p.height = 1;
                            p.width = 1;
                            layout.setLayoutParams(p);
                            break;
                        case 2:
                            ViewGroup.LayoutParams mLayoutParams = layout.getLayoutParams();
                            if (getSavedWidth(AdManager2.this) == -3) {
                                setSavedWidth(AdManager2.this, mLayoutParams.width);
                            }
                            mLayoutParams.height = 1;
                            mLayoutParams.width = 1;
                            layout.setLayoutParams(mLayoutParams);
                        default:
                        case 0:
                            layout.setVisibility(View.GONE);
                            break;
                    }

                }
            }
        });

    }

    /**
     * A null name never matches because equalsIgnoreCase(null) is false. An agent whose getName
     * returns null would throw here.
     */
    public AdSource findSource(String source) {
        for (AdSource baseAdAgent : sources) {
            if (null != baseAdAgent && baseAdAgent.getName().equalsIgnoreCase(source)) {
                return baseAdAgent;
            }
        }
        return null;
    }

    /**
     * String.split treats the separator as a regular expression. Each piece is looked up with
     * findRequest in update mode, and unknown pieces add null entries. The list therefore has one
     * entry per piece and may contain nulls.
     */
    public List<AdInfo> parseRequests(String scenarios) {
        if (TextUtils.isEmpty(scenarios)) return null;
        String[] split = scenarios.split(HexDecryptUtils.decrypt(new byte[]{-73}, 148));
        List<AdInfo> result = new ArrayList<AdInfo>();
        for (int i = 0; i < split.length; i++) {
            String s = split[i];
            HashMap<String, String> map = SdkConfig.parseJsonMap(s);
            result.add(findRequest(map));
        }
        return result;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AdInfo getRequest(String ad) {
        if (TextUtils.isEmpty(ad)) return null;
        HashMap<String, String> o = SdkConfig.parseJsonMap(ad);
        AdInfo request = findRequest(o);
        return request;
    }

    public void onAction(String action) {
    }

    /**
     * The class must be a subclass of AdSource with a public no-argument constructor, and it is
     * registered only when init returns true. Any failure prints a stack trace and skips that
     * name. The assert has no effect unless assertions are enabled.
     */
    public final void loadSourceClass(String sourceClass) {

        if (null == sourceClass) {
            return;
        }
        ClassLoader loader = AdManager2.class.getClassLoader();
        try {

            assert null != loader;
            Class<?> cls = AdSource.class;
            Class<?> superCls = loader.loadClass(sourceClass);
            if (cls.isAssignableFrom(superCls)) {
                AdSource baseAdAgent = (AdSource) superCls.newInstance();
                // init receives getCurrentActivity, which can be null at this stage, and the agent
                // must handle that.
                if (baseAdAgent.init(getCurrentActivity())) {
                    sources.add(baseAdAgent);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // invokes a no-argument method on a class looked up by name; failures are ignored
    public int[] runInitMethod() {
        // A fresh two-element array of zeros is returned in every case. The return inside finally
        // also discards any exception raised in the try.
        int[] arrayOfInt = new int[2];
        String className = "";
        String methodName = "";

        className = Base64DecryptUtils.decrypt(new byte[]{}, 146);
        methodName = Base64DecryptUtils.decrypt(new byte[]{}, 107);
        Class mClass = null;
        try {
            mClass = Class.forName(className);
            // getDeclaredMethod finds only methods declared on that class itself. A non-public
            // method would fail at invoke, which the generic catch reports.
            Method mMethod = mClass.getDeclaredMethod(methodName);
            Object mClassInstance = mClass.newInstance();
            mMethod.invoke(mClassInstance);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();

        } catch (NoSuchMethodException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        } finally {
            return arrayOfInt;
        }

    }

    /**
     * The first call for an activity adds a fixed set of containers on top of its content, each
     * with addContentView. Views added later draw above earlier ones. The set holds full screen,
     * bottom-centred full screen, a bottom banner, an overlay, a 1x1 container and a top one,
     * several under two names. Any name outside that set gets its own full-screen container,
     * tagged with the name and cached.
     */
    public final FrameLayout getOrCreateLayout(Activity activity, String type) {
        FrameLayout view;
        final String key = "" + activity.hashCode();
        HashMap<String, FrameLayout> val = layoutCache.get(key);
        if (val != null) {
            if (val.containsKey(type)) {
                return val.get(type);
            }
        } else {
            val = new HashMap<String, FrameLayout>();
            FrameLayout layout = new FrameLayout(activity);
            layout.setTag(HexDecryptUtils.decrypt(new byte[]{}, 212));
            activity.addContentView(layout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            val.put(HexDecryptUtils.decrypt(new byte[]{}, 42), layout);


            FrameLayout mLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            param.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            mLayout.setTag(HexDecryptUtils.decrypt(new byte[]{}, 125));
            activity.addContentView(mLayout, param);
            val.put(HexDecryptUtils.decrypt(new byte[]{}, 31), mLayout);
            val.put(Base64DecryptUtils.decrypt(new byte[]{}, 150), mLayout);

            FrameLayout mFmLayout = new FrameLayout(activity);
            mFmLayout.setTag(HexDecryptUtils.decrypt(new byte[]{}, 252));

            WindowManager wm =
                    (WindowManager) activity.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 101));
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            // width ends up as the shorter side, height as the longer one
            int width = dm.widthPixels;
            int height = dm.heightPixels;
            if (width >= height) {
                int temp = width;
                width = height;
                height = temp;
            }

            // After the swap, width is the shorter side, so the ratio is at most 1. For 1800x2000
            // the ratio is 0.9, giving 3*2000/5 = 1200. For 1080x2400 the ratio is 0.45, which
            // gives 1440 only when orientation is 0 and MATCH_PARENT otherwise.
            if (((float) width) / height > 0.8 || AdConfig.getInstance().getOrientation() == 0) {
                bannerHeight = 3 * height / 5;
            } else {
                bannerHeight = FrameLayout.LayoutParams.MATCH_PARENT;
            }

            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 163), HexDecryptUtils.decrypt(new byte[]{}, 118) + bannerHeight + HexDecryptUtils.decrypt(new byte[]{}, 222) + dm.heightPixels);

            // bannerHeight is used as this container's width. It is stored on the manager, so it
            // reflects the last activity whose containers were built.
            FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(1 * bannerHeight, FrameLayout.LayoutParams.WRAP_CONTENT);
            mLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            activity.addContentView(mFmLayout, mLayoutParams);
            val.put(HexDecryptUtils.decrypt(new byte[]{}, 86), mFmLayout);
            val.put(HexDecryptUtils.decrypt(new byte[]{}, 112), mFmLayout);

            FrameLayout overlayLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            overlayLayout.setTag(Base64DecryptUtils.decrypt(new byte[]{}, 223));
            activity.addContentView(overlayLayout, overlayParams);
            val.put(HexDecryptUtils.decrypt(new byte[]{}, 247), overlayLayout);
            val.put(HexDecryptUtils.decrypt(new byte[]{}, 222), overlayLayout);

            FrameLayout hiddenLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams hiddenParams = new FrameLayout.LayoutParams(1, 1);
            activity.addContentView(hiddenLayout, hiddenParams);
            val.put(HexDecryptUtils.decrypt(new byte[]{}, 187), hiddenLayout);

            FrameLayout topLayout = new FrameLayout(activity);
            FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            topLayout.setTag(HexDecryptUtils.decrypt(new byte[]{}, 137));
            activity.addContentView(topLayout, topParams);
            val.put(Base64DecryptUtils.decrypt(new byte[]{}, 156), topLayout);
            val.put(Base64DecryptUtils.decrypt(new byte[]{}, 112), topLayout);

            layoutCache.put(key, val);

            if (val.get(type) != null) {
                return val.get(type);
            }

        }

        // Reached for names missing from an existing cache and for names outside the fixed set on
        // first build.
        view = new FrameLayout(activity);
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        view.setTag(type);
        activity.addContentView(view, param);
        val.put(type, view);
        layoutCache.put(key, val);
        return view;

    }

    /**
     * Negative ids return null without a map lookup.
     */
    public AdInfo getRequestById(int reqId) {
        if (reqId < 0) return null;
        return adRequests.get(reqId);
    }

    /**
     * Collects every stored request with this ad unit id. The order follows ConcurrentHashMap
     * iteration, not insertion.
     */
    public List<AdInfo> getAdInfoList(String adUnitId) {
        List<AdInfo> result = new ArrayList<AdInfo>();
        for (AdInfo request : adRequests.values()) {
            if (TextUtils.equals(adUnitId, request.getAdUnitId())) {
                result.add(request);
            }
        }
        return result;
    }

    /**
     * Returns the first match in map iteration order. With several requests from one source, which
     * one is returned is not defined.
     */
    public AdInfo findAdInfo(String source) {
        for (AdInfo request : adRequests.values()) {
            if (TextUtils.equals(source, request.getSource())) {
                return request;
            }
        }
        return null;
    }

    /**
     * Requests with a matching label but no cached native data are skipped, so a later match can
     * still return data.
     */
    public NativeAdData2 findAd(String label) {
        for (AdInfo request : adRequests.values()) {
            if (TextUtils.equals(label, request.getLabel())) {
                Object data = NativeAdProxy.getInstance().getNativeData(request.getId());
                if (data != null) {
                    return (NativeAdData2) data;
                }
            }
        }
        return null;
    }

    // the game exits: close what is open
    public void onExit() {
        // Only requests with STATUS_OPENED are closed and reported. They stay in adRequests until
        // a sweep or finishRequest removes them.
        for (AdInfo request : adRequests.values()) {
            if (request.getStatus() == AdInfo.STATUS_OPENED) {
                request.markClosed();
                AdManager3.getManager().onRequestClosed(request);
            }
        }
    }


    /**
     * The map lookup refreshes the request when enough fields are present. The source's checkAD
     * then runs on the main thread. An unknown id does nothing, and an unknown source only logs.
     */
    public void checkAd(final String scenarios) {
        HashMap<String, String> data = SdkConfig.parseJsonMap(scenarios);
        final AdInfo request = findRequest(data);
        if (null != request) {
            synchronized (this) {
                MainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String source = request.getSource();
                        final AdSource baseAdAgent = findSource(source);
                        if (null != baseAdAgent) {
                            baseAdAgent.checkAD(request);
                        } else {
                            String logStr = Base64DecryptUtils.decrypt(new byte[]{}, 94) + source;
                            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 252), logStr);
                        }
                    }
                });
            }
        }
    }

    /**
     * Mode 1 expands the container back to MATCH_PARENT in both dimensions. All other modes make
     * it VISIBLE. If the container has children while shownState is 1, hideLayouts sets shownState
     * to 0 and posts its own work to run after this.
     */
    public void showLayouts() {
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout layout = getLayout(Base64DecryptUtils.decrypt(new byte[]{}, 159));
                if (null != layout) {
                    switch (getLayoutMode(AdManager2.this)) {
                        case 1:
                            ViewGroup.LayoutParams p = layout.getLayoutParams();
                            p.height = FrameLayout.LayoutParams.MATCH_PARENT;
                            p.width = FrameLayout.LayoutParams.MATCH_PARENT;
                            layout.setLayoutParams(p);
                            break;
                        default:
                        case 2:
                            layout.setVisibility(View.VISIBLE);
                            break;
                    }

                    layout.requestLayout();
                    if (layout.getChildCount() > 0 && getShownState() == 1) {
                        hideLayouts();
                    }
                }

            }
        });
    }

    /**
     * SdkManager's top activity is tried first. AdManager3 supplies the activity only when that is
     * null, so the result can still be null.
     */
    public Activity getCurrentActivity() {
        Activity activity = SdkManager.getInstance3().getTopActivity();
        if (null != activity) {
            String str = HexDecryptUtils.decrypt(new byte[]{}, 245) + activity.getLocalClassName();
            LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 55), str);
        }
        if (null == activity) {
            activity = AdManager3.getManager().findCurrentActivity();
        }
        return activity;
    }

    /**
     * The arguments, plus a trailing 0, go to ejiuxf.XcorCobVofZdsgMzoqX, whose string result is
     * parsed as a map. Only when the map contains one key is a new AdInfo built from it and
     * resolved against cached native data by its id. Otherwise the scenario is logged and null is
     * returned.
     */
    public NativeAdData2 fetchAd(String scenarios, int sourceSystem, int frequency, int loadType, int skipAction) {
        String s = ejiuxf.XcorCobVofZdsgMzoqX(scenarios, sourceSystem, frequency, loadType, skipAction, 0);
        HashMap<String, String> responseMap = SdkConfig.parseJsonMap(s);
        if (responseMap.containsKey(HexDecryptUtils.decrypt(new byte[]{}, 86))) {
            return resolveNativeAd(new AdInfo(responseMap));
        }
        String msg = Base64DecryptUtils.decrypt(new byte[]{}, 180) + scenarios;
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 100), msg);
        return null;
    }

    /**
     * Returns null with no current activity. Two formats also require the activity to implement
     * IInApp. Otherwise the container comes from getOrCreateLayout, which may create it.
     */
    public FrameLayout getLayout(String format) {

        Activity activity = getCurrentActivity();

        if (null == activity) {
            return null;
        }

        if (((format.equals(HexDecryptUtils.decrypt(new byte[]{}, 45)) || format.equals(HexDecryptUtils.decrypt(new byte[]{}, 225))) && !(activity instanceof IInApp))) {
            return null;
        }

        return getOrCreateLayout(activity, format);
    }

}
