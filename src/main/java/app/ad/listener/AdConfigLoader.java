/*
 * Lazily creates one shared listener that handles each ad event in turn. It checks reachability
 * through the app context and, when offline, reports an ErrorInfo to the event's callback without
 * queuing it. When the connection is neither Wi-Fi nor 4G it logs a warning but still hands the
 * event to the AdRequestQueue. Any exception along the way is logged and swallowed, so callers of
 * onEvent never see it.
 */
package app.ad.listener;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.utils.network.AdNetType;

import ad.report.request.AdRequestQueue;

import app.ad.model.AdEvent2;
import app.model.error.ErrorInfo;
import app.sdk.device.AppHolder;
import app.sdk.device.Logger;
import app.sdk.device.DeviceInfoProvider.AppProvider;

public class AdConfigLoader implements AdEventListener {
    public static AdConfigLoader instance;

    /**
     * The outer null test skips the lock on later calls, and the inner test stops two threads that
     * both saw null from each creating an instance.
     */
    public static AdEventListener getInstance() {
        if (instance == null) {
            synchronized (AdConfigLoader.class) {
                if (instance == null) {
                    instance = new AdConfigLoader();
                }
            }
        }
        return instance;
    }

    /**
     * One queue per listener, so every event passed through the shared instance lands in the same
     * queue.
     */
    public AdRequestQueue handler = new AdRequestQueue();

    @Override
    public void onEvent(AdEvent2 event) {
        Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 10), Base64DecryptUtils.decrypt(new byte[]{}, 157));
        try {
            Context context = AppHolder.getAppContext();
            if (!AppProvider.isNetworkAvailable(context)) {
                Logger.logVerbose(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 174));
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setErrorMessage(Base64DecryptUtils.decrypt(new byte[]{}, 7));
                // Returning here means an offline event only reaches its callback's failure path
                // and never the queue.
                event.request.onFailure(errorInfo);
                return;
            }

            // The flag only decides whether to log a warning; any connected network type still
            // reaches the enqueue below.
            boolean isNetowrkTypeSwitched = false;
            if (AppProvider.isNetworkType(context, AdNetType.NETWORK_WIFI.value())) {
                isNetowrkTypeSwitched = true;
            } else if (AppProvider.isNetworkType(context, AdNetType.NETWORK_4G.value())) {
                isNetowrkTypeSwitched = true;
            }

            if (!isNetowrkTypeSwitched) {
                Logger.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 77), Base64DecryptUtils.decrypt(new byte[]{}, 48));
            }

            Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 138), HexDecryptUtils.decrypt(new byte[]{}, 5));
            handler.enqueue(event);
        } catch (Exception e) {
            // Exceptions from the network checks, logging or enqueue end here, so the event's
            // callback is not notified of them.
            Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 24), HexDecryptUtils.decrypt(new byte[]{}, 197), e);
        }

    }

}
