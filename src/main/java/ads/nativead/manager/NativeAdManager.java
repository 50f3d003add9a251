/*
 * Chooses, registers and shows view objects for native ads, and tracks them by each ad's local id.
 * dispatchNativeAd resolves ad data through AdManager2 and picks a view by ad type and then by
 * open type via getMsgViewByOpentype. After a 200 ms delay on the main handler it calls show,
 * which stores the view in nativeViewArray, attaches a close listener and loads the view. Two
 * SparseArrays keyed by local id hold the ad data and the live views, and the close methods find a
 * view by ad id or local id and call its onClose. Splash ads shown through showNatSplash are also
 * held in one field, so a new splash closes the previous one.
 */
package ads.nativead.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import app.ad.video.activity.AdActivity;

import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;
import ads.manager.core.AdManager2;
import ui.ad.view.NativeAdView;
import ui.ad.view.NativeAdData2;
import ad.view.overlay.AdViewCallback;
import ad.view.overlay.OnCloseListener;
import ad.nativead.view.AdPopupView;
import ad.nativead.view.DualPromoView;
import ad.nativead.view.GifNativeView;
import ad.nativead.view.MediaDialogView;
import ad.nativead.view.NativeAdCardView;
import ad.nativead.view.NativeAdGifView;
import ad.nativead.view.NativeAdLayoutView;
import ad.nativead.view.NativeAdView2;
import ad.nativead.view.TemplateNativeView;
import ad.nativead.view.SplashAdView;
import app.boot.SdkManager;
import app.asset.store.LogUtil;
import app.asset.store.MainHandler;

import java.util.List;

public class NativeAdManager {
    /**
     * Holds the splash view made by showNatSplash; it is closed before a replacement is created,
     * and the close listener sets it to null only for ads whose local id is -1.
     */
    private SplashAdView nativeSplashView;

    public String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 194);
    /**
     * Ad data keyed by local id; putNativeData keeps the first entry for an id and never
     * overwrites it, and it ignores negative ids.
     */
    private SparseArray<NativeAdData2> nativeDataArray = new SparseArray<>();
    /**
     * Live views keyed by local id, filled by show through putBaseNativeView and cleared when a
     * view closes; negative ids are not stored.
     */
    private SparseArray<AdViewCallback> nativeViewArray = new SparseArray<>();

    /**
     * Maps an ad's open type, and for some open types its template type, to a view. One open type
     * starts AdActivity and returns null, and any open type that matches no branch also returns
     * null.
     */
    private AdViewCallback getMsgViewByOpentype(Context context, AdInfo adInfo, NativeAdView nativeAdData) {
        String openType = adInfo.getOpenType();
        int id = adInfo.getTemplateType();
        AdViewCallback adViewCallback = null;

        if (openType.equals(HexDecryptUtils.decrypt(new byte[]{}, 70))) {
            adViewCallback = new GifNativeView(context, nativeAdData);
        } else if (openType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 239))) {
            adViewCallback = new NativeAdView2(context, nativeAdData);
        } else if (openType.equals(HexDecryptUtils.decrypt(new byte[]{}, 117))) {
            // Template type 5 gets its own view, 6 to 8 get the GIF view, and any other value,
            // such as 4 or 9, gets the default native view.
            if (id == 5) {
                adViewCallback = new TemplateNativeView(context, nativeAdData);
            } else if (id > 5 && id < 9) {
                adViewCallback = new NativeAdGifView(context, nativeAdData);
            } else {
                adViewCallback = new adsdk.core.ads.view.nativead.NativeAdView(context, nativeAdData);
            }
        } else if (openType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 221))) {
            // Template types 16 to 18 share the card view, 27 depends on how many ads are
            // registered under the unit id named in the ad's params, and every other value falls
            // through to the media dialog.
            switch (id) {
                case 16:
                case 17:
                case 18:
                    adViewCallback = new NativeAdCardView(context, nativeAdData);
                    break;
                case 27:
                    String adUnitId = adInfo.getParam(HexDecryptUtils.decrypt(new byte[]{}, 131));
                    List<AdInfo> adInfos = AdManager2.getInstance().getAdInfoList(adUnitId);
                    // Exactly two ads under a non-empty unit id give the dual view, fewer than two
                    // give the media dialog, and any other case leaves the result null.
                    if (!TextUtils.isEmpty(adUnitId) && adInfos.size() == 2) {
                        adViewCallback = new DualPromoView(context, adUnitId);
                    } else if (adInfos != null && adInfos.size() < 2) {
                        adViewCallback = new MediaDialogView(context, nativeAdData);
                    }
                    break;
                default:
                    adViewCallback = new MediaDialogView(context, nativeAdData);
                    break;
            }
        } else if (openType.equals(HexDecryptUtils.decrypt(new byte[]{}, 230))) {
            adViewCallback = new SplashAdView(context, nativeAdData);
        } else if (openType.equals(HexDecryptUtils.decrypt(new byte[]{}, 252))) {
            // Hands this open type to AdActivity and passes the local id as an extra; no view is
            // built, so the caller gets null.
            Intent intent = new Intent(context, AdActivity.class);
            intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 194), adInfo.getLocalId());
            context.startActivity(intent);
        }

        return adViewCallback;

    }

    /**
     * 展示广告
     */
    private void show(final AdInfo adInfo, final ActivityHost host, AdViewCallback adViewCallback) {

        // For a tracked local id the listener drops both the view entry and the data entry; a
        // local id of -1 only clears the splash field.
        adViewCallback.setOnCloseListener(new OnCloseListener() {
            @Override
            public void onClose() {
                if (adInfo.getLocalId() != -1) {
                    removeBaseNativeView(adInfo.getLocalId());
                    removeNativeData(adInfo.getLocalId());
                } else {
                    nativeSplashView = null;
                }
            }
        });

        // The view is registered before it loads, so eventCallBack and the close methods can find
        // it by id while it loads; putBaseNativeView skips negative ids, so an ad with id -1 is
        // not tracked.
        putBaseNativeView(adInfo.getLocalId(), adViewCallback);
        // With no host, a callback built by AdManager2 for this ad is used instead.
        if (host != null) {
            adViewCallback.loadAd(host);
        } else {
            adViewCallback.loadAd(AdManager2.getInstance().createCallback(adInfo));
        }
    }

    /**
     * 关闭嵌入广告
     */
    public boolean closeEmbeddedAd(AdInfo adInfoEmbedded) {
        // Looks up the parent request by the embedded ad's local id, detaches the embedded ad from
        // it, and closes the embedded ad's view if one is registered.
        AdInfo adInfo = AdManager2.getInstance().getRequestById(adInfoEmbedded.getLocalId());

        if (adInfo != null) {
            adInfo.removeEmbeddedAd(adInfoEmbedded);
            AdViewCallback baseNativeViewById = nativeViewArray.get(adInfoEmbedded.getLocalId());
            if (baseNativeViewById != null) {
                baseNativeViewById.onClose();
            }
        }
        return false;
    }

    /**
     * 根据广告id关闭
     *
     * @param adId
     */
    public void closeNativeAD(String adId) {

        try {
            // Scans the stored data for the first entry whose ad id matches and that has a live
            // view, closes it through closeNativeAdById and stops; matching entries without a view
            // are skipped, and any exception during the scan is logged and swallowed.
            for (int i = 0; i < nativeDataArray.size(); i++) {
                NativeAdData2 nativeAdData2 = nativeDataArray.valueAt(i);
                AdInfo adInfo = nativeAdData2.getController();
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 126), HexDecryptUtils.decrypt(new byte[]{}, 225) + adInfo.getAdId());
                if (TextUtils.equals(adInfo.getAdId(), adId)) {
                    if (nativeViewArray.get(adInfo.getLocalId()) != null) {
                        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 16), HexDecryptUtils.decrypt(new byte[]{}, 160) + adInfo.getLocalId());
                        closeNativeAdById(adInfo.getLocalId());
                        break;
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.debugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 132), Base64DecryptUtils.decrypt(new byte[]{}, 71), e);
        }

    }

    /**
     * 根据本地id关闭指定的广告
     *
     * @param id
     */
    public void closeNativeAdById(int id) {
        // Negative or unregistered ids find no view and do nothing.
        AdViewCallback adViewCallback = getBaseNativeViewById(id);
        if (adViewCallback != null) {
            adViewCallback.onClose();
        }
    }

    /**
     * 展示广告
     */
    public boolean dispatchNativeAd(final AdInfo adInfo, final ActivityHost adManager) {
        LogUtil.debugTagged(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 33) + adInfo.getLocalId());
        String id = adInfo.getAdType();
        NativeAdData2 nativeData = AdManager2.getInstance().resolveNativeAd(adInfo);
        Application application = SdkManager.getInstance3().getApplication();
        // The cast runs before the null check; casting null is legal in Java, so a missing result
        // still reaches the check below.
        NativeAdView nativeAdView = (NativeAdView) nativeData;
        String adUnitId = adInfo.getAdUnitId();
        if (nativeData == null) {
            LogUtil.debugTagged(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 109));
            return false;
        }
        AdViewCallback adViewCallback;

        // For the first ad type, any open type other than the given constant is shown as a popup,
        // after one param is copied to another key and a further param is set; the matching open
        // type goes through the open-type mapping.
        if (id.equals(Base64DecryptUtils.decrypt(new byte[]{}, 154))) {

            if (!adInfo.getOpenType().equals(HexDecryptUtils.decrypt(new byte[]{}, 194))) {
                adInfo.putParam(HexDecryptUtils.decrypt(new byte[]{}, 196), adInfo.getParam(HexDecryptUtils.decrypt(new byte[]{}, 146)));
                adViewCallback = new AdPopupView(application, nativeAdView);
                adInfo.putParam(Base64DecryptUtils.decrypt(new byte[]{}, 93), HexDecryptUtils.decrypt(new byte[]{}, 254));
            } else {
                adViewCallback = getMsgViewByOpentype(application, adInfo, nativeAdView);
            }
        } else if (id.equals(HexDecryptUtils.decrypt(new byte[]{}, 243))) {
            adViewCallback = new SplashAdView(application, nativeAdView);
        } else if (id.equals(Base64DecryptUtils.decrypt(new byte[]{}, 167))) {
            // For the third ad type, if the mapping returns null and the open type equals the same
            // constant as the ad type, dispatch reports success without showing a view.
            adViewCallback = getMsgViewByOpentype(application, adInfo, nativeAdView);

            if (adViewCallback == null && Base64DecryptUtils.decrypt(new byte[]{}, 167).equals(adInfo.getOpenType())) {
                return true;
            }
        } else {
            // An unknown ad type is reported with its unit id, its data is dropped, and the method
            // returns false.
            adInfo.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 81), Base64DecryptUtils.decrypt(new byte[]{}, 207) + adUnitId);
            LogUtil.debugTagged(TAG, HexDecryptUtils.decrypt(new byte[]{}, 126) + adUnitId);

            removeNativeData(adInfo.getLocalId());
            return false;
        }
        // Any other null view is reported, its data is dropped, and the method returns false.
        if (adViewCallback == null) {
            adInfo.reportError(HexDecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 137));
            LogUtil.debugTagged(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 163));

            removeNativeData(adInfo.getLocalId());
            return false;
        }

        final AdViewCallback finalAdViewCallback = adViewCallback;

        // Showing is deferred 200 ms on the main handler, and true is returned before the view
        // loads, so a later load failure is not reflected in this result.
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                show(adInfo, adManager, finalAdViewCallback);
            }
        }, 200L);

        return true;
    }

    /**
     * Only event type 1 is handled, and it forwards a click to the view registered under id i; all
     * other event types are ignored.
     */
    public void eventCallBack(int i, int eventType, Object object) {
        AdViewCallback baseNativeViewById = nativeViewArray.get(i);

        switch (eventType) {
            case 1:
                baseNativeViewById.onClick();
                break;
        }
    }

    public AdViewCallback getBaseNativeViewById(int i) {
        // Negative ids return null without a lookup; otherwise null means no view is registered
        // for the id.
        if (i >= 0) {
            return nativeViewArray.get(i);
        }
        return null;
    }

    public Object getNativeDataById(int i) {
        // Returns the stored data typed as Object; negative ids give null.
        if (i >= 0) {
            return nativeDataArray.get(i);
        }
        return null;
    }

    /**
     * 打开嵌入广告
     */
    public boolean openEmbeddedAd(NativeAdData2 nativeAdData, ActivityHost adManager) {

        // Shows the data in a layout view on the application context; any Throwable during setup
        // or loading is printed and reported as false.
        try {
            show(nativeAdData.getController(), adManager,
                    new NativeAdLayoutView(SdkManager.getInstance3().getApplication(), (NativeAdView) nativeAdData));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    public void putBaseNativeView(int i, AdViewCallback baseNativeView) {
        if (i >= 0) {
            nativeViewArray.put(i, baseNativeView);
        }
    }

    /**
     * 保存原生数据
     */
    public void putNativeData(int i, Object nativeAdData) {

        // The first write wins: a second call for an id that already holds data is ignored, so
        // data must be removed before it can be replaced.
        if (i >= 0 && nativeDataArray.get(i) == null) {
            nativeDataArray.put(i, (NativeAdData2) nativeAdData);
        }
    }

    public void removeBaseNativeView(int i) {
        if (i >= 0) {
            nativeViewArray.remove(i);
        }
    }

    /**
     * Unlike the other helpers, this one has no negative-id guard; it removes an entry only when
     * data exists and logs the size before and after.
     */
    public void removeNativeData(int i) {
        LogUtil.debug(TAG, HexDecryptUtils.decrypt(new byte[]{}, 98));
        if (nativeDataArray.get(i) != null) {
            LogUtil.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 156) + i + HexDecryptUtils.decrypt(new byte[]{}, 45) + nativeDataArray.size());
            nativeDataArray.remove(i);
            LogUtil.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 100) + nativeDataArray.size());
        } else {
            LogUtil.debug(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 192) + i);
        }
    }

    public void showNatSplash(NativeAdData2 nativeAdData) {
        // Closes any current splash view before making a new one, so the field holds at most one
        // splash; the new splash is shown with a callback from AdManager2 instead of an activity
        // host.
        if (nativeSplashView != null) {
            nativeSplashView.close();
        }
        AdInfo adInfo = nativeAdData.getController();
        nativeSplashView = new SplashAdView(SdkManager.getInstance3().getApplication(), (NativeAdView) nativeAdData);
        ActivityHost host = AdManager2.getInstance().createCallback(adInfo);
        show(adInfo, host, nativeSplashView);
    }

    private AdViewCallback getMsgViewByOpentype(Context context, List<AdInfo> adInfos, List<NativeAdView> nativeAdViews) {
        AdViewCallback adViewCallback = null;
        // Checks each ad's open type against a constant and returns null at the first mismatch;
        // when every ad matches, or the list is empty, the result is null as well.
        for (int i = 0; i < adInfos.size(); i++) {

            if (!adInfos.get(i).getOpenType().equals(HexDecryptUtils.decrypt(new byte[]{}, 198))) {
                return null;
            }

        }
        return adViewCallback;
    }
}
