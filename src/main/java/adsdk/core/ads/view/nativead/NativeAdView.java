/*
 * Renders a native ad inside a frame view in one of two forms. initViews either inflates a full
 * layout (title, description, call-to-action, close button, logo strip and a ratio-sized media
 * area) or, for layout types 9–11, builds a compact frame that holds only the ad's own view and a
 * close icon; it then wires the click listeners. showAd refuses a view that already has a parent.
 * Otherwise applyLayout sizes the view by layout type and picks one of two paths: setAdResources
 * plus bindAd, or attaching the holder's built view and starting the render animation. The media
 * area gets a background from loadBackground before its content is added. imageBitmap is shared by
 * the image setup, the async image callback and close, which recycles it.
 */
package adsdk.core.ads.view.nativead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.RatioFrameLayout;
import com.xdppp.mi.R;

import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;
import ad.view.overlay.AdViewBase;
import ui.ad.view.NativeAdHolder;
import app.sdk.device.DeviceInfoProvider.AppProvider;
import app.image.cache.ImageCache;
import app.asset.store.LogUtil;

public class NativeAdView extends AdViewBase {
    /**
     * Holds, in order, the background image, the mask and then the media or image view; its ratio
     * is set by setMediaViewParams (fixed 1.6) or by setImageViewParams (bitmap width / height).
     */
    public RatioFrameLayout mediaView;
    /**
     * Pixel height derived in applyLayout from a per-layout-type dp value; it is also the height
     * of this view's layout params.
     */
    public int adHeight;
    public TextView titleView;
    public TextView descriptionView;
    public ViewGroup adContainer;
    public TextView actionButton;
    public ImageView closeButton;
    public LinearLayout logoLayout;
    /**
     * Copied from adInfo in initViews; it chooses compact versus inflated layout, the action view
     * id, and the height and line counts in applyLayout.
     */
    public int layoutType;
    /**
     * Either the RGB_565 copy made in setImageViewParams or the bitmap delivered by the image
     * loader; close recycles it and sets it to null.
     */
    public Bitmap imageBitmap;

    @Override
    public String getAdType() {
        return HexDecryptUtils.decrypt(new byte[0], 4);
    }

    public NativeAdView(final Context context, final ui.ad.view.NativeAdView nativeAdTemplate) {
        super(context, nativeAdTemplate);
        Base64DecryptUtils.decrypt(new byte[0], 108);
    }



    @Override
    public void setMediaViewParams(View mediaView) {
        float ratio = 1.6f;
        this.mediaView.setRatio(ratio);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the media view fills the width, keeps
        // its own height and is inset 4dp on the right.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.rightMargin = AppProvider.dpToPx(getContext(),4f);
        layoutParams.gravity = Gravity.CENTER;
        // The background goes in before the media view so the media draws on top; a null logo
        // makes loadBackground fall back to the image URL or a solid color.
        loadBackground(this.mediaView, adData.getLogo());
        this.mediaView.addView(mediaView,layoutParams);
        setGGLogo(logoLayout);
    }

    @Override
    public void setImageViewParams(Bitmap imageBitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(imageBitmap);
        imageView.setId(R.id.p8m);
        // Uses the same width-to-height form as the 1.6 in setMediaViewParams: a 1200×628 bitmap
        // gives 1200 / 628 ≈ 1.91.
        float ratio = (imageBitmap.getWidth())/((float)(imageBitmap.getHeight()));
        mediaView.setRatio(ratio);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1,-1);
        layoutParams.gravity = Gravity.CENTER;
        // The mutable RGB_565 copy, not the caller's bitmap, is stored and later recycled by
        // close, so the caller keeps ownership of the bitmap it passed in.
        Bitmap bitmap = imageBitmap.copy(Bitmap.Config.RGB_565,true);
        this.imageBitmap = bitmap;

        // Because the copy is passed as the logo, loadBackground takes its bitmap branch, adding a
        // center-cropped image of the same picture plus the mask under the image view added next.
        loadBackground(mediaView,bitmap);

        mediaView.addView(imageView, layoutParams);
        int childCount =mediaView.getChildCount();
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[0],255), HexDecryptUtils.decrypt(new byte[0],61) + childCount);
        setGGLogo(logoLayout);
    }

    /**
     * Static accessors give the anonymous callback in loadBackground access to adInfo and
     * imageBitmap; getAdData and getAdDataForLoader both return adInfo.
     */
    public static AdInfo getAdData(NativeAdView adView) {
        return adView.adInfo;
    }

    public static Bitmap getImageBitmap(NativeAdView adView) {
        return adView.imageBitmap;
    }

    /**
     * Assigns the field and returns the assigned bitmap.
     */
    public static Bitmap setImageBitmapOf(NativeAdView adView, Bitmap bitmap) {
        return adView.imageBitmap = bitmap;
    }

    public static AdInfo getAdDataForLoader(NativeAdView adView) {
        return adView.adInfo;
    }

    /**
     * 载入布局文件
     */
    public final void inflateLayout() {
        // Inflating with a null root means the XML root's own layout params are not applied, so
        // the explicit MATCH_PARENT params here make the layout fill this view.
        this.adContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.efh, null);
        addView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        final byte[] arrby = new byte[0];
        // These lookups work only because adContainer was added to this view just above; a missing
        // id leaves the field null.
        this.titleView = (TextView) this.findViewById(R.id.ust);
        this.descriptionView = (TextView) this.findViewById(R.id.dzu);
        this.closeButton = (ImageView) this.findViewById(R.id.mb3);
        this.logoLayout = (LinearLayout) this.findViewById(R.id.csa);
        this.mediaView = (RatioFrameLayout) this.findViewById(R.id.l75);
        View specialOfferContainer = this.findViewById(R.id.gv4);

        // The builder only records view ids here; showAd calls build() on it only when applyLayout
        // returns false.
        this.holder = new NativeAdHolder.Builder(adContainer);
        this.holder.setTitleId(R.id.l75);
        this.holder.setCallToActionId(R.id.csa);

        // This text defaults to a fixed string and is replaced by the headline when that is
        // non-empty; it ends up on the action button, not on titleView.
        String title = HexDecryptUtils.decrypt(arrby, 254);
        if(!TextUtils.isEmpty(this.adData.getHeadline())){
            title = this.adData.getHeadline();
        }
        if(!TextUtils.isEmpty(this.adData.getVideoUrl())) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(this.adData.getVideoUrl());
        }else{
            this.titleView.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(this.adData.getActionUrl())) {
            this.descriptionView.setVisibility(View.VISIBLE);
            this.descriptionView.setText(this.adData.getActionUrl());
        }else{
            this.descriptionView.setVisibility(View.GONE);
        }

        // Overrides the GONE set above: when the video URL is empty the title is shown with fixed
        // text, so titleView always ends up visible.
        if(TextUtils.isEmpty(this.adData.getVideoUrl())) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(Base64DecryptUtils.decrypt(arrby, 205));
        }
        // The width is changed on the existing params and then passed back through
        // setLayoutParams, which makes the new width take effect in layout.
        ViewGroup.LayoutParams lp = specialOfferContainer.getLayoutParams();

        int i = this.layoutType;
        // Layout type 4 uses the action view R.id.ju and a full-width offer container; every other
        // type uses R.id.uih with a wrap-content container.
        if(i == 4){
            this.actionButton = (TextView) this.findViewById(R.id.ju);
            this.holder.setMainImageId(R.id.ju);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }else{
            this.actionButton = (TextView) this.findViewById(R.id.uih);
            this.holder.setMainImageId(R.id.uih);
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        this.actionButton.setVisibility(View.VISIBLE);
        this.actionButton.setText(title);

        specialOfferContainer.setLayoutParams(lp);

        // Only when adInfo's ad type matches a fixed string; rule verb 11 is
        // RelativeLayout.ALIGN_PARENT_RIGHT, and the cast requires the close button to sit in a
        // RelativeLayout.
        String adType = this.adInfo.getAdType();
        if ((!TextUtils.isEmpty(adType)) && (Base64DecryptUtils.decrypt(arrby, 106).equals(adType))) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            layoutParams.addRule(11, this.closeButton.getId());
        }
    }

    @Override
    public void initViews() {
        this.layoutType = this.adInfo.getLayoutType();
        // Types 9, 10 and 11 get the compact layout; every other value, including unknown ones,
        // inflates the full layout.
        if(this.layoutType == 9 || this.layoutType == 10 || this.layoutType == 11) {
            this.initCompactLayout();
        } else {
            this.inflateLayout();
        }
        childViews.add(this);

        // Runs after either layout is built, because it reads closeButton and actionButton, which
        // the layout methods assign.
        bindListeners();
    }

    public final void bindListeners() {
        if(closeButton != null){
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    close();
                }
            });
        }

        // consumes clicks on the ad background
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Compact layouts never assign actionButton, so they get no download listener.
        if(actionButton != null) {
            setDownloadListener(actionButton);
        }
    }

    @Override
    public boolean applyLayout() {
        // Height is in dp and defaults to 100. Types 1–4 and the default case adjust the text line
        // counts and return true. Types 9–11 touch no text views, because initCompactLayout never
        // assigns them, and return false. For example, type 3 gives 3 description lines and 120dp,
        // while type 11 keeps 100dp.
        int height = 100;
        boolean isOk = false;
        switch(this.layoutType) {
            case 1:
                this.descriptionView.setLines(2);
                height = 80;
                isOk = true;
                break;
            case 2:
                this.descriptionView.setLines(2);
                isOk = true;
                break;
            case 3:
                this.descriptionView.setLines(3);
                height = 120;
                isOk = true;
                break;
            case 4:
                this.descriptionView.setLines(3);
                height = 150;
                isOk = true;
                break;
            case 9:
                height = 50;
                break;
            case 10:
                height = 80;
                break;
            case 11:
                break;
            default:
                this.titleView.setLines(1);
                this.descriptionView.setLines(1);
                height = 50;
                isOk = true;
        }

        this.adHeight = AppProvider.dpToPx(this.getContext(), height);
        FrameLayout.LayoutParams eparams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.adHeight);
        // Replaces this view's layout params with full width and the fixed pixel height computed
        // above.
        this.setLayoutParams(eparams);
        // The result selects the branch in showAd: true leads to setAdResources and bindAd, false
        // to the holder-attach and render path.
        return isOk;
    }

    //紧凑样式布局，少CTA按钮和cover封面图
    public final void initCompactLayout() {
        // A plain FrameLayout with no inflated layout, so titleView, descriptionView,
        // actionButton, logoLayout and mediaView stay unassigned here.
        this.adContainer = new FrameLayout(getContext());
        addView(adContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        this.holder = new NativeAdHolder.Builder(adContainer);
        this.holder.setTitleId(R.id.l75);

        // The icon is 18dp, and half of that becomes the ad's left and top margin, so the top-left
        // close icon overlaps the ad's corner.
        final int closeIconSize = AppProvider.dpToPx(this.getContext(), 18.0F);
        if(adData.getView() != null) {
            View nativeView = adData.getView();
            try {
                // A view can have only one parent, and addView throws IllegalStateException
                // otherwise, so the ad's view is detached from any earlier parent first.
                if(nativeView.getParent() != null) {
                    ((ViewGroup)nativeView.getParent()).removeView(nativeView);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            //原生广告图
            FrameLayout mediaViewLayout = new FrameLayout(getContext());
            mediaViewLayout.setId(R.id.l75);
            FrameLayout.LayoutParams nativeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            nativeParams.gravity =  Gravity.TOP | Gravity.LEFT;
            nativeParams.leftMargin = nativeParams.topMargin =closeIconSize/2;
            mediaViewLayout.addView(nativeView);
            adContainer.addView(mediaViewLayout, nativeParams);
        }

        //广告关闭按钮
        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(closeIconSize, closeIconSize);
        closeParams.gravity =  Gravity.TOP | Gravity.LEFT;
        adContainer.addView(closeButton, closeParams);
    }

    @Override
    public void close() {
        super.close();
        // Runs after super.close(). Setting the field to null afterwards makes a second close skip
        // the recycle.
        if(imageBitmap != null && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
    }

    public final void loadBackground(final RatioFrameLayout mediaViewLayout, Bitmap logo) {
        // The bitmap branch: a center-cropped copy of the image fills the area and a FIT_XY mask
        // drawable is laid over it.
        if(logo != null){
            LogUtil.debug(HexDecryptUtils.decrypt(new byte[0],73), HexDecryptUtils.decrypt(new byte[0],43));
            logo.getWidth();
            logo.getHeight();
            final ImageView blurLogo = createImageView(getContext(), logo);
            blurLogo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaViewLayout.addView(blurLogo,new FrameLayout.LayoutParams(-1,-1));

            ImageView mask = new ImageView(getContext());
            mask.setScaleType(ImageView.ScaleType.FIT_XY);
            mask.setImageResource(R.drawable.p7l);
            mediaViewLayout.addView(mask,new FrameLayout.LayoutParams(-1,-1));
        }else {
            String url = getImageUrl();
            if(!TextUtils.isEmpty(url)) {
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[0],73), Base64DecryptUtils.decrypt(new byte[0],48));
                // The image view and mask are added empty right away, fixing their stacking order
                // before the asynchronous bitmap arrives.
                final ImageView blurLogo = createImageView(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
                params.gravity = Gravity.CENTER;
                mediaViewLayout.addView(blurLogo, params);

                ImageView mask = new ImageView(getContext());
                mask.setScaleType(ImageView.ScaleType.FIT_XY);
                mask.setImageResource(R.drawable.p7l);
                mediaViewLayout.addView(mask, new FrameLayout.LayoutParams(-1, -1));

                loadImage(url, new ImageCache.ImageCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // The callback can run after the ad data is gone; a null adInfo stops it
                        // before any view is touched.
                        if (getAdDataForLoader(NativeAdView.this) == null) {
                            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[0],97), Base64DecryptUtils.decrypt(new byte[0],244));
                            return;
                        }

                        // A null bitmap counts as a miss, and the area falls back to a solid color
                        // parsed from a fixed string.
                        if (bitmap == null) {
                            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[0],82), HexDecryptUtils.decrypt(new byte[0],207));
                            mediaViewLayout.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[0],239)));
                            return;
                        }
                        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[0],251), HexDecryptUtils.decrypt(new byte[0],74));
                        // Storing the loaded bitmap in imageBitmap means close will recycle it.
                        NativeAdView.setImageBitmapOf(NativeAdView.this,bitmap);
                        blurLogo.setImageBitmap(NativeAdView.getImageBitmap(NativeAdView.this));
                    }

                    @Override
                    public void onFailure(String url, String error) {
                        if (getAdData(NativeAdView.this) == null) {
                            LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[0],100), Base64DecryptUtils.decrypt(new byte[0],189));
                            return;
                        }

                        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[0],226), Base64DecryptUtils.decrypt(new byte[0],8) + error);
                        mediaViewLayout.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[0],175)));
                    }
                });
            }else{
                // With neither a bitmap nor a URL, the area gets only a solid background color.
                LogUtil.debug(HexDecryptUtils.decrypt(new byte[0],39), Base64DecryptUtils.decrypt(new byte[0],195));
                mediaViewLayout.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[0],158)));
            }
        }
        LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[0],88), HexDecryptUtils.decrypt(new byte[0],34));
    }

    //CTA 按钮动画
    @Override
    public void onRender(ActivityHost host,String activityId) {
        super.onRender(host,activityId);
        // CTA 按钮动画
        if(actionButton == null)  {
            return;
        }
        // A pulse from full size to 80% and back over 1000ms. Repeat count -1 is
        // ValueAnimator.INFINITE and is set on each animator, because the set itself is not given
        // a repeat count.
        final AnimatorSet animatorSet = new AnimatorSet();
        final ObjectAnimator scaleX = ObjectAnimator.ofFloat(actionButton, HexDecryptUtils.decrypt(new byte[0],98), new float[] { 1.0F, 0.8F, 1.0F });
        final ObjectAnimator scaleY = ObjectAnimator.ofFloat(actionButton, Base64DecryptUtils.decrypt(new byte[0],174), new float[] { 1.0F, 0.8F, 1.0F });
        scaleX.setRepeatCount(-1);
        scaleY.setRepeatCount(-1);
        animatorSet.setDuration(1000L);
        animatorSet.play(scaleX).with(scaleY);
        // Kept in the animator field so the running set can be reached later.
        this.animator = animatorSet;
        animatorSet.start();
    }

    @Override
    public void showAd(ActivityHost host) {
        // A view that already has a parent is only logged and reported, never laid out or attached
        // a second time.
        if(NativeAdView.this.getParent() != null){
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[0],220),HexDecryptUtils.decrypt(new byte[0],21) + NativeAdView.this);
            adInfo.reportEvent(Base64DecryptUtils.decrypt(new byte[0],97), Base64DecryptUtils.decrypt(new byte[0],139), "","");
            return;
        }

        // applyLayout resizes this view before the branch is chosen, so both paths see the new
        // height.
        if(applyLayout()){
            setAdResources(host);
            bindAd(host);
        }else{
            // The compact path: loading is flagged and the holder's built view is attached; then
            // onRender runs, with getAdType() passed as the activity id.
            loading = true;
            NativeAdHolder.Builder builder = this.holder;
            if(builder != null){
                attachView(builder.build());
            }
            onRender(host,this.getAdType());
        }
    }
}
