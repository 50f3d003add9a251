/*
 * Shows a native ad as a fixed-proportion banner built from an inflated layout, with a close
 * button, a logo area and an image view that Glide fills with a bundled drawable. initViews() must
 * run first because it sets the view fields that applyLayout() and the setters use. applyLayout()
 * picks a base height from the display type and makes the ad six times as wide. If a container
 * returned by AdManager2 is narrower than the ad, it is widened and its old width is kept in
 * saveWidth so close() can restore it.
 */
package ad.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.widget.RatioFrameLayout;
import com.xdppp.mi.R;

import ads.manager.core.AdManager2;
import ui.ad.view.NativeAdHolder;
import ui.ad.view.NativeAdView;
import ad.view.overlay.AdViewBase;
import app.sdk.device.DeviceInfoProvider.AppProvider;

public class NativeAdGifView extends AdViewBase {

	public RatioFrameLayout ratioContainer;
	public View rootView;
	public ImageView closeButton;
	public ImageView gifView;
	
	public NativeAdGifView(Context context, NativeAdView nativeAdView) {
		super(context, nativeAdView);
	}

	@Override
	public void initViews() {
		// Inflating with a null parent means the layout root's own layout attributes are not
		// applied; addView then gives it default parameters.
		rootView = LayoutInflater.from(getContext()).inflate(R.layout.x5u, null);
		addView(rootView);
		
		ratioContainer = (RatioFrameLayout) rootView.findViewById(R.id.l75);
		closeButton = (ImageView) rootView.findViewById(R.id.ks3);
		LinearLayout ggLogoLayout = (LinearLayout)rootView.findViewById(R.id.csa);
		gifView = (ImageView)rootView.findViewById(R.id.qg4);
		
		// The builder is stored in the inherited holder field as it is: the title id points at the
		// ratio container and the call-to-action id at the logo layout.
		NativeAdHolder.Builder holderBuilder = new NativeAdHolder.Builder(rootView);
		holderBuilder.setTitleId(R.id.l75);
		holderBuilder.setCallToActionId(R.id.csa);
		holder = holderBuilder;
		
		ratioContainer.setRatio(1.6f);
		ratioContainer.setScreenOrientation(0);
		
		Glide.with(getContext())
		.load(R.drawable.native_msg_gif_bg)
		.into(gifView);
		setGGLogo(ggLogoLayout);
		
		// Both views go into the inherited childViews list.
		childViews.add(rootView);
		childViews.add(ratioContainer);
		
		closeButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				close();
			}
		});
	}

	@Override
	public boolean applyLayout() {
		// Example: the default gives a 50dp height and a 300dp width. Type 8 gives 100dp by 600dp
		// with a 20dp close button. Type 7 gives 80dp by 480dp, also with a 20dp close button.
		int displayType = AdUtils.getDisplayType();
		int width = AppProvider.dpToPx(getContext(), 50);
		ViewGroup.LayoutParams closeParams = closeButton.getLayoutParams();
		switch (displayType) {
		case 8:
			width = AppProvider.dpToPx(getContext(), 100);
			closeParams.height = width/5;
			closeButton.setLayoutParams(closeParams);
			break;
		case 7:
			width = AppProvider.dpToPx(getContext(), 80);
			closeParams.height = (width/4);
			closeButton.setLayoutParams(closeParams);
			break;
		default:
			break;
		}
		final int LIST_SIZE = 6;
		int adWidth = width*LIST_SIZE;
		FrameLayout.LayoutParams contentLayoutParams 
           = new FrameLayout.LayoutParams(adWidth, width);
		contentLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		setLayoutParams(contentLayoutParams);
		
		ViewGroup.LayoutParams imageLayoutParams = gifView.getLayoutParams();
		imageLayoutParams.width = adWidth;
		imageLayoutParams.height = width;
		gifView.setLayoutParams(imageLayoutParams);
		ViewGroup container 
           = AdManager2.getInstance().getLayout(HexDecryptUtils.decrypt(new byte[]{}, 116));
		if(container != null) {
			ViewGroup.LayoutParams containerParams = container.getLayoutParams();
			// The container is only ever widened, never narrowed. If its width is a negative
			// constant such as MATCH_PARENT, saveWidth is stored negative and close() leaves the
			// width alone.
			if(adWidth > containerParams.width) {
				saveWidth = containerParams.width;
				containerParams.width = adWidth;
				container.setLayoutParams(containerParams);
			}
		}

		return true;
	}
	
	/**
	 * Stays 0 until applyLayout() widens the container; close() restores the width only when this
	 * is positive.
	 */
	public int saveWidth;
	@Override
	public void close() {
		// The container width is restored before the base close runs.
		ViewGroup container = AdManager2.getInstance().getLayout(HexDecryptUtils.decrypt(new byte[]{}, 28));
		if(container != null && saveWidth > 0) {
			ViewGroup.LayoutParams containerParams = container.getLayoutParams();
			containerParams.width = saveWidth;
			container.setLayoutParams(containerParams);
		}
		super.close();
	}
	
	@Override
	public String getAdType() {
		return HexDecryptUtils.decrypt(new byte[]{}, 220);
	}

	@Override
	public void setImageViewParams(Bitmap bitmap) {
		// The bitmap is wrapped in a new ImageView that takes its natural width, fills the
		// container's height and is scaled with FIT_CENTER.
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageBitmap(bitmap);
		FrameLayout.LayoutParams params = new FrameLayout
				.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
		ratioContainer.addView(imageView, params);
	}

	@Override
	public void setMediaViewParams(View view) {
		// The supplied media view fills the ratio container.
		FrameLayout.LayoutParams params = new FrameLayout
				.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		ratioContainer.addView(view, params);
	}

}
