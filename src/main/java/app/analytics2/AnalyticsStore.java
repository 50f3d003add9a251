package app.analytics2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.store.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Singleton reading analytics values from storage
 */
public class AnalyticsStore {

    public static AnalyticsStore instance;

    public static AnalyticsStore getInstance() {
        if (instance == null) {
            instance = new AnalyticsStore();
        }
        return instance;
    }

    public interface EventListener {
        void onEvent(String eventName, HashMap<String, String> params);
    }

    public long readLong(String key) {
        String storageKey = HexDecryptUtils.decrypt(new byte[]{}, 137) + key;
        return PrefsStore.getLong(storageKey, -1L);
    }

    /**
     * Pass event names to the event controller
     *
     * @param eventNames List of event names
     */
    public void flushEvents(ArrayList<String> eventNames) {
        EventController.getInstance().setEventNames(eventNames);
    }

    /**
     * Handle analytics event
     *
     * @param eventName Event name
     * @param params    Event parameters
     */
    public void trackEvent(String eventName, HashMap<String, String> params) {
        EventController.getInstance().handleEvent(eventName, params);
    }

    /**
     * Read integer value from storage
     *
     * @param key Storage key
     * @return stored integer value
     */
    public int readInt(String key) {
        String storageKey = Base64DecryptUtils.decrypt(new byte[]{}, 120) + key;
        return PrefsStore.getInt(storageKey, 0);
    }

    /**
     * Read counter value from storage
     *
     * @param key Storage key
     * @return stored counter value
     */
    public int readCounter(String key) {
        String storageKey = Base64DecryptUtils.decrypt(new byte[]{}, 15) + key;
        return PrefsStore.getInt(storageKey, 0);
    }

    /**
     * Set event listener
     *
     * @param listener Event listener callback
     */
    public void addListener(EventListener listener) {
        EventController.getInstance().setListener(listener);
    }

    /**
     * Read boolean value from storage
     *
     * @param key Storage key
     * @return stored boolean value
     */
    public boolean readBoolean(String key) {
        String storageKey = Base64DecryptUtils.decrypt(new byte[]{}, 162) + key;
        return PrefsStore.getBoolean(storageKey, false);
    }
}
