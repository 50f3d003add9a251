/*
 * Holds one shared instance from the registry that relays lifecycle signals to every
 * SessionTracker in listeners and forwards events and startup to TrackingManager. notifyPause,
 * notifyResume and notifyStop call each tracker unconditionally. notifyStart only reaches trackers
 * when the started activity's local class name equals the value AdConfig returns from
 * getDownloadUrl. Nothing in this class adds entries to listeners, so callers fill the map
 * themselves.
 */
package app.analytics2;

import android.app.Activity;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ad.manager.SingletonRegistry;
import app.asset.store.LogUtil;
import app.asset.store.PrefsStore;
import app.config.remote.AdConfig;
import app.track.core.TrackingManager;

import java.util.HashMap;

public class AnalyticsManager extends SingletonRegistry {

    // Session trackers by id
    public final HashMap<Integer, SessionTracker> listeners = new HashMap<>();

    public AnalyticsManager() {
        new HashMap<>();
        new HashMap<>();
    }

    /**
     * Looks up the instance the registry keeps under this class and casts it back.
     */
    public static AnalyticsManager getShared() {
        return (AnalyticsManager) SingletonRegistry.getInstance(AnalyticsManager.class);
    }

    // Store an int under a fixed key
    public void saveInt(int id) {
        String key = HexDecryptUtils.decrypt(new byte[]{}, 37);
        PrefsStore.putInt(key, id);
    }

    public void event(String eventName, HashMap<String, String> eventData) {
        TrackingManager.getInstance().trackEvent(eventName, eventData);
    }

    public void notifyPause() {
        // The size check only skips an empty loop; trackers are called in HashMap order, not by
        // id.
        if (listeners.size() > 0) {
            for (SessionTracker tracker : listeners.values()) {
                tracker.onPause();
            }
        }
    }

    public void notifyResume() {
        if (listeners.size() > 0) {
            for (SessionTracker tracker : listeners.values()) {
                tracker.onResume();
            }
        }
    }

    public void notifyStop() {
        if (listeners.size() > 0) {
            for (SessionTracker tracker : listeners.values()) {
                tracker.onStop();
            }
        }
    }

    public void notifyStart(Activity activity) {
        if (activity != null) {
            String activityName = activity.getLocalClassName();
            // getLocalClassName drops the package prefix for activities inside the app's own
            // package, so the configured value must match that short form.
            if (TextUtils.equals(activityName, AdConfig.getInstance().getDownloadUrl())) {
                if (listeners.size() > 0) {
                    LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 235),
                            HexDecryptUtils.decrypt(new byte[]{}, 195));
                    for (SessionTracker tracker : listeners.values()) {
                        tracker.onStart();
                    }
                }
            }
        }
    }

    // Initialize analytics
    public void init() {
        // Starts tracking only; listeners are left untouched.
        TrackingManager.getInstance().start();
    }
}
