/*
 * Builds a fixed-size ad overlay around a GIF view. initViews creates a container, a media frame
 * and a logo row, and registers their ids with a NativeAdHolder builder. applyLayout then sizes
 * and positions the whole view from four numbers taken from adInfo, stacks the children inside the
 * container and wires a close button. Images or media views supplied later through
 * setImageViewParams or setMediaViewParams go into the media frame. applyLayout needs initViews to
 * have run first, since it dereferences the fields that initViews creates.
 */
package ad.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.RatioFrameLayout;
import com.xdppp.mi.R;

import app.sdk.device.DeviceInfoProvider.AppProvider;
import ui.ad.view.NativeAdHolder;
import ui.ad.view.NativeAdView;
import ad.view.overlay.AdViewBase;

import pl.droidsonroids.gif.GifImageView;

public class GifNativeView extends AdViewBase {
    /**
     * Frame that receives the ad's image or media view; its id is also given to the holder as the
     * title id.
     */
    public RatioFrameLayout mediaView;
    public FrameLayout container;
    /**
     * Horizontal row placed at the bottom-right corner of the container and filled by setGGLogo;
     * its id is given to the holder as the call-to-action id.
     */
    public LinearLayout logoRow;

    public GifNativeView(Context context, NativeAdView nativeAdView) {
        super(context, nativeAdView);
    }

    @Override
    public void initViews() {
        container = new FrameLayout(getContext());
        mediaView = new RatioFrameLayout(getContext());
        logoRow = new LinearLayout(getContext());
        logoRow.setOrientation(LinearLayout.HORIZONTAL);
        container.setId(R.id.bm7);
        mediaView.setId(R.id.l75);
        logoRow.setId(R.id.csa);
        // Only container is attached to this view and put in childViews here; mediaView and
        // logoRow are attached to container later, in applyLayout.
        addView(container);
        childViews.add(container);
        NativeAdHolder.Builder builder = new NativeAdHolder.Builder(container);
        builder.setTitleId(R.id.l75);
        builder.setCallToActionId(R.id.csa);
        // The builder itself is stored as holder, so the ids set on it must match the ids given to
        // the child views above.
        holder = builder;
    }

    @Override
    public boolean applyLayout() {
        // position and size of this view come from encoded values of the ad
        byte[] leftMarginData = {};
        String decrypt = Base64DecryptUtils.decrypt(leftMarginData, 192);
        String decode = adInfo.decodeText(decrypt);
        // Each of the four values goes through decrypt, then adInfo.decodeText, then
        // Integer.parseInt, so a non-numeric result throws NumberFormatException and the layout
        // stops. The four values become the left margin, top margin, width and height of this
        // view.
        int valueInt = Integer.parseInt(decode);
        byte[] topMarginData = {};
        String decrypt1 = Base64DecryptUtils.decrypt(topMarginData, 79);
        String decode1 = adInfo.decodeText(decrypt1);
        int valueInt1 = Integer.parseInt(decode1);
        byte[] widthData = {};
        String decrypt2 = Base64DecryptUtils.decrypt(widthData, 150);
        String decode2 = adInfo.decodeText(decrypt2);
        int valueInt2 = Integer.parseInt(decode2);
        byte[] heightData = {};
        String decrypt3 = HexDecryptUtils.decrypt(heightData, 118);
        String decode3 = adInfo.decodeText(decrypt3);
        int valueInt3 = Integer.parseInt(decode3);
        // The 2dp margin around the close button and the 15dp side of the close button, converted
        // to pixels for the current screen density.
        int px = AppProvider.dpToPx(getContext(), 2f);
        int px2 = AppProvider.dpToPx(getContext(), 15);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(valueInt2, valueInt2 * 6 / 5);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(px, px, px, px);
        // Children are added in drawing order: mediaView, then logoRow, then the full-size GIF
        // view, then the close button, so each later child is drawn over the earlier ones where
        // they overlap.
        container.addView(mediaView);
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        container.addView(logoRow, layoutParams1);
        setGGLogo(logoRow);
        GifImageView mIvContent = new GifImageView(getContext());
        mIvContent.setScaleType(ImageView.ScaleType.FIT_XY);

        mIvContent.setBackgroundResource(R.drawable.native_msg_gif_border);
        // The GIF view fills the container and shows the border drawable as its background.
        container.addView(mIvContent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ImageView mBtnClose = new ImageView(getContext());
        mBtnClose.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(px2, px2);
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.setMargins(px, px, px, px);
        // Added last so it stays on top and can receive taps; a tap calls close() from the base
        // class.
        container.addView(mBtnClose, params);
        mBtnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(valueInt2, valueInt3);
        layoutParams2.topMargin = valueInt1;
        layoutParams2.leftMargin = valueInt;
        // This view takes width valueInt2 and height valueInt3 in pixels, offset by the decoded
        // margins; for example, 300, 360, 20 and 40 give a 300x360 box that is 20 pixels from the
        // left and 40 from the top.
        setLayoutParams(layoutParams2);
        setBackgroundColor(0xffffffff);
        // Every path that gets here returns true; a parse failure throws instead of returning
        // false.
        return true;
    }

    @Override
    public String getAdType() {
        byte[] adTypeData = {};
        return HexDecryptUtils.decrypt(adTypeData, 244);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        // Each call adds one more child that fills mediaView, and earlier children are not
        // removed, so repeated calls stack images.
        mediaView.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setMediaViewParams(View mediaView) {
        // Like setImageViewParams, this adds the given view to fill the media frame without
        // removing earlier children.
        this.mediaView.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }
}
