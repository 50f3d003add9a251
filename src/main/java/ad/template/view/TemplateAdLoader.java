/*
 * Loads one template ad by posting an AdEvent2 request to the shared AdConfigLoader, then routes
 * the result from the callback back into this loader. On success the first returned ad goes to
 * applyDspWeight and then to handleAdLoaded, which stores it in adInfo and notifies the listener.
 * An empty list, a null first entry or a reported failure goes to handleLoadError instead. loadAd
 * must succeed before renderAd, since renderAd draws whatever adInfo holds, and destroy releases
 * the view holder.
 */
package ad.template.view;

import android.view.ViewGroup;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.TemplateAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.sdk.device.Logger;
import app.model.error.ErrorInfo;
import ad.report.request.AdListCallback;
import app.ad.model.AdEvent2;
import app.ad.listener.AdConfigLoader;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class TemplateAdLoader {
    /**
     * Created with the loader and never reassigned in this class, so renderAd and destroy always
     * have a view holder to call.
     */
    public TemplateAdView adViewHolder = new TemplateAdView();
    /**
     * Set by loadAd and read by every result path; a later loadAd replaces it, so results of an
     * earlier request reach the newest listener.
     */
    public TemplateAd.TemplateAdLoadListener templateListener;
    /**
     * Stays null until a load succeeds; a failed load leaves any earlier ad in place.
     */
    public BaseAdInfo adInfo;

    /**
     * These static helpers let the anonymous callback in loadAd reach this loader's methods
     * through TemplateAdLoader.this.
     */
    public static void dispatchDspWeight(TemplateAdLoader loader, BaseAdInfo baseAdInfo) {
        loader.applyDspWeight(baseAdInfo);
    }

    public static void dispatchAdLoaded(TemplateAdLoader loader, BaseAdInfo baseAdInfo) {
        loader.handleAdLoaded(baseAdInfo);
    }

    public static void dispatchLoadError(TemplateAdLoader loader, ErrorInfo errorInfo) {
        loader.handleLoadError(errorInfo);
    }

    /**
     * When the ad carries no weights the method stops after a debug log, so the listener is called
     * only when a weight array exists.
     */
    public final void applyDspWeight(BaseAdInfo baseAdInfo) {
        if (baseAdInfo.getDspWeight() == null) {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 199), HexDecryptUtils.decrypt(new byte[]{}, 140));
            return;
        }
        // Hands the DSP weights to the listener through reflection, only for the expected listener type
        try {
            // The listener's class name is matched against a fixed string to decide whether the
            // reflective call applies; any failure, including a null listener, is caught and only
            // logged, so loading still goes on.
            if (templateListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 184))) {
                Method method = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 88)).getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 188), JSONArray.class);
                method.setAccessible(true);
                method.invoke(templateListener, baseAdInfo.getDspWeight());
            }
        } catch (Exception e) {
            Logger.logDebugThrowable(HexDecryptUtils.decrypt(new byte[]{}, 251), HexDecryptUtils.decrypt(new byte[]{}, 69), e);
        }
    }

    /**
     * str becomes the event name; version 1 and data "0" are the same for every request.
     */
    public void loadAd(String str, TemplateAd.TemplateAdLoadListener templateAdLoadListener) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 79), HexDecryptUtils.decrypt(new byte[]{}, 50));
        this.templateListener = templateAdLoadListener;
        AdEvent2 adEvent2 = new AdEvent2();
        adEvent2.version = 1;
        adEvent2.name = str;
        adEvent2.data = String.valueOf(0);
        adEvent2.request = new AdListCallback() {
            @Override
            public void onAdsLoaded(List<BaseAdInfo> list) {
                // Only the first ad is used and any further entries are ignored; an empty or null
                // list is reported as ERROR_2001 through the same path as a failure.
                if (list == null || list.size() <= 0) {
                    TemplateAdLoader.dispatchLoadError(TemplateAdLoader.this, new ErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                BaseAdInfo baseAdInfo = list.get(0);
                if (baseAdInfo == null) {
                    TemplateAdLoader.dispatchLoadError(TemplateAdLoader.this, new ErrorInfo(MimoAdError.ERROR_2001));
                    return;
                }
                Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 230), HexDecryptUtils.decrypt(new byte[]{}, 172));
                // Weights are dispatched before onAdLoaded, so the listener has them by the time
                // it learns the ad is ready.
                TemplateAdLoader.dispatchDspWeight(TemplateAdLoader.this, baseAdInfo);
                TemplateAdLoader.dispatchAdLoaded(TemplateAdLoader.this, baseAdInfo);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                String str = HexDecryptUtils.decrypt(new byte[]{}, 0) + errorInfo.getErrorCode();
                Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 176), str);
                TemplateAdLoader.dispatchLoadError(TemplateAdLoader.this, errorInfo);
            }
        };
        // Results come back only through the callback built above, not as a return value.
        AdConfigLoader.getInstance().onEvent(adEvent2);
    }

    /**
     * The ad is stored before the listener is told, so a renderAd call made from inside onAdLoaded
     * sees it.
     */
    public final void handleAdLoaded(BaseAdInfo baseAdInfo) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 79), Base64DecryptUtils.decrypt(new byte[]{}, 79));
        this.adInfo = baseAdInfo;
        TemplateAd.TemplateAdLoadListener templateAdLoadListener = this.templateListener;
        if (templateAdLoadListener != null) {
            templateAdLoadListener.onAdLoaded();
        }
    }

    public void destroy() {
        Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 66), HexDecryptUtils.decrypt(new byte[]{}, 182));
        TemplateAdView templateAdView = this.adViewHolder;
        if (templateAdView != null) {
            templateAdView.destroy();
        }
    }

    /**
     * Logs the code and message, then passes both to the listener; adInfo is not cleared here.
     */
    public final void handleLoadError(ErrorInfo errorInfo) {
        String str = HexDecryptUtils.decrypt(new byte[]{}, 248) + errorInfo.getErrorCode() + Base64DecryptUtils.decrypt(new byte[]{}, 237) + errorInfo.getErrorMessage();
        Logger.logVerbose(HexDecryptUtils.decrypt(new byte[]{}, 130), str);
        TemplateAd.TemplateAdLoadListener templateAdLoadListener = this.templateListener;
        if (templateAdLoadListener != null) {
            templateAdLoadListener.onAdLoadFailed(errorInfo.getErrorCode(), errorInfo.getErrorMessage());
        }
    }

    /**
     * If no load has succeeded, adInfo is null and is passed to the view holder as it is.
     */
    public void renderAd(ViewGroup viewGroup, TemplateAd.TemplateAdInteractionListener templateAdInteractionListener) {
        Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 223), Base64DecryptUtils.decrypt(new byte[]{}, 116));
        this.adViewHolder.renderAd(this.adInfo, viewGroup, templateAdInteractionListener);
    }
}
