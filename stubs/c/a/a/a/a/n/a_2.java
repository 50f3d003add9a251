// Stand-in for the vendor ad SDK's video player view (obfuscated c.a.a.a.a.n.a_2): plays the ad's video and reports progress.
package c.a.a.a.a.n;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class a_2 extends FrameLayout {

    // Player events: a() prepared, a(pos, duration) progress, b() error, b(muted) mute changed,
    // d() buffering, e() no sound track.
    public interface I111I11I_2 {
        void a();

        void a(int position, int duration);

        void b();

        void b(boolean muted);

        void d();

        void e();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();

        void onVideoStart();
    }

    public boolean f;
    protected BaseAdInfo adInfo;
    protected VideoView videoView;
    protected I111I11I_2 listener;
    protected MediaPlayer player;
    protected boolean started;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (videoView != null && videoView.isPlaying()) {
                if (listener != null) {
                    listener.a(videoView.getCurrentPosition(), videoView.getDuration());
                }
                postDelayed(this, 500);
            }
        }
    };

    public a_2(Context context) {
        this(context, null);
    }

    public a_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                applyMute();
                if (listener != null) {
                    listener.a();
                }
                start();
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                removeCallbacks(progressTask);
                if (listener != null) {
                    listener.onVideoEnd();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.b();
                }
                return true;
            }
        });
    }

    public void setOnVideoAdListener(I111I11I_2 listener) {
        this.listener = listener;
    }

    public BaseAdInfo getAdInfo() {
        return adInfo;
    }

    // Binds the ad and loads its video (the local copy when there is one).
    public void a(BaseAdInfo info) {
        this.adInfo = info;
        if (info == null) {
            return;
        }
        String path = !TextUtils.isEmpty(info.getVideoLocalPath()) ? info.getVideoLocalPath() : info.getVideoUrl();
        if (!TextUtils.isEmpty(path)) {
            videoView.setVideoPath(path);
        }
    }

    public void start() {
        videoView.start();
        if (listener != null) {
            if (started) {
                listener.onVideoResume();
            } else {
                listener.onVideoStart();
            }
        }
        started = true;
        removeCallbacks(progressTask);
        post(progressTask);
    }

    public void setMute(boolean mute) {
        if (f == mute) {
            return;
        }
        f = mute;
        applyMute();
        if (listener != null) {
            listener.b(mute);
        }
    }

    private void applyMute() {
        if (player != null) {
            float volume = f ? 0f : 1f;
            try {
                player.setVolume(volume, volume);
            } catch (Exception ignored) {
            }
        }
    }

    // Pause.
    public void k() {
        removeCallbacks(progressTask);
        if (videoView.isPlaying()) {
            videoView.pause();
            if (listener != null) {
                listener.onVideoPause();
            }
        }
    }

    // Stop and release.
    public void p() {
        removeCallbacks(progressTask);
        videoView.stopPlayback();
        player = null;
    }
}
