/*
 * A lazily created singleton that connects the app to the listener held in AdSdkRegistry.
 * initialize passes the context and view to that listener and sets a callback with the configured
 * timeout. notifyListener forwards status updates to it, and loadConfig walks AdManager2's ad
 * sources. Every listener call is skipped when AdSdkRegistry.listener is null, and initialize only
 * logs a message in that case.
 */
package app.sdk.bridge;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.core.platform.common.sdk.AdSdkRegistry;
import app.sdk.core.base.registry.callback.SdkCallback;
import app.asset.store.LogUtil;
import ads.manager.core.AdManager2;
import ads.manager.core.ConfigStore;
import ads.manager.core.source.AdSource;

public class AdConfigManager {
    public static AdConfigManager instance;
    /**
     * Set to 100 in the constructor and used only as the value passed to setCallback in
     * initialize.
     */
    public int timeoutMs;

    /**
     * Starts as null and is not assigned in this class, so getSessionToken returns null unless
     * other code writes this public field.
     */
    public String sessionToken;

    public AdConfigManager() {
        // Result is not used
        Base64DecryptUtils.decrypt(new byte[]{}, 140);
        timeoutMs = 100;
        sessionToken = null;
    }


    public static AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    public void notifyListener(boolean isOk, String message) {
        if (AdSdkRegistry.listener != null) {
            AdSdkRegistry.listener.update(isOk, message);
        }
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void initialize(Context context, String animatedView) {
        if (AdSdkRegistry.listener != null) {
            AdSdkRegistry.listener.init(context, animatedView);
            AdSdkRegistry.listener.setCallback(this.timeoutMs, new SdkCallback() {
            });
        } else {
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 65));
        }
    }

    public void registerCallback(final Callback callback) {
    }

    // refreshes the ad rules and hands each ad source its config
    public void loadConfig() {
        AdManager2 adManager = AdManager2.getInstance();
        for (AdSource source : adManager.sources) {
            // Each source gets a new ConfigStore built from its name, and these are handled one
            // after another in the order of AdManager2.sources.
            adManager.handleConfigCallback(new ConfigStore(source.getName()));
        }
    }

    public interface Callback {
    }
}
