/*
 * Builds and animates a dialog-style native ad view from the template id in adInfo. resolveLayout
 * picks and inflates a layout, and initViews then looks up its views, fills in the texts,
 * registers the clickable views and the NativeAdHolder builder, sizes and hides the close
 * container, and adds the content with layout params chosen from the screen shape. Media arrives
 * afterwards through setImageViewParams for a bitmap or setMediaViewParams for a media view; both
 * layer a background through setupBackground and attach the logo layout inside mediaLayout. The
 * fields templateType, orientation, screenHeight and animator carry state between these steps, so
 * initViews must run before the media setters and before onRender, which restarts the entry
 * animation.
 */
package ad.nativead.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dranevia.button.RippleButton;
import com.widget.RatioFrameLayout;
import com.xdppp.mi.R;

import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;
import ui.ad.view.NativeAdView;
import ad.view.overlay.AdViewBase;
import ui.ad.view.NativeAdHolder;
import app.sdk.device.DeviceInfoProvider.AppProvider;
import app.image.cache.ImageCache;
import app.asset.store.DimenResolver;
import app.asset.store.LogUtil;

import java.util.List;

public class MediaDialogView extends AdViewBase {

    /**
     * Set by configureMediaSize to ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE or
     * SCREEN_ORIENTATION_PORTRAIT from the display size. Until then it keeps the default 0, which
     * equals SCREEN_ORIENTATION_LANDSCAPE. setupBackground compares it with
     * Configuration.ORIENTATION_PORTRAIT, whose value of 1 is the same as
     * SCREEN_ORIENTATION_PORTRAIT.
     */
    public int orientation;

    /**
     * Optional, set through setChildViewCloseListener. The close button asks it which close path
     * to take, and uses plain close() when it is null.
     */
    public CloseListener closeListener;

    /**
     * Pixel offset read from an ad extra in applyLayout. It is applied only when it is positive
     * and this view holds exactly one child.
     */
    public int topMargin;
    /**
     * Root inflated by resolveLayout with no parent. Every other view here is looked up inside it,
     * and initViews adds it to this view with its own params.
     */
    public View contentView;

    public TextView buttonView;
    public View closeButton;
    public TextView descriptionView;

    /**
     * Holds, in drawing order, the background image and cover, the main image or media view, and
     * the logo layout. Its ratio is rewritten by the media setters, by setupBackground and by the
     * landscape pre-draw listener.
     */
    public RatioFrameLayout mediaLayout;
    public TextView titleView;
    /**
     * Created in code rather than inflated. It is given the id csa, placed at the bottom-right of
     * mediaLayout and then handed to setGGLogo.
     */
    public LinearLayout logoLayout;

    /**
     * Hidden by applyIconSize. It is shown again at once, or after the getShowDelay delay, by
     * initViews and again by onRender.
     */
    public FrameLayout containerLayout;
    /**
     * Target of the template 15 slide-in animation. In landscape it is resized to wrap the media
     * width plus its padding.
     */
    public View animatedView;
    /**
     * Counts pre-draw passes of the landscape listener. The listener removes itself on the pass
     * where the count already exceeds 1, but it finishes that pass, so at most three passes resize
     * the views.
     */
    public int drawCount;

    /**
     * Comes from adInfo.getTemplateId() in resolveLayout. Ids that have no layout are replaced by
     * 3 there, so 16, 17 and 18 never reach the later 9-to-17 range checks.
     */
    public int templateType;
    public int layoutResId;
    /**
     * Header image for template 15, filled in asynchronously by the callback in initViews.
     */
    public Bitmap loadedBitmap;

    /**
     * Only stores the context and ad data through AdViewBase; the view tree is built later, in
     * initViews.
     */
    public MediaDialogView(Context context, NativeAdView nativeAdData) {
        super(context, nativeAdData);
    }

    /**
     * Runs only for template 15, after its media view is added. It adds 44 dp to mediaLayout's
     * existing top margin, so a second call would push it down by 88 dp in total. It also makes
     * the section i_k wrap its content with weight 0, so it stops sharing leftover height, and
     * stretches the section wtg to match its parent. The casts require the RelativeLayout and
     * LinearLayout parents found in that layout; any other parent type throws ClassCastException.
     */
    private void setDialog15TopLayoutParams(RatioFrameLayout mediaLayout) {
        RelativeLayout.LayoutParams layoutParams15 = (RelativeLayout.LayoutParams) mediaLayout.getLayoutParams();
        layoutParams15.topMargin += AppProvider.dpToPx(getContext(), 44);
        mediaLayout.setLayoutParams(layoutParams15);

        RelativeLayout relativeLayoutTop = (RelativeLayout) contentView.findViewById(R.id.i_k);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayoutTop.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.weight = 0.0f;
        relativeLayoutTop.setLayoutParams(params);

        RelativeLayout relativeLayoutBottom = (RelativeLayout) contentView.findViewById(R.id.wtg);
        LinearLayout.LayoutParams bottomParams = (LinearLayout.LayoutParams) relativeLayoutBottom.getLayoutParams();
        bottomParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        relativeLayoutBottom.setLayoutParams(bottomParams);
    }

    @Override
    public void closeWithType(int closeType) {
        // Delegates unchanged to AdViewBase. The close button calls it with 0 when the close
        // listener returns type 1.
        super.closeWithType(closeType);
    }

    /**
     * Puts a background image and the cover drawable p7l into container, before the main content,
     * so that both draw beneath it. With a bitmap, it always adds both layers in landscape and for
     * templates 9 to 17 in portrait. For other portrait templates it adds them only when the
     * bitmap is wide-ish or small. Without a bitmap it falls back to loading getImageUrl, and
     * without a URL it sets only a solid color.
     */
    public final void setupBackground(final RatioFrameLayout container, Bitmap loadedLogoBmp) {

        if (loadedLogoBmp != null) {
            final float bmpWidth = loadedLogoBmp.getWidth();
            final float bmpHeight = loadedLogoBmp.getHeight();
            // Float division, so a 300x300 bitmap gives exactly 1.0 rather than 0 from integer
            // truncation.
            float bmpRatio = bmpWidth / bmpHeight;

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // For templates 9 to 17 the background fills the container whatever the bitmap's
                // size or shape.
                if (templateType >= 9 &&  templateType  <= 17) {

                    // The image view comes from createImageView in AdViewBase. It is added first
                    // so that the cover added next draws on top of it.
                    container.addView(createImageView(getContext(), loadedLogoBmp), new
                            FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                    ImageView coverLayer = new ImageView(getContext());
                    coverLayer.setScaleType(ImageView.ScaleType.FIT_XY);
                    coverLayer.setImageResource(R.drawable.p7l);

                    container.addView(coverLayer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                } else if (bmpRatio < 5.0f / 3 || bmpWidth < 150 || bmpHeight < 150) {
                    // Reached for bitmaps narrower than 5:3 or under 150 px on a side. For
                    // example, 300x300 has ratio 1.0, so the container is forced to 5/3 and the
                    // image is center-cropped into it. A 1200x628 bitmap has ratio of about 1.91,
                    // with both sides at least 150, so no layer is added at all.
                    LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 180), Base64DecryptUtils.decrypt(new byte[]{}, 205) + 5.0f / 3);
                    container.setRatio(5.0f / 3);

                    ImageView backgroundImage = createImageView(getContext(), loadedLogoBmp);
                    backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                    container.addView(backgroundImage, new FrameLayout.LayoutParams
                            (LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                    ImageView coverLayer = new ImageView(getContext());
                    coverLayer.setScaleType(ImageView.ScaleType.FIT_XY);
                    coverLayer.setImageResource(R.drawable.p7l);
                    container.addView(coverLayer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                }
            } else {
                // Landscape applies no ratio or size test and always adds both layers.
                container.addView(createImageView(getContext(), loadedLogoBmp),
                        new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                ImageView coverLayer = new ImageView(getContext());
                coverLayer.setScaleType(ImageView.ScaleType.FIT_XY);
                coverLayer.setImageResource(R.drawable.p7l);

                container.addView(coverLayer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        } else {
            // No bitmap was passed, so the image at getImageUrl is loaded instead.
            String logoUrl = getImageUrl();

            if (!TextUtils.isEmpty(logoUrl)) {
                // The empty placeholder and the cover are added before the load starts. This fixes
                // their stacking order beneath the main content, which is added after this method
                // returns.
                final ImageView backgroundImage = createImageView(getContext(), null);

                container.addView(backgroundImage, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                ImageView coverLayer = new ImageView(getContext());
                coverLayer.setScaleType(ImageView.ScaleType.FIT_XY);
                coverLayer.setImageResource(R.drawable.p7l);

                container.addView(coverLayer, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

                loadImage(logoUrl, new ImageCache.ImageCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {

                        // If adInfo is null by the time the load finishes, the callback leaves the
                        // views untouched.
                        if (adInfo == null) {
                            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 110), Base64DecryptUtils.decrypt(new byte[]{}, 27));
                            return;
                        }

                        if (bitmap != null) {
                            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 76), HexDecryptUtils.decrypt(new byte[]{}, 134));
                            // Stores the loaded bitmap as the ad logo, which setMediaViewParams
                            // later reads back through adData.getLogo().
                            adData.setLogo(bitmap);
                            backgroundImage.setImageBitmap(bitmap);
                        } else {
                            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 116));
                            // A successful load that yields no bitmap leaves the placeholder empty
                            // and paints the container with a fixed color.
                            container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 252)));
                        }
                    }

                    @Override
                    public void onFailure(String url, String error) {
                        if (adInfo == null) {
                            LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 26), HexDecryptUtils.decrypt(new byte[]{}, 12));
                            return;
                        }

                        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 242), Base64DecryptUtils.decrypt(new byte[]{}, 241) + error);
                        // On failure the error text is appended to the log message, and the
                        // container gets a fixed color.
                        container.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 3)));
                    }
                });

            } else {
                // With neither a bitmap nor a URL, only a background color is set and no image
                // layers are added.
                container.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 46)));
            }
        }
        
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 189), Base64DecryptUtils.decrypt(new byte[]{}, 10));
    }

    @Override
    public void initViews() {
        // Must come first: it sets templateType and inflates contentView, and every step below
        // reads one of them.
        resolveLayout();
        // Registers view ids on a builder over contentView and keeps it in holder, so getBuilder
        // returns this same instance. Further setBodyId, setTextId and setIconId calls follow
        // below, depending on which views the layout has.
        NativeAdHolder.Builder builder = new NativeAdHolder.Builder(contentView);

        builder.setTitleId(R.id.l75);
        builder.setCallToActionId(R.id.csa);
        builder.setMainImageId(R.id.uih);
        builder.setBodyId(R.id.prr);
        builder.setIconId(R.id.hx_);

        this.holder = builder;

        // Which of these exist depends on the layout. descriptionView, titleView, buttonView and
        // containerLayout are null-checked later, but closeButton, mediaLayout and animatedView
        // are used without checks, so every layout must contain ks3, l75 and bm7.
        descriptionView = (TextView) contentView.findViewById(R.id.prr);
        closeButton = contentView.findViewById(R.id.ks3);
        containerLayout = (FrameLayout) contentView.findViewById(R.id.axn);
        mediaLayout = (RatioFrameLayout) contentView.findViewById(R.id.l75);
        titleView = (TextView) contentView.findViewById(R.id.hx_);
        buttonView = (TextView) contentView.findViewById(R.id.uih);
        // Layouts without a plain button wrap it in a ripple button
        if (buttonView == null)
        {
            // The inner button gets the id uih so that later code, including
            // builder.setIconId(buttonView.getId()), sees the same id as layouts with a plain
            // button. A layout with neither view makes rb null, and getButtonView then throws.
            RippleButton rb =  contentView.findViewById(R.id.mxh);
            buttonView = rb.getButtonView();
            buttonView.setId(R.id.uih);

            rb.setButtonColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 192)));
            rb.setRipplesColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 237)));
        }

        // Created here because layouts do not contain it; setImageViewParams or setMediaViewParams
        // later add it to mediaLayout.
        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.csa);
        View otherInfoView = contentView.findViewById(R.id.i7u);

        animatedView = contentView.findViewById(R.id.bm7);
        // childViews is the list returned by getClickViewList. It collects animatedView,
        // mediaLayout, otherInfoView for most templates and, further down, buttonView.
        childViews.add(animatedView);

        childViews.add(mediaLayout);
        if (otherInfoView != null) {
            // Templates 10, 12 and 14 hide the extra info view and leave it out of the clickable
            // views. They also zero animatedView's top margin, which closes the gap the hidden
            // view leaves.
            if (templateType != 10 && templateType != 12 && templateType != 14) {
                childViews.add(otherInfoView);
            } else {
                otherInfoView.setVisibility(View.GONE);

                RelativeLayout.LayoutParams animatedLayoutParams = (RelativeLayout.LayoutParams) animatedView.getLayoutParams();
                animatedLayoutParams.topMargin = 0;
                animatedView.setLayoutParams(animatedLayoutParams);
            }
        }
 
        // Template 15 only: the header image view is shown and registered with the builder only
        // when a header URL exists. A failed load leaves the view visible but empty.
        if (templateType == 15){
            final String logoUrl = adData.getHeaderImageUrl();
            if(!TextUtils.isEmpty(logoUrl)) {
                ImageView logoImage = contentView.findViewById(R.id.wkn);
                logoImage.setVisibility(View.VISIBLE);
                builder.setTextId(R.id.wkn);
                final ImageView wknView = logoImage;
                ImageCache.obtain().loadImage(getContext(), logoUrl, new ImageCache.ImageCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        if (wknView != null) {
                            loadedBitmap = bitmap;
                            wknView.setImageBitmap(loadedBitmap);
                        }
                    }

                    @Override
                    public void onFailure(String url, String error) {
                    }
                });
            }
        }
        
        // The title text is built from getActionUrl and getVideoUrl, and the button text from
        // getHeadline. A fixed fallback string replaces an empty video URL or headline.
        String openUrl = !TextUtils.isEmpty(adData.getActionUrl()) ? adData.getActionUrl() : "";
        String description = !TextUtils.isEmpty(adData.getVideoUrl()) ? adData.getVideoUrl() : HexDecryptUtils.decrypt(new byte[]{}, 129);
        String buttonText = !TextUtils.isEmpty(adData.getHeadline()) ? adData.getHeadline() : HexDecryptUtils.decrypt(new byte[]{}, 234);

        if (descriptionView != null) {
            if (!TextUtils.isEmpty(description)) {
                descriptionView.setText(description);
            }
            // The body id is registered whenever the view exists, even when its text was left
            // unchanged.
            builder.setBodyId(R.id.prr);
        }

        if (!TextUtils.isEmpty(openUrl) || !TextUtils.isEmpty(description)) {

            // Templates 3 and 6, which include every unknown id remapped to 3, join description, a
            // separator and openUrl. Other templates show openUrl, or description when openUrl is
            // empty; for example, template 5 with no action URL shows only description.
            if (templateType == 3 || templateType == 6) {
                openUrl = description + HexDecryptUtils.decrypt(new byte[]{}, 47) + openUrl;
            } else {
                openUrl = TextUtils.isEmpty(openUrl) ? description : openUrl;
            }

            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(openUrl);
                builder.setIconId(R.id.hx_);
            }
        }

        if (buttonView != null) {
            // Added last to the clickable views; its id is then registered as the builder's icon
            // id.
            childViews.add(buttonView);
            buttonView.setText(buttonText);
            builder.setIconId(buttonView.getId());
        }

        // Runs only after the lookups, because it dereferences closeButton and passes buttonView
        // on.
        bindClickListeners();

        // Besides sizing the close button, this hides containerLayout; the show step further down
        // reveals it again.
        applyIconSize();

        // Starts as full width and wrapped height. configureMediaSize switches it to wrapped width
        // and full height in landscape, and template 15 then forces full height with a top margin
        // from DimenResolver.
        FrameLayout.LayoutParams cParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Must run before the orientation check below, because that check reads the orientation
        // field it sets. It also fills screenHeight, which the template 15 animation uses.
        configureMediaSize(mediaLayout, cParams);
        if(templateType == 15){
            cParams.height = LayoutParams.MATCH_PARENT;
            cParams.topMargin = DimenResolver.getResourceDimenPx(getContext());
        } else {
            cParams.gravity = Gravity.CENTER;
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                // Portrait only: templates whose lower-cased name matches one of four names get 10
                // dp side margins. Any exception, such as a null template name, is swallowed and
                // leaves both margins at 0.
                try {
                    String templateName = adInfo.getTemplateName();
                    String templateNameLower = templateName.toLowerCase();
                    if(TextUtils.equals(templateNameLower, Base64DecryptUtils.decrypt(new byte[]{}, 146))
                            || TextUtils.equals(templateNameLower, HexDecryptUtils.decrypt(new byte[]{}, 8))
                            || TextUtils.equals(templateNameLower, Base64DecryptUtils.decrypt(new byte[]{}, 24))
                            || TextUtils.equals(templateNameLower, HexDecryptUtils.decrypt(new byte[]{}, 7))){
                        cParams.rightMargin = cParams.leftMargin = AppProvider.dpToPx(getContext(), 10);
                    }
                }catch (Exception e){}
            }
        }

        // The params passed here are the ones in effect, because inflating with a null parent
        // drops the root's own layout attributes.
        addView(contentView, cParams);

        // A delay in milliseconds, taken from getShowDelay.
        int displayDelay = getShowDelay(adInfo);

        if (displayDelay > 0) {
            // new Handler() binds to the calling thread's Looper, so initViews must run on a
            // thread that has one, normally the UI thread.
            Handler delayHandler = new Handler();
            Runnable showRunnable = new Runnable() {
                @Override
                public void run() {
                    if (containerLayout != null) {
                        containerLayout.setVisibility(VISIBLE);
                    }

                }
            };
            delayHandler.postDelayed(showRunnable, displayDelay);
        } else {
            if (containerLayout != null) {
                containerLayout.setVisibility(VISIBLE);
            }
        }



        // Template 15 slides bm7 in by animating a float property from screenHeight down to 0 over
        // 500 ms. It is kept in animator so that onRender can cancel it.
        if(templateType == 15) {
            animator = ObjectAnimator.ofFloat(contentView.findViewById(R.id.bm7),
                    HexDecryptUtils.decrypt(new byte[]{}, 104),
                    screenHeight, 0);
            animator.setDuration(500);
            animator.start();
        }else{
            // Other templates pulse the button: two animators take two properties of buttonView
            // through 1, 0.8 and back to 1, repeating forever. The set's 1000 ms duration applies
            // to each child, so one pulse lasts one second.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator buttonAnimatorX = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 155), 1, 0.8f, 1);
            ObjectAnimator buttonAnimatorY = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 173), 1, 0.8f, 1);
            buttonAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
            buttonAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet.setDuration(1000);
            animatorSet.play(buttonAnimatorX).with(buttonAnimatorY);
            animator = animatorSet;
            animator.start();
        }
    }

    /**
     * Returns the builder made in initViews. If called earlier, it makes one with the same five
     * ids, which requires contentView to exist already, that is, resolveLayout must have run.
     */
    public NativeAdHolder.Builder getBuilder() {
        if (holder != null) {
            return holder;
        }
        holder = new NativeAdHolder.Builder(contentView);
        holder.setTitleId(R.id.l75);
        holder.setCallToActionId(R.id.csa);
        holder.setMainImageId(R.id.uih);
        holder.setBodyId(R.id.prr);
        holder.setIconId(R.id.hx_);

        return holder;
    }

    public TextView getButtonView() {
        return buttonView;
    }

    /**
     * Returns the childViews list itself, so views that initViews adds afterwards also appear
     * through it.
     */
    public List<View> getClickViewList() {
        return childViews;
    }

    public RatioFrameLayout getMediaLayout() {
        return mediaLayout;
    }

    /**
     * Sets this view's own layout params: full screen unless the device type matches one of two
     * values, in which case it wraps its content; in both cases it is centered. A non-numeric top
     * margin extra makes Integer.parseInt throw NumberFormatException out of this method. The
     * method always returns true.
     */
    @Override
    public boolean applyLayout() {
        String mCustomTopMargin = adInfo.getExtraValue(Base64DecryptUtils.decrypt(new byte[]{}, 128));
        if (!TextUtils.isEmpty(mCustomTopMargin)) {
            topMargin = Integer.parseInt(adInfo.getExtraValue(Base64DecryptUtils.decrypt(new byte[]{}, 240)));
        }
        FrameLayout.LayoutParams layoutParams = null;

        if (!adInfo.getDeviceType().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 85)) && !adInfo.getDeviceType().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 85))) {
            layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        } else {
            layoutParams = new FrameLayout.LayoutParams
                    (LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        layoutParams.gravity = Gravity.CENTER;

        View childView = null;

        // Exactly one child means only contentView is present. Its params are edited in place, and
        // they take effect through the layout request that setLayoutParams below triggers.
        if (getChildCount() == 1 && topMargin > 0) {
            childView = getChildAt(0);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) childView.getLayoutParams();
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = topMargin;
        }
        setLayoutParams(layoutParams);

        return true;
    }

    @Override
    public void close() {
        super.close();
    }

    /**
     * Close button: a listener result of 1 leads to closeWithType(0); any other result, or no
     * listener, leads to close(). The empty listener on this view makes it clickable, so taps on
     * the dialog background are consumed instead of reaching views behind it.
     */
    public final void bindClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    int closeType = closeListener.getCloseType(adInfo);
                    if (closeType == 1) {
                        closeWithType(0);
                    } else {
                        close();
                    }
                } else {
                    close();
                }
            }
        });

        // The button's click handling is delegated to setDownloadListener in AdViewBase.
        setDownloadListener(buttonView);

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onRender(ActivityHost activityHost, String productName) {
        // Runs the base rendering first, then repeats initViews' show and animation steps.
        // containerLayout may therefore be made visible twice, by two independently posted
        // runnables.
        super.onRender(activityHost, productName);
        int displayDelay = getShowDelay(adInfo);

        if (displayDelay > 0) {
            Handler delayHandler = new Handler();
            Runnable showRunnable = new Runnable() {
                @Override
                public void run() {
                    if (containerLayout != null) {
                        containerLayout.setVisibility(VISIBLE);
                    }
                    
                }
            };
            delayHandler.postDelayed(showRunnable, displayDelay);
        } else {
            if (containerLayout != null) {
                containerLayout.setVisibility(VISIBLE);
            }
        }

        // the animation that initViews started gives way to this one
        if (animator != null) {
            // Cancelling first stops the endlessly repeating pulse, or the slide, from running
            // alongside the new animator that replaces it in the field.
            animator.cancel();
        }
        if(templateType == 15) {
            // Same slide as in initViews: from screenHeight, measured in configureMediaSize, down
            // to 0 over 500 ms.
            animator = ObjectAnimator.ofFloat(contentView.findViewById(R.id.bm7),
                    HexDecryptUtils.decrypt(new byte[]{},2),
                    screenHeight, 0);
            animator.setDuration(500);
            animator.start();
        }else{
            // Rebuilds the endless 1 to 0.8 to 1 button pulse, one second per cycle.
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator buttonAnimatorX = ObjectAnimator.ofFloat(buttonView, HexDecryptUtils.decrypt(new byte[]{}, 40), 1, 0.8f, 1);
            ObjectAnimator buttonAnimatorY = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 151), 1, 0.8f, 1);
            buttonAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
            buttonAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
            animatorSet.setDuration(1000);
            animatorSet.play(buttonAnimatorX).with(buttonAnimatorY);
            animator = animatorSet;
            animator.start();
        }
    }

    public final void resolveLayout() {
        // Several ids share a layout: 9 and 10, 11, 12 and 24 to 26, 13 and 14, and 3 with 19 to
        // 23. Ids without a case are logged as an error and fully replaced by template 3, so all
        // later checks treat them as 3.
        templateType = adInfo.getTemplateId();

        switch (templateType) {
            case 1:
                layoutResId = R.layout.qyz;
                break;
            case 2:
                layoutResId = R.layout.pex;
                break;
            case 3:
                layoutResId = R.layout.znv;
                break;
            case 4:
                layoutResId = R.layout.vi8;
                break;
            case 5:
                layoutResId = R.layout.any;
                break;

            case 6:
                layoutResId = R.layout.qnr;
                break;
            case 7:
                layoutResId = R.layout.lvz;
                break;
            case 8:
                layoutResId = R.layout.f2r;
                break;
            case 9:
            case 10:
                layoutResId = R.layout.e8o;
                break;
            case 11:
            case 12:
                layoutResId = R.layout.xu_;
                break;
            case 13:
            case 14:
                layoutResId = R.layout.dwv;
                break;
            case 15:
                layoutResId = R.layout.ovr;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                layoutResId = R.layout.znv;
                break;

            case 24:
            case 25:
            case 26:
                layoutResId = R.layout.xu_;
                break;

            default:
                adInfo.logError(HexDecryptUtils.decrypt(new byte[]{}, 246), HexDecryptUtils.decrypt(new byte[]{}, 70));
                templateType = 3;
                layoutResId = R.layout.znv;
                break;

        }

        // Inflated with no parent, so the root's layout attributes are dropped and initViews
        // supplies cParams instead.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResId, null);

        if (!adInfo.getDeviceType().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 164)) || !adInfo.getDeviceType().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 31))) {
            // This view's own background color is set here, depending on the device type check
            // above.
            setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 69)));
        }
    }

    @Override
    public String getAdType() {
        // Returns a fixed type string that does not depend on the template.
        return HexDecryptUtils.decrypt(new byte[]{}, 69);
    }

    /**
     * Templates 19 to 23 get their own close button size: 19 gets 11 dp, 20 and 23 get 15 dp, 21
     * gets 20 dp and 22 gets 10 dp. Every other template keeps the size from its layout. The
     * method always ends by hiding containerLayout.
     */
    public final void applyIconSize() {

        int customIconSize = 0;

        switch (templateType) {
            case 19:
                customIconSize = AppProvider.dpToPx(getContext(), 11);
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 106), HexDecryptUtils.decrypt(new byte[]{}, 177));
                break;
            case 21:
                customIconSize = AppProvider.dpToPx(getContext(), 20);
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 167), Base64DecryptUtils.decrypt(new byte[]{}, 241));
                break;
            case 22:
                customIconSize = AppProvider.dpToPx(getContext(), 10);
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 144), Base64DecryptUtils.decrypt(new byte[]{}, 191));
                break;
            case 20:
            case 23:
                customIconSize = AppProvider.dpToPx(getContext(), 15);
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 198), Base64DecryptUtils.decrypt(new byte[]{}, 91));
                break;
            default:
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 181));
                break;
        }

        if (customIconSize > 0) {
            try {
                // Assumes the close button has layout params, which a view inflated inside a
                // layout normally has. Any exception here is caught and printed.
                ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
                layoutParams.width = customIconSize;
                layoutParams.height = customIconSize;
                closeButton.setLayoutParams(layoutParams);

                String templateName = adInfo.getTemplateName();
                // A null template name throws here and is caught, which skips only the gravity
                // step; the new size has already been applied.
                String templateNameLower = templateName.toLowerCase();
                if (!TextUtils.isEmpty(templateNameLower)) {

                    if (HexDecryptUtils.decrypt(new byte[]{}, 103).equals(templateNameLower) && containerLayout != null) {
                        // Edited in place without setLayoutParams, so the right gravity is picked
                        // up at the next layout pass. The cast requires a LinearLayout parent; any
                        // other parent type throws and is caught.
                        LinearLayout.LayoutParams cLayoutParams = (LinearLayout.LayoutParams) containerLayout.getLayoutParams();
                        cLayoutParams.gravity = Gravity.RIGHT;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (containerLayout != null) {
            // Hidden for every template; initViews and onRender make it visible again.
            containerLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Display size in pixels from the default display, filled by configureMediaSize. screenHeight
     * is the start offset of the template 15 slide.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     * Classifies the screen as landscape only when its width is strictly greater than its height,
     * so a square screen counts as portrait. In landscape it makes mediaLayout and cParams fill
     * the height and wrap the width. Templates 2 and 5 also set the width of the view R.id.hd to
     * WRAP_CONTENT when the layout has that view. Finally it registers a pre-draw listener that
     * refits the widths once real sizes are known.
     */
    public final void configureMediaSize(final RatioFrameLayout mediaLayout, FrameLayout.LayoutParams cParams) {
        // The cast requires the named system service to be a WindowManager.
        WindowManager windowManager = (WindowManager) getContext().
                getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 95));
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        if (screenWidth > screenHeight) {
            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 20));
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

            ViewGroup.LayoutParams mediaLayoutParams = mediaLayout.getLayoutParams();
            mediaLayoutParams.height = LayoutParams.MATCH_PARENT;
            mediaLayout.setLayoutParams(mediaLayoutParams);
        } else {
            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 13));
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }

        mediaLayout.setScreenOrientation(orientation);

        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            cParams.width = LayoutParams.WRAP_CONTENT;
            cParams.height = LayoutParams.MATCH_PARENT;
            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 231), HexDecryptUtils.decrypt(new byte[]{}, 95));

            // Reset here so that each call's listener starts counting from zero.
            drawCount = 0;

            if (templateType == 2 || templateType == 5) {
                View detailLayout = contentView.findViewById(R.id.hd);

                if (detailLayout != null) {
                    ViewGroup.LayoutParams detailLayoutParams = detailLayout.getLayoutParams();
                    detailLayoutParams.width = LayoutParams.WRAP_CONTENT;
                    detailLayout.setLayoutParams(detailLayoutParams);
                }
            }

            // In landscape, fit the media width to the content height over the first draws
            mediaLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {

                    if (drawCount > 1) {
                        // Removing the listener inside its own callback still lets this pass
                        // finish, which is why a third pass still runs the sizing code.
                        mediaLayout.getViewTreeObserver().removeOnPreDrawListener(this);
                    }

                    ViewGroup.LayoutParams aLayoutParams = animatedView.getLayoutParams();

                    if (aLayoutParams != null) {
                        int aLeftPadding = animatedView.getPaddingLeft();
                        int aRightPadding = animatedView.getPaddingRight();

                        int desiredWidth = 0;
                        if (templateType >= 9 &&  templateType  <= 17) {
                            desiredWidth = mediaLayout.getWidth() + aLeftPadding + aRightPadding + AppProvider.dpToPx(getContext(), 10) * 2;
                        } else {
                            desiredWidth = mediaLayout.getWidth() + aLeftPadding + aRightPadding;
                        }
                        // Integer arithmetic: a height of 1001 gives 9009 / 10 = 900.
                        int totalWidth = contentView.getHeight() * 9 / 10;

                        ViewGroup.LayoutParams mLayoutParams = mediaLayout.getLayoutParams();

                        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 113), Base64DecryptUtils.decrypt(new byte[]{}, 175)
                                    + desiredWidth + Base64DecryptUtils.decrypt(new byte[]{}, 115)
                                    + mediaLayout.getHeight() + Base64DecryptUtils.decrypt(new byte[]{}, 194)
                                    + mediaLayout.getRatio());

                        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 136), HexDecryptUtils.decrypt(new byte[]{}, 169)
                                    + desiredWidth + Base64DecryptUtils.decrypt(new byte[]{}, 244)
                                    + totalWidth);

                        // Example for template 5: a cap of 900, media width 600 and paddings of 20
                        // and 20 give 640, which is below 900. The media becomes 900 - 40 = 860 px
                        // wide, its ratio becomes 860 divided by its height, and animatedView is
                        // 900 wide.
                        if (desiredWidth < totalWidth) {

                            if (templateType >= 9 &&  templateType  <= 17) {
                                mLayoutParams.width = totalWidth - aLeftPadding - aRightPadding - AppProvider.dpToPx(getContext(), 10) * 2;
                            } else {
                                mLayoutParams.width = totalWidth - aLeftPadding - aRightPadding;
                            }


                            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 192), HexDecryptUtils.decrypt(new byte[]{}, 92)
                                        + mLayoutParams.width);
                            mediaLayout.setRatio((float) mLayoutParams.width / mediaLayout.getHeight());
                            mediaLayout.setLayoutParams(mLayoutParams);

                            desiredWidth = totalWidth;
                        } else {
                            // The actual shape counts as off when it differs from the stored ratio
                            // by more than 1. For example, a stored ratio of 1.6 and an actual 3.0
                            // exceed 2.6, so the width is reset to 1.6 times the height and the
                            // stored ratio is cleared to 0.
                            float normalRatioPhoto = (float) mediaLayout.getWidth() / mediaLayout.getHeight();

                            if (mediaLayout.getRatio() != 0 && (normalRatioPhoto > mediaLayout.getRatio() + 1 || normalRatioPhoto < mediaLayout.getRatio() - 1)) {
                                Log.d(HexDecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 55) +
                                            +mediaLayout.getRatio());

                                mLayoutParams.width = (int) (mediaLayout.getHeight() * mediaLayout.getRatio());
                                mediaLayout.setRatio(0);
                                mediaLayout.setLayoutParams(mLayoutParams);

                                if (templateType >= 9 &&  templateType  <= 17) {
                                    desiredWidth = mLayoutParams.width + aLeftPadding + aRightPadding + AppProvider.dpToPx(getContext(), 10) * 2;
                                } else {
                                    desiredWidth = mLayoutParams.width + aLeftPadding + aRightPadding;
                                }

                            } else if (mediaLayout.getRatio() == 0) {
                                Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 219), Base64DecryptUtils.decrypt(new byte[]{}, 6) +
                                        mediaLayout.getRatio());

                                mLayoutParams.width = (int) (mediaLayout.getHeight() * 1.6);
                                mediaLayout.setRatio(1.6f);
                                mediaLayout.setLayoutParams(mLayoutParams);

                                Log.d(HexDecryptUtils.decrypt(new byte[]{}, 119), HexDecryptUtils.decrypt(new byte[]{}, 93) + mLayoutParams.width
                                            + HexDecryptUtils.decrypt(new byte[]{}, 190) + mLayoutParams.height);

                                if (templateType >= 9 &&  templateType  <= 17) {
                                    desiredWidth = mLayoutParams.width + aLeftPadding + aRightPadding + AppProvider.dpToPx(getContext(), 10) * 2;
                                } else {
                                    desiredWidth = mLayoutParams.width + aLeftPadding + aRightPadding;
                                }
                            } else if (mediaLayout.getRatio() == 0) {
                                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 148), HexDecryptUtils.decrypt(new byte[]{}, 187) +
                                            mediaLayout.getRatio());

                                mLayoutParams.width = (int) (mediaLayout.getHeight() * 1.6);
                                mediaLayout.setRatio(1.6f);
                                mediaLayout.setLayoutParams(mLayoutParams);

                                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 150), Base64DecryptUtils.decrypt(new byte[]{}, 208) + mLayoutParams.width
                                            + HexDecryptUtils.decrypt(new byte[]{}, 115) + mLayoutParams.height);

                                if (templateType >= 9 &&  templateType  <= 17) {
                                    desiredWidth = mLayoutParams.width + aLeftPadding + aRightPadding + AppProvider.dpToPx(getContext(), 10) * 2;
                                } else {
                                    desiredWidth = mLayoutParams.width + aLeftPadding + aRightPadding;
                                }
                            } else if (mediaLayout.getRatio() == 0) {
                                LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 26) +
                                            mediaLayout.getRatio());

                                mLayoutParams.width = (int) (mediaLayout.getHeight() * 1.6);
                                mediaLayout.setRatio(1.6f);
                                mediaLayout.setLayoutParams(mLayoutParams);

                                LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 179) + mLayoutParams.width
                                            + HexDecryptUtils.decrypt(new byte[]{}, 231) + mLayoutParams.height);

                                if (templateType >= 9 &&  templateType  <= 17) {
                                    desiredWidth = mLayoutParams.width + aLeftPadding + aRightPadding + AppProvider.dpToPx(getContext(), 10) * 2;
                                } else {
                                    desiredWidth = mLayoutParams.width + aLeftPadding + aRightPadding;
                                }
                            }
                        }

                        // animatedView ends up exactly as wide as the media plus its padding, plus
                        // the extra 20 dp for templates 9 to 17, and as tall as its parent.
                        aLayoutParams.width = desiredWidth;
                        aLayoutParams.height = LayoutParams.MATCH_PARENT;
                        animatedView.setLayoutParams(aLayoutParams);
                    }

                    // Incremented on every pass, including passes where animatedView has no layout
                    // params.
                    drawCount++;

                    return false;
                }
            });

        }
    }

    /**
     * After the base click handling, templates 19, 20 and 21 enlarge the close button to 25 dp,
     * while 22 and 23 keep their smaller size. Any exception here is ignored.
     */
    @Override
    public void onClick() {
        super.onClick();
        try {
            if (templateType == 19 || templateType == 20 || templateType == 21) {
                int customIconSize = 0;
                customIconSize = AppProvider.dpToPx(getContext(), 25);
                ViewGroup.LayoutParams layoutParams = closeButton.getLayoutParams();
                layoutParams.width = customIconSize;
                layoutParams.height = customIconSize;
                closeButton.setLayoutParams(layoutParams);
                LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 97), Base64DecryptUtils.decrypt(new byte[]{}, 6));
            }
        } catch (Exception e) {

        }
    }

    public void setChildViewCloseListener(CloseListener childViewCloseListener) {
        closeListener = childViewCloseListener;
    }

    /**
     * getCloseType returns 1 to choose closeWithType(0); any other value makes the close button
     * call close().
     */
    public interface CloseListener {
        int getCloseType(AdInfo clickAdinfo);
    }

    @Override
    public void setImageViewParams(Bitmap loadedPhotoBmp) {
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(loadedPhotoBmp);
        imageView.setId(R.id.p8m);

        float bmpWidth = loadedPhotoBmp.getWidth();
        float bmpHeight = loadedPhotoBmp.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;

        if (bmpWidth == bmpHeight) {
            if (bmpWidth < 150 || bmpHeight < 150) {
                params.width = (int)bmpWidth;
                params.height = (int)bmpHeight;
            }
        }

        if (templateType >= 9 &&  templateType  <= 17) {
            if(templateType == 15) {
                int verticalPadding = AppProvider.dpToPx(getContext(), 4);
                int horizontalPadding = AppProvider.dpToPx(getContext(), 2);

                imageView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                imageView.setBackgroundResource(R.drawable.hen);
            }
        } else {
            float bmpRatio = bmpWidth / bmpHeight;
            if (bmpRatio == 0) {
                mediaLayout.setRatio(1.6f);
            } else {
                mediaLayout.setRatio(bmpRatio);
            }
        }

        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 148), HexDecryptUtils.decrypt(new byte[]{}, 10) + templateType
                    + Base64DecryptUtils.decrypt(new byte[]{}, 57) + mediaLayout.getRatio());

        if (templateType != 15) {
            // RGB_565 halves the memory of the copied bitmap
            final Bitmap logo = loadedPhotoBmp.copy(Bitmap.Config.RGB_565, true);
            adData.setLogo(logo);
            // Template 15 skips both the stored copy and the background layers.
            setupBackground(mediaLayout, logo);
        }

        // Added after setupBackground, so the main image draws above the background and cover.
        mediaLayout.addView(imageView, params);

        FrameLayout.LayoutParams logoParams = new
                FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        // Added last, so the logo draws above everything else in the bottom-right corner.
        mediaLayout.addView(logoLayout, logoParams);

        setGGLogo(logoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams mediaParams = new
                FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mediaParams.gravity = Gravity.CENTER;
        mediaLayout.setRatio(1.6f);
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 51) + 1.6f);
        setupBackground(mediaLayout, adData.getLogo());
        // Added after the background layers so that it draws above them, with the logo added above
        // it next.
        mediaLayout.addView(mediaView, mediaParams);

        FrameLayout.LayoutParams logoParams = new
                FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        mediaLayout.addView(logoLayout, logoParams);
        setGGLogo(logoLayout);
        if(templateType == 15) {
            setDialog15TopLayoutParams(mediaLayout);
        }
    }
}
