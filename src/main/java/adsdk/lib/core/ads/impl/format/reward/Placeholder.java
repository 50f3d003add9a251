package adsdk.lib.core.ads.impl.format.reward;

import android.graphics.Bitmap;

import com.miui.zeus.mimo.sdk.RewardVideoAd;

import java.util.concurrent.ConcurrentHashMap;

// Per-ad state of a reward video by ad id: the listener its page picks up, and the video frame a caller hands in.
public class Placeholder {
    public static final Placeholder instance = new Placeholder();

    public final ConcurrentHashMap<Long, RewardVideoAd.RewardVideoInteractionListener> listeners = new ConcurrentHashMap<>();
    public final ConcurrentHashMap<Long, Bitmap> bitmaps = new ConcurrentHashMap<>();

    public static Placeholder getInstance() {
        return instance;
    }

    public void setBitmap(long id, Bitmap bitmap) {
        if (bitmap != null) {
            bitmaps.put(id, bitmap);
        }
    }

    public RewardVideoAd.RewardVideoInteractionListener getListener(long id) {
        return listeners.get(id);
    }

    public void setListener(long id, RewardVideoAd.RewardVideoInteractionListener listener) {
        if (listener != null) {
            listeners.put(id, listener);
        }
    }

    public void remove(long id) {
        listeners.remove(id);
        bitmaps.remove(id);
    }
}
