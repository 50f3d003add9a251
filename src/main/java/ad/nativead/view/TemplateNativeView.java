/*
 * Shows a template ad. initViews inflates a root layout holding the media frame and icon, plus a
 * separate bottom panel whose title, description and button text come from adData, and registers
 * view ids with a NativeAdHolder builder. setImageViewParams puts the ad bitmap into the bottom
 * panel's image view and, through bindImage, into the media frame. setMediaViewParams adds a
 * supplied media view and loads the image URL into the bottom panel with Glide. bindImage falls
 * back to loading the image URL asynchronously through loadImage when no bitmap is available, and
 * the bitmap kept in the field is recycled on close.
 */
package ad.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.widget.RatioFrameLayout;
import com.xdppp.mi.R;

import app.image.cache.ImageCache;
import app.asset.store.LogUtil;
import ui.ad.view.NativeAdHolder;
import ui.ad.view.NativeAdView;
import ad.view.overlay.AdViewBase;

public class TemplateNativeView extends AdViewBase {
    private static final String TAG = TemplateNativeView.class.getSimpleName();
    /**
     * Media frame found in the inflated root layout by the same id that is given to the holder as
     * the title id.
     */
    private RatioFrameLayout mediaContainer;
    /**
     * Image view inside bottomView; it shows either the bitmap passed to setImageViewParams or the
     * image that Glide loads from the ad's URL.
     */
    private ImageView imageView;
    private RelativeLayout bottomView;
    private View rootView;
    private View.OnClickListener clickListener;
    /**
     * Holds either the RGB_565 copy made in setImageViewParams or a bitmap delivered by
     * loadImage's success callback; close() recycles it.
     */
    private Bitmap bitmap;
    private ImageView iconView;

    public TemplateNativeView(Context context, NativeAdView nativeAdView) {
        super(context, nativeAdView);
    }

    @Override
    public void initViews() {
        // Inflated without a parent, then attached to this view at the end of the method with
        // full-size, centered params.
        rootView = View.inflate(getContext(), R.layout.s9c, null);
        NativeAdHolder.Builder builder = new NativeAdHolder.Builder(rootView);
        builder.setTitleId(R.id.z74);
        holder = builder;
        mediaContainer = (RatioFrameLayout) rootView.findViewById(R.id.z74);
        iconView = (ImageView) rootView.findViewById(R.id.bht);
        // bottomView is inflated without a parent and is not attached anywhere in this class;
        // getBottomView is the only way to reach it.
        bottomView = (RelativeLayout) View.inflate(getContext(), R.layout.tck, null);
        TextView tvTitle = (TextView) bottomView.findViewById(R.id.tv_tittle);
        imageView = (ImageView) bottomView.findViewById(R.id.wkn);
        // The holder ids are set one after another on the builder stored as holder; each names a
        // view in bottomView, except R.id.z74, which belongs to rootView.
        holder.setBodyId(R.id.tv_tittle);
        TextView tvDes = (TextView) bottomView.findViewById(R.id.tv_desc);
        holder.setIconId(R.id.tv_desc);
        TextView tvBtn = (TextView) bottomView.findViewById(R.id.tv_btn);
        holder.setMainImageId(R.id.tv_btn);
        holder.setTitleId(R.id.z74);
        // adData must already be set when initViews runs, because it is dereferenced without a
        // check; a null icon leaves iconView unchanged.
        tvTitle.setText(adData.getTitle());
        tvDes.setText(adData.getDescription());
        tvBtn.setText(adData.getCallToAction());
        childViews.add(tvTitle);
        childViews.add(tvDes);
        childViews.add(tvBtn);
        if (adData.getIcon() != null) {
            iconView.setImageBitmap(adData.getIcon());
        }
        FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        adViewParams.gravity = Gravity.CENTER;
        addView(rootView, adViewParams);
    }

    public RelativeLayout getBottomView() {
        return bottomView;
    }

    @Override
    public void close() {
        LogUtil.debugMessage(TAG, HexDecryptUtils.decrypt(new byte[]{}, 45) + adInfo.describe());
        super.close();

        // The base close runs first. The bitmap is then recycled only if it is present and not
        // already recycled, and the field is cleared so a second close skips this step.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public String getAdType() {
        byte[] adTypeData = {};
        return Base64DecryptUtils.decrypt(adTypeData, 122);
    }

    @Override
    public boolean applyLayout() {
        // No extra layout work is done here: the inflated layout already gives the size, and true
        // is returned.
        return true;
    }


    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // A new local ImageView goes into the media frame, while this.imageView is the one in
        // bottomView, and both show the same bitmap. The bitmap must be non-null, since getWidth
        // is called on it.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.p8m);
        this.imageView.setImageBitmap(bitmap);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // A bitmap under 150 pixels on either side keeps its natural size, centered, instead of
        // being stretched; for example, 120x400 gets params of 120x400, while 300x400 fills the
        // frame.
        if (width < 150f || height < 150f) {
            params.width = width;
            params.height = height;
        }
        // bindImage receives a mutable RGB_565 copy, which is stored in the field so close() can
        // recycle it; if copy returns null, bindImage takes its URL branch instead.
        this.bitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        bindImage(mediaContainer, TemplateNativeView.this.bitmap);
        // Added after bindImage's views, so the uncropped image is drawn over the cropped image
        // and the overlay.
        mediaContainer.addView(imageView, params);
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        mediaContainer.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // A null or empty URL skips the Glide load and leaves bottomView's image view as it is.
        if (!TextUtils.isEmpty(adData.getImageUrl())) {
            Glide.with(mediaView.getContext()).load(adData.getImageUrl()).into(this.imageView);
        }
    }

    /**
     * Fills layout with a center-cropped image and a full-size overlay drawn on top of it. With a
     * bitmap, the image is shown at once. Without one, the image URL from getImageUrl is loaded
     * asynchronously into an empty image view, and with no URL only a background color is set. The
     * closing log line runs in every branch.
     */
    private void bindImage(final RatioFrameLayout layout, final Bitmap source) {
        if (source != null) {
            int width = source.getWidth();
            int height = source.getHeight();
            ImageView contentView = createImageView(this.getContext(), source);
            contentView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            layout.addView(contentView, new FrameLayout.LayoutParams(-1, -1));
            ImageView overlayView = new ImageView(this.getContext());
            overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
            overlayView.setImageResource(R.drawable.p7l);
            layout.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                // The views are added before the download starts so the overlay is already in
                // place; the callback later fills contentView.
                final ImageView contentView = createImageView(this.getContext(), null);
                FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(-1, -1);
                contentParams.gravity = Gravity.CENTER;
                layout.addView(contentView, contentParams);
                ImageView overlayView = new ImageView(this.getContext());
                overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
                overlayView.setImageResource(R.drawable.p7l);
                layout.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
                this.loadImage(imageUrl, new ImageCache.ImageCallback() {
                    @Override
                    public void onFailure(String url, String error) {
                        // When adInfo is null at callback time, only a log line is written and the
                        // layout is left untouched.
                        if (adInfo == null) {
                            byte[] tagData = {};
                            String tag = HexDecryptUtils.decrypt(tagData, 227);
                            byte[] messageData = {};
                            String message = Base64DecryptUtils.decrypt(messageData, 225);
                            LogUtil.debugMessage(tag, message);
                        } else {
                            String tag = TAG;
                            byte[] prefixData = {};
                            String prefix = Base64DecryptUtils.decrypt(prefixData, 145);
                            String message = prefix + error;
                            LogUtil.debugTagged(tag, message);
                            byte[] colorData = {};
                            String color = HexDecryptUtils.decrypt(colorData, 156);
                            // Color.parseColor throws IllegalArgumentException if the decoded
                            // string is not a color it accepts.
                            layout.setBackgroundColor(Color.parseColor(color));
                        }
                    }

                    @Override
                    public void onSuccess(String url, final Bitmap loaded) {
                        if (adInfo == null) {
                            byte[] tagData = {};
                            String tag = HexDecryptUtils.decrypt(tagData, 7);
                            byte[] messageData = {};
                            String message = Base64DecryptUtils.decrypt(messageData, 45);
                            LogUtil.debugMessage(tag, message);
                        } else if (loaded == null) {
                            String tag = TAG;
                            byte[] messageData = {};
                            String message = Base64DecryptUtils.decrypt(messageData, 174);
                            LogUtil.debugTagged(tag, message);
                            byte[] colorData = {};
                            String color = HexDecryptUtils.decrypt(colorData, 118);
                            layout.setBackgroundColor(Color.parseColor(color));
                        } else {
                            String tag = TAG;
                            byte[] messageData = {};
                            String message = HexDecryptUtils.decrypt(messageData, 42);
                            LogUtil.debugTagged(tag, message);
                            // Storing the loaded bitmap in the field means close() recycles this
                            // bitmap.
                            bitmap = loaded;
                            contentView.setImageBitmap(bitmap);

                        }
                    }
                });
            } else {
                byte[] colorData = {};
                String color = Base64DecryptUtils.decrypt(colorData, 149);
                // With no bitmap and no URL, the frame only gets a background color.
                layout.setBackgroundColor(Color.parseColor(color));
            }
        }

        {
            String tag = TAG;
            byte[] messageData = {};
            String message = HexDecryptUtils.decrypt(messageData, 145);
            LogUtil.debugTagged(tag, message);
        }
    }

}
