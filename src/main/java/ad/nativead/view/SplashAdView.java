/*
 * Builds a full-screen splash ad. initViews inflates one of two layouts, picked by the configured
 * orientation, then binds the ad text and a call-to-action button and fills in the host app's
 * name, version and icon. Media arrives later through setMediaViewParams for a media view or
 * setImageViewParams for a bitmap; each places the content inside the ratio-keeping media frame
 * with the logo container pinned bottom-right. A four-second countdown, created in initViews,
 * starts in onRender and closes the ad when it ends or when its text is tapped, and close cancels
 * it first. initViews must run before the other methods, since they read the fields it sets.
 */
package ad.nativead.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dranevia.button.RippleButton;
import com.widget.RatioFrameLayout;
import com.xdppp.mi.R;

import app.config.remote.AdConfig;
import app.image.cache.ImageCache;
import app.asset.store.LogUtil;
import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;
import ui.ad.view.NativeAdView;
import ui.ad.view.NativeAdHolder;
import ad.view.overlay.AdViewBase;

public class SplashAdView extends AdViewBase {

    /**
     * Inflated layout root, set by initViews; fillAppInfo looks up its views here, so it is null
     * until initViews runs.
     */
    public ViewGroup rootView;
    /**
     * Frame that keeps a width-to-height ratio and holds the ad media plus the logo container.
     */
    public RatioFrameLayout mediaView;
    /**
     * Created in initViews, started in onRender and cancelled in close; the null checks cover
     * calls made before initViews.
     */
    public CountDownTimer countDownTimer;
    /**
     * Stays as the layout defines it until the first countdown tick makes it visible; tapping it
     * closes the ad.
     */
    public TextView countDownText;
    /**
     * Horizontal row laid over the media's bottom-right corner and filled by setGGLogo.
     */
    public LinearLayout logoContainer;

    public SplashAdView(Context context, NativeAdView listener) {
        super(context, listener);
    }

    @Override
    public void setMediaViewParams(View mediaContent) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // Example: 4 * 1.0f / 3 gives about 1.333, a 4:3 frame; the 1.0f forces float division,
        // since 4 / 3 in ints would be 1.
        float ratio = 4 * 1.0f / 3;
        mediaView.setRatio(ratio);
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 56),
                HexDecryptUtils.decrypt(new byte[]{}, 232) + ratio);
        // With a null bitmap, setMediaImage adds a placeholder image and play icon only when the
        // ad has an image URL, and loads that image asynchronously.
        setMediaImage(mediaView, null);
        // Added after any placeholder, so the media content draws above it.
        mediaView.addView(mediaContent, params);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // Logo is added last so it draws on top of the media.
        mediaView.addView(logoContainer, params2);
        setGGLogo(logoContainer);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // A missing bitmap is reported as an ad error rather than shown: through the callback when
        // the ad has one (id other than -1), otherwise as an ERROR event for the placement.
        if (bitmap == null) {
            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 197),
                    HexDecryptUtils.decrypt(new byte[]{}, 111));
            if (adInfo.getCallbackId() != -1) {
                adInfo.notifyError(
                        Base64DecryptUtils.decrypt(new byte[]{}, 185), "");
            } else {
                AdInfo.report(
                        adInfo.getEventKey(HexDecryptUtils.decrypt(new byte[]{}, 216)),
                        AdInfo.EventType.ERROR,
                        adInfo.getPlacementId());
            }
            // Marks that no image was placed before returning, so no view is added to the frame.
            hasImage = false;
            return;
        }

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.p8m);
        int displayWidth = bitmap.getWidth();
        int displayHeight = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // Images under 150 px on either side keep their pixel size instead of filling the frame;
        // for example, a 120x300 bitmap is laid out at 120x300, centred.
        if (displayWidth < 150 || displayHeight < 150) {
            params.width = displayWidth;
            params.height = displayHeight;
        }
        // Example: a 1200x628 bitmap sets a ratio near 1.91; square and portrait bitmaps leave the
        // frame's ratio as it was.
        if (displayWidth > displayHeight) {
            // Landscape image: use its own aspect ratio
            mediaView.setRatio(displayWidth * 1.0f
                    / displayHeight);
        }
        mediaView.addView(imageView, params);
        FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params2.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaView.addView(logoContainer, params2);
        setGGLogo(logoContainer);
    }

    @Override
    public boolean applyLayout() {
        // Makes the ad fill its parent; always returns true.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        return true;
    }

    @Override
    public void close() {
        // Cancelling first stops the timer from ticking or calling close again later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.close();
    }

    @Override
    public void onRender(ActivityHost activityHost, String tag) {
        super.onRender(activityHost, tag);
        // The countdown is started from render rather than from construction.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    private void setListener(RippleButton btnAction) {
        // Consumes taps on the ad body so that they trigger nothing.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swallow clicks on the ad background
            }
        });
        // Tapping the countdown text acts as a skip and closes the ad.
        countDownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        // The inner button view is handed to the base class as the download trigger.
        setDownloadListener(btnAction.getButtonView());
    }

    @Override
    public void initViews() {
        // Orientation 0 selects one layout and any other value selects the other; the same test
        // later sets the media frame's orientation to 0 or 1.
        int orientation = AdConfig.getInstance().getOrientation();
        if (orientation == 0) {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.tcq, null);
        } else {
            rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.onp, null);
        }
        TextView titleView = rootView.findViewById(R.id.prr);
        countDownText = rootView.findViewById(R.id.ks3);
        mediaView = rootView.findViewById(R.id.l75);
        TextView descriptionView = rootView.findViewById(R.id.hx_);
        RippleButton btnAction = rootView.findViewById(R.id.mxh);
        btnAction.getButtonView().setId(R.id.uih);
        logoContainer = new LinearLayout(getContext());
        logoContainer.setOrientation(LinearLayout.HORIZONTAL);
        logoContainer.setId(R.id.csa);
        // These ids are registered with the holder builder, which is then stored in the inherited
        // holder field.
        NativeAdHolder.Builder builder
                = new NativeAdHolder.Builder(rootView);
        builder.setMainImageId(R.id.uih);
        builder.setBodyId(R.id.prr);
        builder.setIconId(R.id.hx_);
        builder.setTitleId(R.id.l75);
        builder.setCallToActionId(R.id.csa);
        holder = builder;
        if (orientation == 0) {
            mediaView.setScreenOrientation(0);
        } else {
            mediaView.setScreenOrientation(1);
        }
        // Counts down 4000 ms with a tick every 100 ms and closes the ad when it ends.
        countDownTimer = new CountDownTimer(4000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3950 ms left gives sec 3 and shows 4, and 450 ms gives sec 0 and shows
                // 1, so the text counts from 4 down to 1; the sec < 4 test hides the 5 that a tick
                // at exactly 4000 ms would show.
                long sec = (millisUntilFinished / 1000);
                if (countDownText != null && sec < 4) {
                    countDownText.setVisibility(View.VISIBLE);
                    countDownText.setText(Base64DecryptUtils.decrypt(new byte[]{}, 210)
                            + (sec + 1) + HexDecryptUtils.decrypt(new byte[]{}, 159));
                }
            }

            @Override
            public void onFinish() {
                close();
            }
        };
        // The background view is forced white with no padding or margins, and it goes into
        // childViews even when no ad data is present.
        View bgView = rootView.findViewById(R.id.bm7);
        bgView.setBackgroundColor(Color.WHITE);
        bgView.setPadding(0, 0, 0, 0);
        // The cast assumes that the background view sits in a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bgView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        bgView.setLayoutParams(params);
        childViews.add(bgView);

        // Without ad data, rootView is never attached to this view, so nothing from the layout is
        // shown.
        if (adData == null) {
            return;
        }

        if (btnAction != null) {
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
            btnAction.setButtonColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 86)));
            btnAction.setRipplesColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 193)));
        }
        String title;
        // An empty title becomes the empty string; an empty description or call-to-action falls
        // back to a fixed default text.
        if (!TextUtils.isEmpty(adData.getTitle())) {
            title = adData.getTitle();
        } else {
            title = "";
        }
        String description;
        if (!TextUtils.isEmpty(adData.getDescription())) {
            description = adData.getDescription();
        } else {
            description = Base64DecryptUtils.decrypt(new byte[]{}, 46);
        }
        String actionText;
        if (!TextUtils.isEmpty(adData.getCallToAction())) {
            actionText = adData.getCallToAction();
        } else {
            actionText = Base64DecryptUtils.decrypt(new byte[]{}, 154);
        }
        // titleView receives the description. descriptionView below receives the title, or the
        // description when the title is empty.
        if (titleView != null && !TextUtils.isEmpty(description)) {
            titleView.setText(description);
        }
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(description)) {
            String finalTitle;
            if (!TextUtils.isEmpty(title)) {
                finalTitle = title;
            } else {
                finalTitle = description;
            }
            // descriptionView is shown only when at least one of the two texts is present.
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(finalTitle);
        }
        // The media frame and button are added after the background, so childViews gains three
        // entries when ad data exists.
        childViews.add(mediaView);
        childViews.add(btnAction);
        btnAction.getButtonView().setText(actionText);
        // Needs rootView to be set, since fillAppInfo looks up its views in it.
        fillAppInfo();
        setListener(btnAction);
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 65),
                HexDecryptUtils.decrypt(new byte[]{}, 38));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The root is attached last, after every view is filled and the listeners are set.
        this.addView(rootView, layoutParams);
    }

    @Override
    public String getAdType() {
        return HexDecryptUtils.decrypt(new byte[]{}, 229);
    }

    /**
     * Shows the host app's label, version name and icon, read from its own package info through
     * PackageManager.
     */
    public final void fillAppInfo() {
        TextView appName = rootView.findViewById(R.id.mpr);
        TextView appVersion = rootView.findViewById(R.id.l3);
        ImageView img_app = rootView.findViewById(R.id.qr2);
        try {
            PackageManager packageManager = getContext().getPackageManager();
            // Flag 0 requests no extra package data; a NameNotFoundException is only printed,
            // which leaves the three views unchanged.
            PackageInfo packageInfo = packageManager.getPackageInfo(getContext().getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            appName.setText(getContext().getResources().getString(labelRes));
            appVersion.setText(packageInfo.versionName);
            img_app.setImageDrawable(packageInfo.applicationInfo.loadIcon(packageManager));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * With a bitmap, stacks that image and a full-size play icon in the frame. Without one, it
     * does the same with an empty image view when getImageUrl is non-empty and fills that view
     * once loading succeeds. When both are missing, nothing is added.
     */
    public final void setMediaImage(RatioFrameLayout mediaView, Bitmap bitmap) {
        if (bitmap != null) {
            ImageView mainImageView = createImageView(getContext(), bitmap);
            mediaView.addView(mainImageView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            ImageView icon_play = new ImageView(getContext());
            // FIT_XY stretches the play icon over the whole frame.
            icon_play.setScaleType(ImageView.ScaleType.FIT_XY);
            icon_play.setImageResource(R.drawable.p7l);
            mediaView.addView(icon_play, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String mainImageUrl = this.getImageUrl();
            if (!TextUtils.isEmpty(mainImageUrl)) {
                ImageView mainImageView = createImageView(getContext(), null);
                mediaView.addView(mainImageView, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ImageView playIcon = new ImageView(getContext());
                playIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                playIcon.setImageResource(R.drawable.p7l);
                mediaView.addView(playIcon, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // The callback arrives later. It drops the result when adInfo or the bitmap is
                // null, and failures are only logged.
                loadImage(mainImageUrl, new ImageCache.ImageCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (adInfo == null) {
                            LogUtil.debugMessage(
                                    Base64DecryptUtils.decrypt(new byte[]{}, 238),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 51));
                            return;
                        }
                        if (bitmap == null) {
                            LogUtil.debugTagged(
                                    HexDecryptUtils.decrypt(new byte[]{}, 76),
                                    HexDecryptUtils.decrypt(new byte[]{}, 103));
                            return;
                        }
                        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 187),
                                HexDecryptUtils.decrypt(new byte[]{}, 143));
                        // The captured placeholder view receives the bitmap in place, so it keeps
                        // its position under the play icon.
                        mainImageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onFailure(String url, String message) {
                        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 210),
                                Base64DecryptUtils.decrypt(new byte[]{}, 44) + message);
                    }
                });
            }
        }
        // Logs a debug message whichever branch ran.
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 204),
                Base64DecryptUtils.decrypt(new byte[]{}, 188));
    }
}
