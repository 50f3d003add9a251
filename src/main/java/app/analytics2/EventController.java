/*
 * Counts events and ad displays in preferences and forwards selected events to one registered
 * listener. handleEvent is the entry point: only an event whose name equals one decoded constant,
 * with a non-null map, is counted, and it reaches the listener only if that name is also in
 * eventNames. The single instance is created lazily on the first getInstance call.
 */
package app.analytics2;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.store.LogUtil;
import app.asset.store.PrefsStore;

import java.util.ArrayList;
import java.util.HashMap;

public class EventController {
    public static EventController instance;

    public ArrayList<String> eventNames;
    public AnalyticsStore.EventListener listener;

    public static EventController getInstance() {
        if (instance == null) {
            instance = new EventController();
        }
        return instance;
    }

    /**
     * A null argument is only logged; the previous listener is kept.
     */
    public void setListener(AnalyticsStore.EventListener listener) {
        String val = Base64DecryptUtils.decrypt(new byte[]{}, 0xe0) + listener;
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 0x83), val);

        if (listener != null) {
            this.listener = listener;
        }
    }

    /**
     * 记录广告触发展示次数
     */
    public final void recordAdDisplay(HashMap<String, String> hashMap) {
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 0xa5), Base64DecryptUtils.decrypt(new byte[]{}, 0x4a) + hashMap);

        String eventValue = hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 0xa2));
        String adOutside = hashMap.get(Base64DecryptUtils.decrypt(new byte[]{}, 0xbf));
        // Counts only when the second field is non-empty and differs from a decoded constant. The
        // count is read and written under keys built from decoded prefixes plus the event value; a
        // missing event value appends the text null.
        if (!TextUtils.isEmpty(adOutside) && !HexDecryptUtils.decrypt(new byte[]{}, 0xe5).equals(adOutside)) {
            int oldValue = PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 0xa2) + eventValue, 0);
            PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 0xde) + eventValue, oldValue + 1);
        }

    }

    /**
     * An empty list is ignored, keeping the previous names.
     */
    public void setEventNames(ArrayList<String> eventNames) {
        String val = HexDecryptUtils.decrypt(new byte[]{}, 0xd3) + eventNames.toString();
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 0x14), val);

        if (eventNames != null) {
            if (eventNames.size() > 0) {
                this.eventNames = eventNames;
            }
        }
    }

    public void handleEvent(String val, HashMap<String, String> hashMap) {
        String val1 = HexDecryptUtils.decrypt(new byte[]{}, 0x6e) + val + Base64DecryptUtils.decrypt(new byte[]{}, 0xb6) + hashMap;
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 0x34), val1);
        // Both counters are updated before the listener check, so a matching event is counted even
        // when no listener is set or the name is not monitored.
        if (HexDecryptUtils.decrypt(new byte[]{}, 0xe1).equals(val) && hashMap != null) {
            // 记录事件触发次数
            recordEventCount(hashMap);
            // 记录广告触发展示次数
            recordAdDisplay(hashMap);

            if (eventNames != null) {
                // 判断是否在监听列表里
                if (eventNames.contains(val)) {

                    if (listener != null) {
                        listener.onEvent(val, hashMap);
                    }
                }
            }
        }
    }

    /**
     * 记录事件触发次数
     */
    public final void recordEventCount(HashMap<String, String> hashMap) {
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 0x67), HexDecryptUtils.decrypt(new byte[]{}, 0x95) + hashMap);

        String eventValue = hashMap.get(HexDecryptUtils.decrypt(new byte[]{}, 0x91));
        // The key is a decoded prefix plus the map's event value. Example: a stored count of 4
        // becomes 5, and an absent key reads as 0 and becomes 1.
        int oldValue = PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 0x06) + eventValue, 0);
        PrefsStore.putInt(HexDecryptUtils.decrypt(new byte[]{}, 0xeb) + eventValue, oldValue + 1);
    }
}
