/*
 * Shows a full-screen splash ad through MMAdSplash and ties its lifecycle to an AdInfo request.
 * load and loadDefault store the request in the shared instance and call showSplash. showSplash
 * resolves an activity, builds an MMAdConfig and creates a FrameLayout container, which is
 * attached either through the supplied ActivityHost or to a window layout from AdManager2. The
 * interaction listener forwards click, show, dismiss, skip and error events to the stored request,
 * or to the static AdInfo.reportEvent when no request is set. Dismiss, skip and error each end in
 * finishAd, which closes the request and detaches the container.
 */
package ad.feed;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import app.asset.store.LogUtil;
import app.toast.ViewUtils;
import app.config.remote.AdConfig;
import app.boot.SdkManager;
import ads.manager.core.AdManager2;
import ads.manager.core.AdManager3;
import app.report.stats.DailyStatsReporter;

/**
 * 开屏辅助类
 */
public class SplashAdHelper{

    private static SplashAdHelper instance;
    /**
     * View from AdConfig that is placed inside the container when no host is given; it is replaced
     * on every load without a host.
     */
    public View splashView;


    /**
     * Unit id of the latest showSplash call. The listeners read this field when they fire, not the
     * value it had at load time.
     */
    private String adUnitId;
    private String logPrefix = Base64DecryptUtils.decrypt(new byte[]{}, 124);

    /**
     * Container handed to the SDK for rendering; finishAd removes it from its parent.
     */
    private FrameLayout container;

    /**
     * Request being served. Because the helper is one shared instance, a newer load overwrites it,
     * and listeners from an older load then act on the newer request.
     */
    private ads.manager.core.AdInfo adRequest;

    public static SplashAdHelper getInstance(){
        if(instance == null)
            instance = new SplashAdHelper();
        return instance;
    }

    /**
     * Uses the host's activity and lets the host attach the container.
     */
    public void load(ads.manager.core.AdInfo adRequest, ads.manager.core.ActivityHost loader) {
        this.adRequest = adRequest;
        showSplash(adRequest.getUnitId(), loader);
    }

    /**
     * Without a host, showSplash falls back to SdkManager's top activity and attaches the
     * container itself.
     */
    public void loadDefault(ads.manager.core.AdInfo adRequest) {
        this.adRequest = adRequest;
        showSplash(adRequest.getUnitId(), null);
    }

    public void onAdFailed(ads.manager.core.AdInfo adRequest) {

    }

    private void showSplash(String adUnitId, ads.manager.core.ActivityHost loader){
        Activity activity = null;
        if(loader != null){
            activity = loader.getActivity();
        } else {
            activity = SdkManager.getInstance3().getTopActivity();
        }
        // Without an activity no splash can be built, so the failure is reported and finishAd runs
        // at once. this.adUnitId is assigned only below, so the static report here uses the id
        // from an earlier call, or null on the first one.
        if(activity == null){
            if(adRequest != null){
                adRequest.reportError(HexDecryptUtils.decrypt(new byte[]{}, 27), HexDecryptUtils.decrypt(new byte[]{}, 184), "", "");
            }else{
                ads.manager.core.AdInfo.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 80), ads.manager.core.AdInfo.EventType.errorEvent, this.adUnitId);
            }
            finishAd();

            return;
        }
        this.adUnitId = adUnitId;

        StringBuilder sb = new StringBuilder();
        sb.append(this.logPrefix);
        sb.append(HexDecryptUtils.decrypt(new byte[]{}, 164));
        sb.append(this.adUnitId);
        String sb2 = sb.toString();
        LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 124), sb2);
        MMAdSplash mMAdSplash = new MMAdSplash(activity, this.adUnitId);
        MMAdConfig mMAdConfig = new MMAdConfig();
        // Requests a 1080 by 1920 portrait creative, allows deep links and gives the SDK 6000 ms
        // to deliver the splash.
        mMAdConfig.imageHeight = 1920;
        mMAdConfig.imageWidth = 1080;
        mMAdConfig.supportDeeplink = true;
        mMAdConfig.splashAdTimeOut = 6000;
        mMAdConfig.setSplashActivity(activity);
        container = new FrameLayout(activity);

        try {
            // With a host, the host decides where the container goes. Otherwise the container is
            // filled with the AdConfig view and added full-size to the layout returned by
            // AdManager2; -1 is MATCH_PARENT for both width and height.
            if(loader != null){
                loader.bindView(container, HexDecryptUtils.decrypt(new byte[]{}, 225));
            }else{
                splashView = AdConfig.getInstance().createView(SdkManager.getInstance3().getCurrentActivity(), false);
                if(splashView != null){
                    container.addView(splashView, new FrameLayout.LayoutParams(-1, -1));
                }

                ViewGroup windowContainer = AdManager2.getInstance().getLayout(Base64DecryptUtils.decrypt(new byte[]{}, 25));

                windowContainer.addView(container, new ViewGroup.LayoutParams(-1, -1));
            }
            // These two settings sit inside the try. If binding or attaching throws, they are
            // skipped, but the load below still runs with the config as it stands.
            mMAdConfig.setSplashContainer(container);
            mMAdConfig.sloganColor = Color.WHITE;
        }catch (Throwable e){
            e.printStackTrace();
        }

        StringBuilder sb3 = new StringBuilder();
        sb3.append(this.logPrefix);
        sb3.append(HexDecryptUtils.decrypt(new byte[]{}, 242));
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 191), sb3.toString());
        mMAdSplash.load(mMAdConfig, new MMAdSplash.SplashAdInteractionListener() {
            public void onAdClicked() {
                StringBuilder sb = new StringBuilder();
                sb.append(logPrefix);
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 250));
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 219), sb.toString());
                // A click is passed to the request when one is set; otherwise a static event is
                // logged for the current unit id.
                if(adRequest != null){
                    adRequest.notifyClicked();
                }else{
                    ads.manager.core.AdInfo.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 250), ads.manager.core.AdInfo.EventType.loadStartTime, SplashAdHelper.this.adUnitId);
                }
            }

            // Dismissal ends the splash: the request is told first, then finishAd closes it and
            // detaches the container.
            public void onAdDismissed() {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(logPrefix);
                sb2.append(HexDecryptUtils.decrypt(new byte[]{}, 200));
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 1), sb2.toString());
                if(adRequest != null){
                    adRequest.notifyDismissed();
                }
                SplashAdHelper.this.finishAd();
            }

            public void onAdShow() {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(logPrefix);
                sb2.append(Base64DecryptUtils.decrypt(new byte[]{}, 168));
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 215), sb2.toString());

                // Daily statistics are reported on every show, before the request is told of both
                // the show and the impression.
                DailyStatsReporter.reportAdInfo(adRequest);
                if(adRequest != null){
                    adRequest.notifyShown();
                    adRequest.notifyImpression();
                }else{
                    ads.manager.core.AdInfo.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 96), ads.manager.core.AdInfo.EventType.adListener, SplashAdHelper.this.adUnitId);
                    ads.manager.core.AdInfo.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 154), ads.manager.core.AdInfo.EventType.showEvent, SplashAdHelper.this.adUnitId);
                }
            }

            // A skip is handled exactly like a dismissal.
            public void onAdSkip() {
                StringBuilder sb = new StringBuilder();
                sb.append(logPrefix);
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 187));
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 20), sb.toString());
                if(adRequest != null){
                    adRequest.notifyDismissed();
                }
                SplashAdHelper.this.finishAd();
            }

            // The log line carries the internal code, the external code and the message. The
            // report gives the internal code its own field and joins the external code and message
            // into the detail text, and then the splash is finished.
            public void onError(MMAdError mMAdError) {
                StringBuilder sb = new StringBuilder();
                sb.append(logPrefix);
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 128));
                sb.append(mMAdError.errorCode);
                sb.append(Base64DecryptUtils.decrypt(new byte[]{}, 226));
                sb.append(mMAdError.externalErrorCode);
                sb.append(HexDecryptUtils.decrypt(new byte[]{}, 170));
                sb.append(mMAdError.errorMessage);
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 121), sb.toString());

                if(adRequest != null){
                    adRequest.reportError(
                            Base64DecryptUtils.decrypt(new byte[]{}, 128),
                            "",
                            String.valueOf(mMAdError.errorCode),
                            Base64DecryptUtils.decrypt(new byte[]{}, 61)+ mMAdError.externalErrorCode + HexDecryptUtils.decrypt(new byte[]{}, 224)+ mMAdError.errorMessage);
                }else{
                    ads.manager.core.AdInfo.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 222), ads.manager.core.AdInfo.EventType.errorEvent, SplashAdHelper.this.adUnitId);
                }
                SplashAdHelper.this.finishAd();
            }
        });
    }

    /**
     * Shared end path for the no-activity case, dismissal, skip and error. It records the
     * request's title with AdManager3, closes the request, and removes the container from whatever
     * parent holds it.
     */
    private void finishAd() {
        if(adRequest != null){
            AdManager3.getManager().recordBlock(adRequest.getTitle());
            adRequest.close();
        }else{
            ads.manager.core.AdInfo.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 230), ads.manager.core.AdInfo.EventType.closeEvent, this.adUnitId);
        }
        ViewUtils.removeFromParent(container);
    }
}
