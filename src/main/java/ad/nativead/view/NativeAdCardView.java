/*
 * Builds a full-screen native ad card. It picks one of two layouts from the ad's platform version
 * and binds title, subtitle and description text from the ad data. It then fills a ratio-sized
 * media container with either a bitmap or a supplied media view, plus an overlay and a logo row,
 * and reveals a close icon once rendered. The media setters and onRender read contentView,
 * mediaContainer, logoLayout and iconView, which are set in initViews, so initViews must run
 * before them. cachedBitmap is shared by the image setters and the asynchronous load callback, and
 * close recycles it.
 */
package ad.nativead.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.RatioFrameLayout;
import com.xdppp.mi.R;

import ads.manager.core.ActivityHost;
import ui.ad.view.NativeAdView;
import ad.view.overlay.AdViewBase;
import ui.ad.view.NativeAdHolder;
import ad.sdk.nativead.view.listener.InteractionListener;
import app.asset.store.LogUtil;
import app.image.cache.ImageCache;

public class NativeAdCardView extends AdViewBase {
    /**
     * Holds either an RGB_565 copy of the main image or the bitmap delivered by the asynchronous
     * load; close recycles it and sets it to null.
     */
    public Bitmap cachedBitmap;
    public TextView descriptionView;
    public RatioFrameLayout mediaContainer;
    public View contentView;
    public TextView subtitleView;
    public LinearLayout logoLayout;
    public ImageView iconView;
    public TextView titleView;
    /**
     * Copied from adInfo in inflateLayout and forced to 16 for any value other than 16 or 17, so
     * later code only ever sees 16 or 17.
     */
    public int platformVersion;


    /**
     * Layout chosen in inflateLayout: R.layout.snp for 16 and for the fallback, R.layout.vou for
     * 17.
     */
    public int layoutRes;


    public NativeAdCardView(Context context, NativeAdView adSpec) {
        super(context, adSpec);
    }




    // Splits a four-character text in the middle with a separator when the style is 16.
    public final String formatText(String text) {
        // Only text of exactly four characters is split: a four-character title becomes its first
        // two characters, the separator, then its last two. A three- or five-character title, or
        // style 17, comes back unchanged.
        if (!TextUtils.isEmpty(text) && text.length() == 4 && platformVersion == 16) {
            return text.substring(0, 2) + Base64DecryptUtils.decrypt(new byte[]{}, 247) + text.substring(2);
        }
        return text;
    }

    @Override
    public boolean applyLayout() {
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        flParams.gravity = Gravity.CENTER;
        setLayoutParams(flParams);
        return true;
    }

    public final void inflateLayout() {
        // Must run before any findViewById in initViews, because the looked-up ids live in the
        // layout inflated here.
        platformVersion = adInfo.getPlatformVersion();
        switch (platformVersion) {
            case 16:
                layoutRes = R.layout.snp;
                break;
            case 17:
                layoutRes = R.layout.vou;
                break;
            default:
                // Unknown versions fall back to style 16, and a fixed key/value pair is stored
                // into adInfo alongside the fallback.
                platformVersion = 16;
                adInfo.putParam(
                        Base64DecryptUtils.decrypt(new byte[]{}, 38),
                        Base64DecryptUtils.decrypt(new byte[]{}, 195)
                );
                layoutRes = R.layout.snp;
                break;
        }

        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        flParams.gravity = Gravity.CENTER;
        // Inflating with a null root drops the layout root's own params, so the MATCH_PARENT by
        // WRAP_CONTENT params above apply and the card sits vertically centred.
        View inflatedView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
        addView(inflatedView, flParams);
        // Color.parseColor throws IllegalArgumentException if the string is not a valid colour.
        setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 15)));
    }

    @Override
    public void initViews() {
        inflateLayout();
        // 初始化 NativeAdHolder
        contentView = findViewById(R.id.bm7);
        // The builder maps the holder's title, body, icon, image and call-to-action slots to view
        // ids inside contentView and is kept in the inherited holder field.
        NativeAdHolder.Builder params = new NativeAdHolder.Builder(contentView);
        params.setMainImageId(R.id.uih);
        params.setTitleId(R.id.l75);
        params.setCallToActionId(R.id.csa);
        params.setBodyId(R.id.prr);
        params.setIconId(R.id.hx_);
        this.holder = params;


        contentView = findViewById(R.id.bm7);
        iconView = findViewById(R.id.ks3);
        // logoLayout is created in code rather than inflated. It takes the call-to-action id
        // R.id.csa given to the holder, but joins the view tree only when a media setter adds it
        // to mediaContainer.
        logoLayout = new LinearLayout(getContext());
        descriptionView = findViewById(R.id.prr);
        mediaContainer = findViewById(R.id.l75);
        subtitleView = findViewById(R.id.hx_);
        titleView = findViewById(R.id.uih);


        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.csa);
        // These views, plus the description view when present, are collected in the inherited
        // childViews list.
        childViews.add(this.contentView);
        childViews.add(this.mediaContainer);
        childViews.add(this.titleView);

        // A null or empty subtitle becomes "", which the check below treats as absent.
        String subtitleText = !TextUtils.isEmpty(adData.getSubtitle()) ? adData.getSubtitle() : "";

        if (!TextUtils.isEmpty(subtitleText)) {
            subtitleView.setText(subtitleText);
        } else {
            // INVISIBLE rather than GONE keeps the subtitle's space, so the surrounding layout
            // does not shift.
            subtitleView.setVisibility(INVISIBLE);
        }
        String title = adData.getTitle();
        if (!TextUtils.isEmpty(title)) {
            title = formatText(title);
        } else {
            // With no title, a fixed fallback string is used, still passed through formatText so
            // the same four-character rule applies to it.
            title = formatText(HexDecryptUtils.decrypt(new byte[]{}, 100));
        }
        titleView.setText(title);

        // findViewById returns null when the inflated layout has no view with this id; only a
        // found view gets text and is added to childViews.
        if (descriptionView != null) {
            String desc = !TextUtils.isEmpty(adData.getDescription()) ? adData.getDescription() :
                    Base64DecryptUtils.decrypt(new byte[]{}, 148);
            descriptionView.setText(desc);
            childViews.add(descriptionView);
        }
        setViewListener(titleView);
        // The close icon starts hidden; onRender makes it visible later.
        iconView.setVisibility(INVISIBLE);
    }

    private void setViewListener(TextView tv) {
        // Setting any click listener makes the card itself clickable, so taps on it are consumed
        // here instead of reaching views behind it.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        adData.setInteractionListener(new InteractionListener() {
        });

        // Runs after every layout pass and resizes the image with id yr7 to contentView's size
        // until it covers it. For example, with content 1080×600 and an image 1080×500, the height
        // is short, so the image gets 1080×600; on the next pass the sizes match.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
                int width = contentView.getWidth();
                int height = contentView.getHeight();
                View mainImage = contentView.findViewById(R.id.yr7);
                int mainImageWidth = mainImage.getWidth();
                int mainImageHeight = mainImage.getHeight();
                // Stretch the inner view until it covers the content view
                if (mainImageWidth < width || mainImageHeight < height) {
                    layoutParams.width = width;
                    layoutParams.height = height;
                    mainImage.setLayoutParams(layoutParams);
                } else {
                    // The listener is removed only once the image covers the content view; until
                    // then it stays registered and runs on every layout pass.
                    contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        iconView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing here also recycles cachedBitmap through the overridden close.
                close();
            }
        });
    }

    @Override
    public String getAdType() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 49);
    }

    @Override
    public void setImageViewParams(Bitmap mainImage) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(mainImage);
        imageView.setId(R.id.p8m);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        layoutParams.gravity = Gravity.CENTER;

        // The mutable RGB_565 copy uses two bytes per pixel. Bitmap.copy returns null if
        // conversion fails, and populateMedia then takes its URL path.
        this.cachedBitmap = mainImage.copy(Bitmap.Config.RGB_565, true);
        populateMedia(mediaContainer, this.cachedBitmap);
        mediaContainer.addView(imageView, layoutParams);

        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(logoLayout, logoParams);
        // setGGLogo is called after logoLayout is attached, so whatever it adds lands in the
        // container's corner.
        setGGLogo(logoLayout);
    }

    /**
     * Adds a base image plus the p7l drawable stretched over it with FIT_XY. A given bitmap is
     * shown at once; otherwise an empty image view is filled later by loadImage from getImageUrl.
     * With no URL, the container gets only a solid background colour.
     */
    public final void populateMedia(RatioFrameLayout container, Bitmap mediaImage) {
        ImageView imageView;
        ImageView secondaryView;

        if (mediaImage != null) {
            imageView = createImageView(getContext(), mediaImage);
            container.addView(imageView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

            secondaryView = new ImageView(getContext());
            secondaryView.setScaleType(ImageView.ScaleType.FIT_XY);
            secondaryView.setImageResource(R.drawable.p7l);

            container.addView(secondaryView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));

        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                imageView = createImageView(getContext(), null);
                container.addView(imageView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));

                secondaryView = new ImageView(getContext());
                secondaryView.setScaleType(ImageView.ScaleType.FIT_XY);
                secondaryView.setImageResource(R.drawable.p7l);

                container.addView(secondaryView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                ));

                // A separate local is needed so the anonymous callback can capture the view.
                ImageView finalImageView = imageView;
                loadImage(imageUrl, new ImageCache.ImageCallback() {
                    @Override
                    public void onSuccess(final String url, final Bitmap bitmap) {
                        // When adInfo is null the callback only logs and returns, touching no
                        // views.
                        if (adInfo == null) {
                            LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 210),
                                    HexDecryptUtils.decrypt(new byte[]{}, 80));
                            return;
                        }
                        if (bitmap == null) {
                            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 212),
                                    HexDecryptUtils.decrypt(new byte[]{}, 188));
                            // A successful call with no bitmap falls back to a solid container
                            // colour, as a failure does.
                            container.setBackgroundColor(Color.parseColor(
                                    HexDecryptUtils.decrypt(new byte[]{}, 207)
                            ));
                        } else {
                            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 154),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 237));
                            // Storing the loaded bitmap here lets close recycle it.
                            cachedBitmap = bitmap;
                            finalImageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onFailure(final String url, final String errorMessage) {
                        if (adInfo == null) {
                            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 188),
                                    Base64DecryptUtils.decrypt(new byte[]{}, 235));
                            return;
                        }
                        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 50),
                                Base64DecryptUtils.decrypt(new byte[]{}, 86) + errorMessage);
                        // On failure the placeholder view stays empty over a solid background
                        // colour; the error text goes only to the log.
                        container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 44)));
                    }
                });

            } else {
                container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 60)));
            }
        }
        // Logged on every path, including before an asynchronous load has finished.
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 203),
                Base64DecryptUtils.decrypt(new byte[]{}, 9));
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        flParams.gravity = Gravity.CENTER;
        mediaContainer.setRatio(1.6f);
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 134),
                HexDecryptUtils.decrypt(new byte[]{}, 74) + 1.6f);
        populateMedia(mediaContainer, adData.getCoverBitmap());

        // A ConstraintLayout is added without new params, so it keeps its own layout params or
        // gets the container's defaults; any other view fills the container, centred.
        if (mediaView instanceof ConstraintLayout) {
            mediaContainer.addView(mediaView);
        } else {
            mediaContainer.addView(mediaView, flParams);
        }

        FrameLayout.LayoutParams logoParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaContainer.addView(logoLayout, logoParams);
        setGGLogo(logoLayout);
    }

    @Override
    public void onRender(ActivityHost host, String scene) {
        super.onRender(host, scene);
        int delay = getShowDelay(adInfo);
        if (delay > 0) {
            // The no-argument Handler binds to the calling thread's Looper, so onRender must run
            // on a thread that has one, normally the main thread. For example, a delay of 3000
            // shows the icon after three seconds, while zero or a negative delay shows it at once.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    iconView.setVisibility(VISIBLE);
                }
            }, delay);
        } else {
            iconView.setVisibility(VISIBLE);
        }

        View actionLayout = this.contentView.findViewById(R.id.btn_layout);
        AnimatorSet animatorSet = new AnimatorSet();
        // Each animator scales 1 to 0.8 and back to 1, repeating forever.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(actionLayout, Base64DecryptUtils.decrypt(new byte[]{}, 200), 1f, 0.8f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(actionLayout, HexDecryptUtils.decrypt(new byte[]{}, 202), 1f, 0.8f, 1f);
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        // AnimatorSet.setDuration applies to each child, so every pulse cycle lasts 1000 ms; the
        // set is kept in the inherited animator field.
        animatorSet.setDuration(1000);
        animatorSet.play(scaleX).with(scaleY);
        this.animator = animatorSet;
        animatorSet.start();
    }


    @Override
    public void close() {
        // The base close runs first; the bitmap is then recycled only if it is not already
        // recycled, and nulling it makes a repeated close skip the recycle.
        super.close();

        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

}
