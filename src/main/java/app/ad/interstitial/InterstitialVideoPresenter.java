/*
 * Drives the overlay of an interstitial video ad: it inflates a template layout, looks up its
 * text, icon, countdown, mute and close views, and wires their click handlers. It also registers
 * itself as the video view's listener, so playback events update the countdown and are forwarded
 * to an optional callback set through setCallback. inflateAdView must run before bindAdInfo,
 * setMuted or any progress event, because those use the view fields it fills. Position and
 * duration from progress events decide whether the countdown also works as a skip control. Natural
 * end, skip and close all reach the callback when one is set.
 */
package app.ad.interstitial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.a.a.a.n.a_2;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.BitmapUtil;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.video.interstitial.InterstitialVideoView;

import app.ads.monitor.AdMonitorReporter;
import app.sdk.device.AdTemplateUtils;
import app.sdk.device.ResourceIds;
import app.sdk.device.AdSource;
import app.sdk.device.ViewFinder;
import app.sdk.device.DeviceInfoProvider.AppProvider;

public class InterstitialVideoPresenter implements a_2.I111I11I_2 {
    /**
     * Holds the last duration from a progress event and is zero until the first one. Together with
     * positionMs it is read by shouldShowSkipButton.
     */
    public long durationMs;
    public BaseAdInfo adInfo;
    public TextView admarkView;
    public AdMonitorReporter<BaseAdInfo> eventTracker;
    public TextView brandView;
    public ViewGroup containerView;
    public TextView buttonView;
    public ImageView closeButton;
    public TextView countdownView;
    /**
     * May stay null; every use below checks it before calling.
     */
    public InterstitialVideoView.d_2 callback;
    public View rootView;
    public Context context;
    public ImageView iconView;
    public long positionMs;
    public TextView summaryView;
    public InterstitialVideoView videoView;
    public ImageView muteButton;

    public InterstitialVideoPresenter(Context context, InterstitialVideoView videoView, BaseAdInfo adInfo) {
        this.context = context;
        this.videoView = videoView;
        this.adInfo = adInfo;
        // Built once per presenter; the countdown's skip click reports SKIP through it.
        this.eventTracker = new AdMonitorReporter<>(context, Base64DecryptUtils.decrypt(new byte[0], 228));
    }

    /**
     * These static accessors are how the anonymous click listeners in inflateAdView reach the
     * presenter's state and methods.
     */
    public static boolean isSkipShownFor(InterstitialVideoPresenter presenter) {
        return presenter.shouldShowSkipButton();
    }

    public static BaseAdInfo getAdInfo(InterstitialVideoPresenter presenter) {
        return presenter.adInfo;
    }

    public static void performSkip(InterstitialVideoPresenter presenter) {
        presenter.skipVideoAd();
    }

    public static InterstitialVideoView getVideoView(InterstitialVideoPresenter presenter) {
        return presenter.videoView;
    }

    public static InterstitialVideoView.d_2 getCallback(InterstitialVideoPresenter presenter) {
        return presenter.callback;
    }

    public static AdMonitorReporter getEventTracker(InterstitialVideoPresenter presenter) {
        return presenter.eventTracker;
    }

    /**
     * The button's selected state is the inverse of muted, so selected means sound on.
     */
    public void setMuted(boolean z) {
        this.videoView.setMute(z);
        this.muteButton.setSelected(!z);
    }

    /**
     * The callback hears onVideoEnd before playback is stopped. The extra callback call with null
     * happens only when the ad info's rewardAutoSkip is true.
     */
    public final void finishVideoAd() {
        InterstitialVideoView.d_2 callback = this.callback;
        if (callback != null) {
            callback.onVideoEnd();
        }
        stopVideoPlayback();
        if (this.adInfo.rewardAutoSkip() && this.callback != null) {
            this.callback.a(null);
        }
    }

    /**
     * There are two routes. If the skip mode read with argument 5 is 0 and the template is not
     * supported, the video view is hidden and callback.a() runs, the same as the close button. Any
     * other mode, or a supported template, ends through finishVideoAd.
     */
    public final void skipVideoAd() {
        if (BaseAdInfo.getSkipMode(this.adInfo, 5) == 0 && !AdTemplateUtils.isSupportedTemplate(this.adInfo)) {
            a_2 player = this.videoView;
            if (player != null) {
                player.k();
                // 8 is View.GONE.
                this.videoView.setVisibility(8);
            }
            InterstitialVideoView.d_2 callback = this.callback;
            if (callback != null) {
                callback.a();
                return;
            }
            return;
        }
        finishVideoAd();
    }

    public final void stopVideoPlayback() {
        // Players of supported templates are left running here; only other templates are stopped.
        if (this.videoView != null && !AdTemplateUtils.isSupportedTemplate(this.adInfo)) {
            this.videoView.k();
            this.videoView.p();
        }
    }

    public final void bindClickListener(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Each call builds a new listener that passes the clicked view to callback.a(view) when a
     * callback is set.
     */
    public final View.OnClickListener createClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getCallback(InterstitialVideoPresenter.this) != null) {
                    getCallback(InterstitialVideoPresenter.this).a(view);
                }
            }
        };
    }

    @Override
    public void onVideoEnd() {
        // A natural end takes the same route as a user skip.
        skipVideoAd();
    }

    @Override
    public void a() {
    }

    @Override
    public void onVideoPause() {
        InterstitialVideoView.d_2 callback = this.callback;
        if (callback != null) {
            callback.onVideoPause();
        }
    }

    @Override
    public void d() {
    }

    @Override
    public void onVideoResume() {
        InterstitialVideoView.d_2 callback = this.callback;
        if (callback != null) {
            callback.onVideoResume();
        }
    }

    @Override
    public void onVideoStart() {
        // The position is reset so that the skip check on a restart starts again from zero.
        this.positionMs = 0L;
        InterstitialVideoView.d_2 callback = this.callback;
        if (callback != null) {
            callback.onVideoStart();
        }
    }

    /**
     * The first argument is stored as the position and the second as the duration. For a supported
     * template nothing is updated, and shouldShowSkipButton returns false there anyway.
     */
    @Override
    public void a(int time, int progress) {
        if (!AdTemplateUtils.isSupportedTemplate(this.adInfo)) {
            this.positionMs = time;
            this.durationMs = progress;
            // remaining time in whole seconds
            int max = Math.max(progress - time, 0);
            // The outer round acts on a value that is already whole, so the text is just the
            // rounded seconds, such as "12".
            String valueOf = String.valueOf(Math.round((double) Math.round(max / 1000.0)));
            if (shouldShowSkipButton()) {
                // A suffix is appended while skipping is allowed, which matches the countdown
                // click then acting as skip.
                valueOf = valueOf + HexDecryptUtils.decrypt(new byte[0], 11);
            }
            this.countdownView.setText(valueOf);
        }
    }

    @Override
    public void e() {
        // Only the mute button is hidden; the mute state itself is not changed.
        ImageView imageView = this.muteButton;
        if (imageView != null) {
            imageView.setVisibility(8);
        }
    }

    @Override
    public void b() {
        // Routes to finishVideoAd, bypassing the skip-mode check in skipVideoAd.
        finishVideoAd();
    }

    @Override
    public void b(boolean z) {
        // Mute changes from the player go through setMuted, so the button follows the actual
        // state.
        setMuted(z);
    }

    public void setCallback(InterstitialVideoView.d_2 callback) {
        this.callback = callback;
    }

    /**
     * Returns false for a supported template or a null ad info. Otherwise the decision is left to
     * isShowSkipButton, which also gets a flag that is true once the position passes 5000 ms; for
     * example, 6000 gives true and 4000 gives false.
     */
    public final boolean shouldShowSkipButton() {
        if (AdTemplateUtils.isSupportedTemplate(this.adInfo)) {
            return false;
        }
        BaseAdInfo baseAdInfo = this.adInfo;
        return baseAdInfo != null && baseAdInfo.isShowSkipButton(this.positionMs, this.durationMs, 5L, this.positionMs > 5000);
    }

    /**
     * Needs inflateAdView first, since it writes into the views that method looks up.
     */
    public void bindAdInfo(BaseAdInfo adInfo) {
        this.brandView.setText(adInfo.getBrand());
        this.summaryView.setText(adInfo.getSummary());
        this.buttonView.setText(adInfo.getButtonName());
        this.admarkView.setText(adInfo.getAdMark());
        ViewFinder.styleTextView(this.buttonView);
        String iconLocalPath = adInfo.getIconLocalPath();
        // With an empty or null path the icon view keeps whatever it showed before. The decoded
        // bitmap is passed on with 30 dp converted to pixels for this context.
        if (!TextUtils.isEmpty(iconLocalPath)) {
            Bitmap bitmapDecodeFile = BitmapFactory.decodeFile(iconLocalPath);
            this.iconView.setImageBitmap(BitmapUtil.a(bitmapDecodeFile, AppProvider.dpToPx(this.context, 30), BitmapUtil.HalfType.ALL));
        }
    }

    public void inflateAdView(ViewGroup parent) {
        // The null check makes repeat calls do nothing, so the views and listeners are bound only
        // once per presenter.
        if (this.rootView == null) {
            // The layout is chosen from the ad's template type through AdSource.mapSizeToCode.
            this.rootView = ViewFinder.inflate(this.context, AdSource.mapSizeToCode(this.adInfo.getTemplateType()), parent);
            // Each view is found by a resource id name. Most lookups also pass a ClickAreaType;
            // the mute and close lookups pass none.
            this.containerView = (ViewGroup) ViewFinder.findView(this.rootView, ResourceIds.findResourceId("id", Base64DecryptUtils.decrypt(new byte[0], 212)), ClickAreaType.TYPE_OTHER);
            this.countdownView = (TextView) ViewFinder.findView(this.rootView, ResourceIds.findResourceId("id", Base64DecryptUtils.decrypt(new byte[0], 97)), ClickAreaType.TYPE_COUNTDOWN);
            this.muteButton = (ImageView) ViewFinder.findView(this.rootView, ResourceIds.findResourceId("id", Base64DecryptUtils.decrypt(new byte[0], 167)));
            this.brandView = (TextView) ViewFinder.findView(this.rootView, ResourceIds.findResourceId("id", Base64DecryptUtils.decrypt(new byte[0], 5)), ClickAreaType.TYPE_BRAND);
            this.summaryView = (TextView) ViewFinder.findView(this.rootView, ResourceIds.findResourceId("id", HexDecryptUtils.decrypt(new byte[0], 42)), ClickAreaType.TYPE_SUMMARY);
            this.admarkView = (TextView) ViewFinder.findView(this.rootView, ResourceIds.findResourceId("id", Base64DecryptUtils.decrypt(new byte[0], 69)), ClickAreaType.TYPE_ADMARK);
            this.buttonView = (TextView) ViewFinder.findView(this.rootView, ResourceIds.findResourceId("id", Base64DecryptUtils.decrypt(new byte[0], 223)), ClickAreaType.TYPE_BUTTON);
            this.iconView = (ImageView) ViewFinder.findView(this.rootView, ResourceIds.findResourceId("id", HexDecryptUtils.decrypt(new byte[0], 137)), ClickAreaType.TYPE_ICON);
            this.closeButton = (ImageView) ViewFinder.findView(this.rootView, ResourceIds.findResourceId("id", HexDecryptUtils.decrypt(new byte[0], 103)));
            this.muteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InterstitialVideoPresenter presenter = InterstitialVideoPresenter.this;
                    // Passes the negation of the video view's f field to setMuted, so the player
                    // and the button change together.
                    presenter.setMuted(!getVideoView(presenter).f);
                }
            });
            this.countdownView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // While skipping is allowed, a click skips and reports SKIP. Otherwise it
                    // counts as an ordinary ad click sent to callback.a(view).
                    if (isSkipShownFor(InterstitialVideoPresenter.this)) {
                        performSkip(InterstitialVideoPresenter.this);
                        getEventTracker(InterstitialVideoPresenter.this).reportEvent(AdEvent.SKIP, getAdInfo(InterstitialVideoPresenter.this));
                    } else if (getCallback(InterstitialVideoPresenter.this) != null) {
                        getCallback(InterstitialVideoPresenter.this).a(view);
                    }
                }
            });
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Close ignores the skip rules and stops and hides the video at once, whatever
                    // the skip mode.
                    getVideoView(InterstitialVideoPresenter.this).k();
                    getVideoView(InterstitialVideoPresenter.this).setVisibility(8);
                    if (getCallback(InterstitialVideoPresenter.this) != null) {
                        getCallback(InterstitialVideoPresenter.this).a();
                    }
                }
            });
            // From here on, player events drive this presenter, and the countdown view they update
            // has already been found.
            this.videoView.setOnVideoAdListener(this);
            // Each area gets its own listener instance, and bindClickListener skips any view that
            // was not found.
            bindClickListener(this.containerView, createClickListener());
            bindClickListener(this.brandView, createClickListener());
            bindClickListener(this.summaryView, createClickListener());
            bindClickListener(this.admarkView, createClickListener());
            bindClickListener(this.buttonView, createClickListener());
            bindClickListener(this.iconView, createClickListener());
        }
    }
}
