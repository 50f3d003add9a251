// Stand-in for the vendor ad SDK's feed ad facade (FeedAd): its interaction callbacks.
package com.miui.zeus.mimo.sdk;

public class FeedAd {
    public interface FeedInteractionListener {
        void onRenderFail(int code, String message);

        void onAdClosed();

        void onAdClick();

        void onAdShow();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }
}
