package ads.manager.core.source;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.NativeAdData;

import ads.manager.core.AdInfo;
import ads.manager.core.NativeAdProxy;
import app.asset.store.LogUtil;
import ui.ad.core.AdRenderListener;
import ui.ad.view.NativeAdView;

import java.util.List;

/**
 * 原生广告源: loads self-render ads through the ad SDK and keeps them for the native views.
 */
public class NativeAdSource extends AdSource {

    public static final String NAME = "native";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public boolean init(Activity activity) {
        baseMsgAgent = new AdRenderListener() {
            @Override
            public void onRenderStart(AdInfo adInfo) {
                loadNative(adInfo);
            }

            @Override
            public void onRenderEnd(AdInfo adInfo) {
                loadNative(adInfo);
            }

            @Override
            public void onRenderFailed(AdInfo adInfo) {
                loadNative(adInfo);
            }

            @Override
            public void onRenderReady(AdInfo adInfo) {
                loadNative(adInfo);
            }

            @Override
            public void onRenderCancel(AdInfo adInfo) {
                loadNative(adInfo);
            }
        };
        return true;
    }

    // an ad not loaded yet is loaded now
    @Override
    public void checkAD(AdInfo adRequest) {
        if (NativeAdProxy.getInstance().getNativeData(adRequest.getId()) == null) {
            loadNative(adRequest);
        }
    }

    public void loadNative(final AdInfo adInfo) {
        adInfo.onLoadStart();
        new NativeAd().load(adInfo.getAdUnitId(), new NativeAd.NativeAdLoadListener() {
            @Override
            public void onAdLoadSuccess(NativeAdData data) {
                NativeAdView nativeAdView = new NativeAdView(null, adInfo);
                nativeAdView.setTitle(data.getTitle());
                // the views show the headline on the button and the video url as the description
                nativeAdView.setHeadline(data.getButtonText());
                nativeAdView.setVideoUrl(data.getDesc());
                nativeAdView.setActionUrl(data.getTitle());
                nativeAdView.description = data.getDesc();
                nativeAdView.callToAction = data.getButtonText();
                nativeAdView.iconUrl = data.getIconUrl();
                List<String> images = data.getImageList();
                nativeAdView.imageUrl = images != null && !images.isEmpty() ? images.get(0) : data.getIconUrl();
                NativeAdProxy.getInstance().putNativeData(adInfo.getId(), nativeAdView);
                adInfo.onCached(nativeAdView);
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                LogUtil.debugTagged(TAG, "load failed " + code + " " + message);
                adInfo.onLoadFailed("" + code, message);
            }
        });
    }
}
