/*
 * Drives a countdown label and a mute button over a video ad's layout in response to playback
 * callbacks from a_2. setupViews must run before any callback or setMuted, since it inflates the
 * layout, finds both views and registers this object as the ad's listener. Progress callbacks
 * store the current position and duration, which canShowSkipButton and canSkip then read. Playback
 * start and end set and clear videoEnded.
 */
package app.ad.video.controls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import app.sdk.device.ResourceIds;
import app.sdk.device.ViewFinder;

public class VideoAdControlView implements View.OnClickListener, a_2.I111I11I_2 {
    public View adView;
    public TextView countdownText;
    /**
     * Milliseconds, as last reported by a(int, int); 0 until the first progress callback.
     */
    public long currentTimeMs;
    public long durationMs;
    public ImageView muteButton;
    /**
     * Set by onVideoEnd and cleared by onVideoStart.
     */
    public boolean videoEnded;
    public Context context;
    public a_2 videoAd;

    public VideoAdControlView(Context context, a_2 videoAd) {
        this.context = context;
        this.videoAd = videoAd;
    }

    @Override // c.a.a.a.a.n.a_2.I111I11I_2
    public void a() {
    }

    @Override // c.a.a.a.a.n.a_2.I111I11I_2
    public void a(int currentTime, int duration) {
        // For example, currentTime 4400 and duration 15000 leave 10600 ms, shown as 11 after
        // rounding; a position past the duration shows 0.
        this.currentTimeMs = currentTime;
        this.durationMs = duration;
        // Remaining seconds, with a suffix appended when the skip button may be shown
        String str = Math.round((double) Math.round(Math.max(duration - currentTime, 0) / 1000.0)) + Base64DecryptUtils.decrypt(new byte[0], 110);
        // Checked against the position just stored above.
        if (canShowSkipButton()) {
            str = str + Base64DecryptUtils.decrypt(new byte[0], 130);
        }
        // Relies on setupViews having assigned countdownText.
        this.countdownText.setText(str);
    }

    @Override // c.a.a.a.a.n.a_2.I111I11I_2
    public void b() {
    }

    @Override // c.a.a.a.a.n.a_2.I111I11I_2
    public void b(boolean muted) {
        setMuted(muted);
    }

    @Override // c.a.a.a.a.n.a_2.I111I11I_2
    public void d() {
    }

    /**
     * Hides the mute button; the null check lets this arrive before setupViews.
     */
    @Override // c.a.a.a.a.n.a_2.I111I11I_2
    public void e() {
        ImageView imageView = this.muteButton;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
    }

    public void setCountdownClickListener(View.OnClickListener onClickListener) {
        TextView textView = this.countdownText;
        if (textView != null) {
            textView.setOnClickListener(onClickListener);
        }
    }

    /**
     * False when there is no ad or no ad info; otherwise BaseAdInfo decides from the stored
     * position and duration.
     */
    public boolean canShowSkipButton() {
        BaseAdInfo adInfo;
        a_2 ad = this.videoAd;
        if (ad == null || (adInfo = ad.getAdInfo()) == null) {
            return false;
        }
        return adInfo.isShowSkipButton(this.currentTimeMs, this.durationMs, 30L, 30L, false);
    }

    /**
     * True once the video has ended or the position reaches 30000 ms, whatever canShowSkipButton
     * says; 29999 gives false.
     */
    public boolean canSkip() {
        if (this.videoEnded) {
            return true;
        }
        return this.currentTimeMs >= 30000;
    }

    /**
     * Only the first call inflates; later calls, even with another parent, change nothing.
     */
    public void setupViews(ViewGroup viewGroup) {
        if (this.adView == null) {
            this.adView = ViewFinder.inflate(this.context, ResourceIds.findResourceId("layout", HexDecryptUtils.decrypt(new byte[0], 69)), viewGroup);
            int dimenId = ResourceIds.findResourceId("id", HexDecryptUtils.decrypt(new byte[0], 200));
            this.countdownText = (TextView) ViewFinder.findView(this.adView, dimenId, ClickAreaType.TYPE_COUNTDOWN);
            ImageView imageView = (ImageView) ViewFinder.findView(this.adView, ResourceIds.findResourceId("id", HexDecryptUtils.decrypt(new byte[0], 3)));
            this.muteButton = imageView;
            imageView.setOnClickListener(this);
            // Registered after both views are assigned, so later callbacks can use them.
            this.videoAd.setOnVideoAdListener(this);
        }
    }

    public void setMuted(boolean muted) {
        this.videoAd.setMute(muted);
        // The button's selected state is the inverse of muted, so selected means sound is on.
        this.muteButton.setSelected(!muted);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == ResourceIds.findResourceId("id", Base64DecryptUtils.decrypt(new byte[0], 79))) {
            // Reads the ad's field f as the current mute state and flips it through setMuted, so
            // the button state follows.
            setMuted(!this.videoAd.f);
        }
    }

    @Override // c.a.a.a.a.n.a_2.I111I11I_2
    public void onVideoEnd() {
        this.videoEnded = true;
    }

    @Override // c.a.a.a.a.n.a_2.I111I11I_2
    public void onVideoPause() {
    }

    @Override // c.a.a.a.a.n.a_2.I111I11I_2
    public void onVideoResume() {
    }

    @Override // c.a.a.a.a.n.a_2.I111I11I_2
    public void onVideoStart() {
        this.videoEnded = false;
    }
}
