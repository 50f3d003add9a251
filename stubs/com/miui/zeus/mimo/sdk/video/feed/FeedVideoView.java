// Stand-in for the vendor ad SDK's feed video view (video.feed.FeedVideoView): a player with a close button, the click passed on.
package com.miui.zeus.mimo.sdk.video.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

public class FeedVideoView extends a_2 {

    // a() closed, a(view) clicked.
    public interface f {
        void a();

        void a(View view);

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();
    }

    protected f interactionListener;
    protected final TextView closeView;

    public FeedVideoView(Context context) {
        this(context, null);
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        closeView = new TextView(context);
        closeView.setText("X");
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.a();
                }
            }
        });
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.a(v);
                }
            }
        });
        setOnVideoAdListener(new I111I11I_2() {
            public void a() {
            }

            public void a(int position, int duration) {
            }

            public void b() {
            }

            public void b(boolean muted) {
            }

            public void d() {
            }

            public void e() {
            }

            public void onVideoEnd() {
            }

            public void onVideoPause() {
                if (interactionListener != null) {
                    interactionListener.onVideoPause();
                }
            }

            public void onVideoResume() {
                if (interactionListener != null) {
                    interactionListener.onVideoResume();
                }
            }

            public void onVideoStart() {
                if (interactionListener != null) {
                    interactionListener.onVideoStart();
                }
            }
        });
    }

    public void setInteractionListener(f listener) {
        this.interactionListener = listener;
    }

    public void setVideoMute(boolean mute) {
        setMute(mute);
    }

    // Resume.
    public void l() {
        start();
    }

    // Pause.
    public void i() {
        k();
    }
}
