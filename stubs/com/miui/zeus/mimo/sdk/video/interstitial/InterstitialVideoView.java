// Stand-in for the vendor ad SDK's interstitial video view (video.interstitial.InterstitialVideoView).
package com.miui.zeus.mimo.sdk.video.interstitial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.a.a.a.a.n.a_2;

public class InterstitialVideoView extends a_2 {

    // Callbacks to the interstitial screen: a() skipped, a(view) clicked (null: close after the video).
    public interface d_2 {
        void a();

        void a(View view);

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();

        void onVideoStart();
    }

    public InterstitialVideoView(Context context) {
        super(context);
    }

    public InterstitialVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
