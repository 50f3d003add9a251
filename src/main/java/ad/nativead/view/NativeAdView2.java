/*
 * Builds and sizes a native ad overlay on top of AdViewBase, picking one of seven layouts from the
 * ad's layout style. initViews runs selectLayout, reads the screen size, inflates the layout,
 * fills the title, description, icon and action texts, and hides the cover view; applyLayout then
 * turns the ad's configured width, left and top into pixel layout params and scales text and
 * button sizes for the chosen style. setImageViewParams or setMediaViewParams fills the media
 * area, onRender shows the cover after the ad's show delay, and close recycles the copied cover
 * bitmap. The static accessors let the anonymous image callbacks reach instance fields.
 */
package ad.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.widget.RatioFrameLayout;
import com.xdppp.mi.R;

import app.sdk.device.DeviceInfoProvider.AppProvider;
import app.image.cache.ImageCache;
import app.asset.store.LogUtil;
import ads.manager.core.AdInfo;
import ads.manager.core.ActivityHost;
import ui.ad.view.NativeAdView;
import ui.ad.view.NativeAdHolder;
import ad.view.overlay.AdViewBase;

/**
 * 自定义原生广告视图
 */
public class NativeAdView2 extends AdViewBase {

    /**
     * Final square size and position of this view in pixels, set by applyLayout and written back
     * to the ad's params; type 1 replaces them with the full screen and origin.
     */
    public int width;
    public int height;
    public int left;

    /**
     * Cover bitmap; setImageViewParams stores its own mutable copy here, which close recycles, and
     * setCoverBitmap can replace it with a downloaded bitmap.
     */
    public Bitmap mDrawableCover;

    /**
     * Layout style, kept within 0 to 6 by selectLayout so the branches in applyLayout always match
     * one case.
     */
    public int type;
    public ViewGroup rootView;

    /**
     * Layout resource chosen by selectLayout; it must be set before initViews inflates rootView.
     */
    public int resId;
    public ImageView mImageCover;
    public ImageView mImageView;
    public RatioFrameLayout mMediaView;
    public TextView contentView;
    public TextView actionView;
    public TextView nameView;
    public LinearLayout gglogoLayout;

    /**
     * Screen size in pixels, read in initViews; applyLayout clamps the configured size against it,
     * so initViews must run first.
     */
    public int parentHeight;
    public int parentWidth;
    public int top;

    public NativeAdView2(Context context, NativeAdView act) {
        super(context, act);
    }

    @Override
    public void initViews() {

        // Runs first because the inflate below needs resId and applyLayout needs type.
        selectLayout();

        Context context = getContext();
        // Reads the default display's metrics so applyLayout can fit the ad inside the screen.
        WindowManager manager = (WindowManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 100));
        DisplayMetrics m = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(m);

        parentWidth = m.widthPixels;
        parentHeight = m.heightPixels;

        // Inflated without a parent, so the XML root's own layout params are dropped and the
        // params given to addView at the end apply instead.
        rootView = (ViewGroup) LayoutInflater.from(getContext()).inflate(resId, null);

        mImageCover = rootView.findViewById(R.id.ks3);
        mMediaView = rootView.findViewById(R.id.l75);
        contentView = rootView.findViewById(R.id.hx_);
        actionView = rootView.findViewById(R.id.uih);
        mImageView = rootView.findViewById(R.id.wkn);
        nameView = rootView.findViewById(R.id.prr);
        gglogoLayout = rootView.findViewById(R.id.csa);

        View parentAdView = rootView.findViewById(R.id.bm7);

        NativeAdHolder.Builder holderBuilder = new NativeAdHolder.Builder(rootView);
        holderBuilder.setTitleId(R.id.l75);
        holderBuilder.setCallToActionId(R.id.csa);
        this.holder = holderBuilder;
        // The icon view is optional in some layouts, so every use of it is null-checked.
        if (mImageView != null) {
            holderBuilder.setTextId(mImageView.getId());
        }

        mMediaView.setScreenOrientation(1);

        // Registers the outer container and media view in the base class's childViews list, and
        // the action view further down when present.
        childViews.add(parentAdView);
        childViews.add(mMediaView);

        if (mImageView != null && !TextUtils.isEmpty(adData.getIconUrl())) {
            loadImage(adData.getIconUrl(), new ImageCache.ImageCallback() {
                @Override
                public void onSuccess(String url, Bitmap loadedBitmap) {
                    // The callback can arrive after the ad data is gone, so it only logs and skips
                    // setting the icon.
                    if (getAdPayload(NativeAdView2.this) == null) {
                        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 13), HexDecryptUtils.decrypt(new byte[]{}, 57));
                        return;
                    }
                    setBackgroundBitmap(NativeAdView2.this, loadedBitmap);
                    getIconView(NativeAdView2.this).setImageBitmap(getBackgroundBitmap(NativeAdView2.this));
                }

                @Override
                public void onFailure(String imageUrl, String errorMsg) {
                }
            });
        }

        String title = "";

        // An empty title falls back to a fixed default text, so nameView never shows an empty
        // string.
        if (!TextUtils.isEmpty(adData.getTitle())) {
            title = adData.getTitle();
        } else {
            title = HexDecryptUtils.decrypt(new byte[]{}, 88);
        }

        String desc = "";
        if (!TextUtils.isEmpty(adData.getDescription())) {
            desc = adData.getDescription();
        }
        String actionStr = Base64DecryptUtils.decrypt(new byte[]{}, 163);
        if (!TextUtils.isEmpty(adData.getCallToAction())) {
            actionStr = adData.getCallToAction();
        }
        if (nameView != null) {
            nameView.setText(title);
            holderBuilder.setBodyId(nameView.getId());
        }
        // Title is never empty at this point, so this block always runs; an empty description is
        // replaced by the title, so the content line repeats it.
        if (!TextUtils.isEmpty(desc) || !TextUtils.isEmpty(title)) {
            if (TextUtils.isEmpty(desc)) {
                desc = title;
            }
            if (contentView != null) {
                contentView.setVisibility(VISIBLE);
                contentView.setText(desc);

                holderBuilder.setIconId(contentView.getId());
            }
        }
        if (actionView != null) {
            childViews.add(actionView);
            actionView.setText(actionStr);
            holderBuilder.setMainImageId(R.id.uih);
        }

        // 先隐藏，在 onRender 中延迟显示
        mImageCover.setVisibility(INVISIBLE);

        initListener();
        // Centers rootView across the whole view; applyLayout later sets this view's own size and
        // margins.
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayoutParams.gravity = Gravity.CENTER;
        addView(rootView, contentLayoutParams);
    }

    /**
     * 根据模板样式选择布局
     */
    public final void selectLayout() {

        // Any style outside 0 to 6 is reset to 0 and falls back to the style 0 layout, so later
        // code never sees an unknown type.
        type = adInfo.getLayoutStyle();

        switch (type) {
            case 0:
                resId = R.layout.k87;
                break;
            case 1:
                resId = R.layout.v0r;
                break;
            case 2:
                resId = R.layout.cm2;
                break;
            case 3:
                resId = R.layout.h4s;
                break;
            case 4:
                resId = R.layout.sm2;
                break;
            case 5:
                resId = R.layout.ggv;
                break;
            case 6:
                resId = R.layout.z_k;
                break;
            default:
                type = 0;
                resId = R.layout.k87;
                break;
        }
    }

    @Override
    public boolean applyLayout() {

        // Parse failures from the config values, and any other exception in sizing, land in the
        // catch below, which reports the failure and returns false.
        try {

            LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 126), Base64DecryptUtils.decrypt(new byte[]{}, 87) + adInfo.getAdTag());
            width = Integer.parseInt(adInfo.getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 71)));
            left = Integer.parseInt(adInfo.getConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 48)));
            top = Integer.parseInt(adInfo.getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 119)));

            // A view that would run past the bottom of the screen is shrunk to fit and centered
            // horizontally; e.g. parentHeight 1920, parentWidth 1080, top 1500, width 600 gives
            // width 420 and left (1080 - 420) / 2 = 330.
            if (width + top > parentHeight) {
                width = parentHeight - top;
                left = (parentWidth - width) / 2;
            } else if (top > parentHeight) {
                adInfo.reportAdEvent(HexDecryptUtils.decrypt(new byte[]{}, 183), HexDecryptUtils.decrypt(new byte[]{}, 92), "", "");
                return false;
            }
            // The ad is square by default; type 1 and type 3 change the height below.
            height = width;

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            params.topMargin = top;
            params.leftMargin = left;

            // Styles 4 to 6 size the action button from the ad width, e.g. width 700 gives a
            // button 300 wide and 300 * 4 / 9 = 133 high for styles 4 and 6.
            if (type > 3 && type < 7) {
                ViewGroup.LayoutParams layoutParams = actionView.getLayoutParams();
                int width = layoutParams.width;
                int height = layoutParams.height;

                if (type == 4) {
                    width = this.width * 3 / 7;
                    height = width * 4 / 9;

                } else if (type == 5) {
                    // Style 5 keeps the layout's own button width, and its height is a sixth of
                    // the ad height, e.g. 600 gives 100.
                    height = this.height / 6;

                } else if (type == 6) {
                    try {
                        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) mMediaView.getLayoutParams();
                        params1.topMargin = this.height / 20;
                        mMediaView.setLayoutParams(params1);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    width = this.width * 3 / 7;
                    height = width * 4 / 9;
                }
                // The button height is only lowered, never raised, while the width is always
                // replaced.
                if (layoutParams.height >height){
                    layoutParams.height = height;
                }
                layoutParams.width = width;

                // Text size comes from two fifths of the final button height, using integer
                // division; e.g. height 133 gives 53 before conversion to pixels, and the action
                // text is capped at 18 while the content uses the full value and the title adds 5.
                float dp = AppProvider.dpToPx(getContext(), layoutParams.height * 2 / 5);
                actionView.setTextSize(dp > 18 ? 18 : dp);
                actionView.setLayoutParams(layoutParams);
                contentView.setTextSize(dp);
                TextView title = rootView.findViewById(R.id.prr);
                if (title != null) {
                    title.setTextSize(dp + 5);
                }

            } else if (type == 1) {
                // Style 1 fills the screen, so the stored size and origin become the screen size
                // and 0,0, and the media keeps a 16:9 ratio.
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                params.height = FrameLayout.LayoutParams.MATCH_PARENT;
                params.topMargin = 0;
                params.leftMargin = 0;
                width = parentWidth;
                height = parentHeight;
                left = 0;
                top = 0;
                mMediaView.setRatio(16 / 9f);
            } else if (type == 2) {

            } else if (type == 3) {
                // Style 3 is three quarters as tall as it is wide, e.g. width 720 gives height
                // 540.
                params.height = height = width * 3 / 4;

                if (nameView != null) {
                    // Text is scaled against a 720 pixel reference width, e.g. width 720 gives a
                    // 40 pixel name and 33 pixel content, width 360 gives 20 and 16.
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 40 / 720);
                }
                if (contentView != null) {
                    contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 33 / 720);
                }
                if (actionView != null) {
                    ViewGroup.LayoutParams layoutParams = actionView.getLayoutParams();
                    layoutParams.width = width / 2;
                    // Button height scales against a 598 reference, e.g. width 598 gives a 299 by
                    // 110 button, with text at four tenths of that height converted to pixels.
                    layoutParams.height = width * 110 / 598;

                    float dp = AppProvider.dpToPx(getContext(), width * 110.0F / 598.0F);
                    actionView.setTextSize(dp * 4 / 10);

                    actionView.setLayoutParams(layoutParams);
                }
                ImageView backImg = (ImageView) rootView.findViewById(R.id.bzt);
                // Glide loads the border drawable into the layout's back image view.
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(backImg);
            } else {
                if (nameView != null) {
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 30 / 720);
                }
                if (contentView != null) {
                    contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 33 / 720);
                }
                if (mImageView != null) {
                    ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
                    // Icon side is width * 54 / 720, e.g. 54 pixels at width 720.
                    layoutParams.height = layoutParams.width = width * 18 * 3 / 720;
                    mImageView.setLayoutParams(layoutParams);
                }
                if (actionView != null) {
                    ViewGroup.LayoutParams layoutParams = actionView.getLayoutParams();
                    layoutParams.width = width / 2;
                    layoutParams.height = width * 110 / 598;

                    float dp = AppProvider.dpToPx(getContext(), width * 110.0F / 598.0F);
                    actionView.setTextSize(dp * 4 / 10);

                    actionView.setLayoutParams(layoutParams);
                }
                ImageView backImg = (ImageView) rootView.findViewById(R.id.bzt);
                Glide.with(getContext()).load(R.drawable.native_msg_gif_border).into(backImg);
            }

            // Applies the computed size and margins only after all style branches have run, since
            // style 1 and style 3 change params first.
            setLayoutParams(params);

            // Stores the final width, height, left and top in the ad's params.
            adInfo.putAdParam(Base64DecryptUtils.decrypt(new byte[]{}, 226), width + "");
            adInfo.putAdParam(HexDecryptUtils.decrypt(new byte[]{}, 34), height + "");
            adInfo.putAdParam(HexDecryptUtils.decrypt(new byte[]{}, 234), left + "");
            adInfo.putAdParam(Base64DecryptUtils.decrypt(new byte[]{}, 82), top + "");
        } catch (Exception e) {
            adInfo.reportAdEvent(Base64DecryptUtils.decrypt(new byte[]{}, 100), Base64DecryptUtils.decrypt(new byte[]{}, 67), "", "");
            LogUtil.debugWithThrowable(HexDecryptUtils.decrypt(new byte[]{}, 3),
                    HexDecryptUtils.decrypt(new byte[]{}, 137) + adInfo.getAdTag() + HexDecryptUtils.decrypt(new byte[]{}, 127), e);

            return false;
        }
        return true;
    }

    @Override
    public void close() {
        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 197), Base64DecryptUtils.decrypt(new byte[]{}, 121) + adInfo.getAdTag());
        super.close();
        // Recycles the cover copy once; the field is set to null only when a recycle actually
        // happens.
        if (mDrawableCover != null) {
            if (!mDrawableCover.isRecycled()) {
                mDrawableCover.recycle();
                mDrawableCover = null;
            }
        }
    }

    @Override
    public void onRender(ActivityHost source, String placeId) {
        super.onRender(source, placeId);
        // A positive delay shows the cover later on a Handler bound to the calling thread's
        // Looper; zero or less shows it at once.
        int src = getShowDelay(adInfo);

        if (src > 0) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getMainImageView(NativeAdView2.this).setVisibility(VISIBLE);
                }
            }, src);
        } else {
            mImageCover.setVisibility(VISIBLE);
        }
    }

    /**
     * 填充封面的背景图片
     */
    public final void fillMediaBackground(final RatioFrameLayout content, Bitmap coverBitmap) {
        // Without a bitmap, the image is downloaded from the ad's image URL; with no URL, only a
        // fixed background color is set.
        if (coverBitmap == null) {
            final String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                final ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                params.gravity = Gravity.CENTER;
                // The image is added before the frame, so the frame from p7l draws on top of it in
                // the FrameLayout.
                content.addView(imageView, params);
                int res = R.drawable.p7l;

                ImageView pictureFrame = new ImageView(getContext());
                pictureFrame.setScaleType(ImageView.ScaleType.FIT_XY);
                pictureFrame.setImageResource(res);
                content.addView(pictureFrame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                loadImage(imageUrl, new ImageCache.ImageCallback() {
                    @Override
                    public void onSuccess(String url, Bitmap bitmap) {
                        // Skips all updates when the ad data has already been cleared by the time
                        // the download finishes.
                        if (getAdInfo(NativeAdView2.this) == null) {
                            LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 82), HexDecryptUtils.decrypt(new byte[]{}, 252));
                            return;
                        }
                        // A successful call with a null bitmap gets the same kind of fallback
                        // background color as a failure.
                        if (bitmap == null) {
                            LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 52), HexDecryptUtils.decrypt(new byte[]{}, 104));
                            content.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 142)));
                            return;
                        }
                        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 6), Base64DecryptUtils.decrypt(new byte[]{}, 9));
                        // The downloaded bitmap replaces mDrawableCover, so close later recycles
                        // it as well.
                        setCoverBitmap(NativeAdView2.this, bitmap);
                        imageView.setImageBitmap(getCoverBitmap(NativeAdView2.this));
                    }

                    @Override
                    public void onFailure(String imageUrl, String errorMsg) {
                        if (getAdData(NativeAdView2.this) == null) {
                            LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[]{}, 109), HexDecryptUtils.decrypt(new byte[]{}, 186));
                            return;
                        }
                        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 67), Base64DecryptUtils.decrypt(new byte[]{}, 168) + errorMsg);
                        content.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 75)));
                    }
                });
            } else {
                content.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 230)));
            }
        } else {
            // A given bitmap is center-cropped to fill the area, with the same frame overlay on
            // top.
            int tempWidth = coverBitmap.getWidth();
            int tempHeight = coverBitmap.getHeight();
            final ImageView imageView = createImageView(getContext(), coverBitmap);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            content.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            int res = R.drawable.p7l;

            ImageView pictureFrame = new ImageView(getContext());
            pictureFrame.setScaleType(ImageView.ScaleType.FIT_XY);
            pictureFrame.setImageResource(res);
            content.addView(pictureFrame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 6), Base64DecryptUtils.decrypt(new byte[]{}, 132));
    }

    @Override
    public String getAdType() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 78);
    }

    /**
     * 处理点击事件
     */
    public final void initListener() {
        /***
         * 消费根布局的点击，使空白区域点击无效
         */
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        mImageCover.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               close();
            }
        });
        if (actionView != null) {
            // Only attached when the chosen layout has an action view.
            setDownloadListener(actionView);
        }
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // The main image is fitted inside the media area; it fills the area unless either side is
        // under 150 pixels, in which case it keeps the bitmap's own pixel size, e.g. 120 by 400
        // stays 120 by 400.
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.p8m);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        if (w < 150f || h< 150f) {
            params.width = w;
            params.height = h;
        }

        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 27) + type +
                HexDecryptUtils.decrypt(new byte[]{}, 145) + mMediaView.getRatio());

        // A mutable RGB_565 copy becomes the background cover and is owned by this view so close
        // can recycle it, while the view above shows the original bitmap.
        this.mDrawableCover = bitmap.copy(Bitmap.Config.RGB_565,true);
        // The background and frame are added before the image view, so the image draws on top of
        // them.
        fillMediaBackground(mMediaView, this.mDrawableCover);

        mMediaView.addView(imageView, params);
        // 加显ggLog logo
        setGGLogo(gglogoLayout);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // Media content spans the full width, keeps its own height and is centered over the
        // background.
        FrameLayout.LayoutParams mediaParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mediaParams.gravity = Gravity.CENTER;
        // A null media image from the ad data falls back to downloading the image URL or setting a
        // plain background color.
        fillMediaBackground(mMediaView, adData.getMediaImage());
        mMediaView.addView(mediaView, mediaParams);

        setGGLogo(gglogoLayout);
    }

    /**
     * 设置图标的bitmap
     */
    public static Bitmap setBackgroundBitmap(NativeAdView2 view, Bitmap bgBitmap){
        view.bitmap = bgBitmap;
        return bgBitmap;
    }

    /**
     * 获取广告数据
     */
    public static AdInfo getAdPayload(NativeAdView2 view){
        return view.adInfo;
    }

    /**
     * 获取广告数据
     */
    public static AdInfo getAdData(NativeAdView2 view){
        return view.adInfo;
    }

    /**
     * 获取广告数据
     */
    public static AdInfo getAdInfo(NativeAdView2 view){
        return view.adInfo;
    }


    /**
     * 设置封面上的bitmap
     */
    public static Bitmap setCoverBitmap(NativeAdView2 view, Bitmap bitmap){
        view.mDrawableCover = bitmap;
        return bitmap;
    }

    /**
     * 获取封面上的bitmap
     */
    public static Bitmap getCoverBitmap(NativeAdView2 view){
        return view.mDrawableCover;
    }

    /**
     * 获取icon的ImageView
     */
    public static ImageView getIconView(NativeAdView2 view){
        return view.mImageView;
    }

    /**
     * 获取封面
     */
    public static ImageView getMainImageView(NativeAdView2 view){
        return view.mImageCover;
    }

    public static Bitmap getBackgroundBitmap(NativeAdView2 view){
        return view.bitmap;
    }
}
