/*
 * Loads one native ad by sending a versioned AdEvent2 to AdConfigLoader with a callback, then
 * delivers the outcome to a single stored NativeAd.NativeAdLoadListener. Both outcomes are
 * re-posted through ThreadUtils.runOnMainThread before reaching the listener. On success the first
 * BaseAdInfo goes through applyDspWeight, is handed to the shared viewBinder and is wrapped in a
 * NativeAdWrapper for the listener. An empty or null list, or a null first entry, becomes
 * ERROR_2001. registerInteraction and destroy act on that same viewBinder, so registerInteraction
 * should follow a successful load for clicks and shows to be reported against the loaded ad.
 */
package app.ad.nativead;

import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.NativeAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import app.sdk.device.ThreadUtils;
import app.sdk.device.Logger;
import app.model.error.ErrorInfo;
import app.ad.model.AdEvent2;
import ad.report.request.AdListCallback;
import app.ad.listener.AdConfigLoader;

import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;

public class NativeAdLoader {

    public NativeAd.NativeAdLoadListener loadListener;
    public NativeAdViewBinder viewBinder = new NativeAdViewBinder();

    public NativeAdLoader() {
    }

    public void loadAd(String codeId, NativeAd.NativeAdLoadListener loadListener) {
        // Stored before the request so the success path, the failure path and the reflective DSP
        // call all read it; a second loadAd replaces it for any callbacks still pending.
        this.loadListener = loadListener;
        AdEvent2 event2 = new AdEvent2();
        event2.version = 1;
        event2.name = codeId;
        event2.data = String.valueOf(1);
        // Each callback is posted through ThreadUtils.runOnMainThread rather than running the
        // listener on the thread that delivers the response.
        event2.request = new AdListCallback() {
            @Override
            public void onFailure(final ErrorInfo error) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        notifyLoadFailed(error);
                    }
                });
            }

            @Override
            public void onAdsLoaded(final List<BaseAdInfo> response) {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        handleAdList(response);
                    }
                });
            }
        };
        AdConfigLoader.getInstance().onEvent(event2);
    }

    /**
     * Releases the binder's receivers and any posted exposure check; the load listener stays set.
     */
    public void destroy() {
        if (viewBinder != null) {
            viewBinder.release();
        }
    }

    public final void handleAdList(List<BaseAdInfo> response) {
        ErrorInfo error = null;
        // Only the first entry is used: a list of three ads yields one NativeAdWrapper built from
        // response.get(0), and the other two are ignored.
        if (response != null && response.size() > 0) {
            BaseAdInfo adInfo = response.get(0);
            if (adInfo != null) {
                // Runs before onAdLoadSuccess so the listener already holds the DSP weights when
                // the ad arrives.
                applyDspWeight(adInfo);
                viewBinder.setAdInfo(adInfo);
                NativeAdWrapper nativeAdData = new NativeAdWrapper();
                nativeAdData.setAdInfo(adInfo);
                if (loadListener != null) {
                    loadListener.onAdLoadSuccess(nativeAdData);
                }
            } else {
                error = new ErrorInfo(MimoAdError.ERROR_2001);
            }
        } else {
            error = new ErrorInfo(MimoAdError.ERROR_2001);
        }
        // Both empty-input branches end here, so the listener gets one failure call and no success
        // call.
        if (error != null) {
            notifyLoadFailed(error);
        }
    }

    /**
     * error must not be null, because its code and message are read unconditionally; with no
     * listener the failure is dropped.
     */
    public final void notifyLoadFailed(ErrorInfo error) {
        if (loadListener != null) {
            loadListener.onAdLoadFailed(error.getErrorCode(), error.getErrorMessage());
        }
    }

    public void registerInteraction(View view, NativeAd.NativeAdInteractionListener interactionListener) {
        viewBinder.bind(view, interactionListener);
    }

    // Hands the DSP weights to the load listener through reflection when the listener is of the expected kind.
    public final void applyDspWeight(BaseAdInfo adInfo) {
        // Without weights nothing is invoked and only a debug line is logged.
        if (adInfo.getDspWeight() == null) {
            Logger.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 162), HexDecryptUtils.decrypt(new byte[]{}, 3));
            return;
        }
        try {
            // The listener's class name is matched against a fixed string; only on a match is a
            // method taking a JSONArray looked up on a named class and invoked on the listener
            // with the weights.
            if (loadListener.getClass().toString().contains(Base64DecryptUtils.decrypt(new byte[]{}, 250))) {
                Class<?> listenerClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 229));
                Method method = listenerClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 25), JSONArray.class);
                method.setAccessible(true);
                method.invoke(loadListener, adInfo.getDspWeight());
            }
        } catch (Exception e) {
            // Any failure in the lookup or the call, such as a missing class or method, is only
            // logged, so handleAdList still goes on to the success callback.
            Logger.logDebugThrowable(HexDecryptUtils.decrypt(new byte[]{}, 121), HexDecryptUtils.decrypt(new byte[]{}, 121), e);
        }
    }
}
