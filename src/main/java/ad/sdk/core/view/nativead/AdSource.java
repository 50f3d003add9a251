/*
 * Builds a native ad view that sits at the bottom of its parent frame, fills its text fields from
 * the ad data, and shows a media area backed by a supplied bitmap or by an image loaded from the
 * ad's URL. initViews inflates the layout and stores the views that later calls use. It must
 * therefore run before setImageViewParams, setMediaViewParams or startAnimation, which touch
 * mTitle, ratioFrameLayoutMedia or mButtonLayout. Both media setters go through loadBackground,
 * which stacks a full-size image and an overlay drawable in the media frame. mImageBitmap is
 * shared by those paths and is recycled in destroy.
 */
package ad.sdk.core.view.nativead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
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
import com.app.mi.R;

import ads.manager.core.AdInfo;
import ads.manager.core.ActivityHost;
import ad.view.overlay.AdViewBase;
import ui.ad.view.NativeAdHolder;
import ui.ad.view.Token;
import app.sdk.device.DeviceInfoProvider.AppProvider;
import app.image.cache.ImageCallback;
import app.asset.store.LogUtil;

public class AdSource extends AdViewBase {
	public LinearLayout mButtonLayout;
	public RelativeLayout relativeLayout;
	public TextView mTitle;
	public Bitmap mImageBitmap;
	public RatioFrameLayout ratioFrameLayoutMedia;
	public ViewGroup contentView;
	/**
	 * Base size in dp: adjustSize uses it as the view height, and initViews derives the media
	 * width from it.
	 */
	public static int defaultWidth = 100;

	static {
		Base64DecryptUtils.decrypt(new byte[]{}, 45);
	}

	public AdSource(Context context, ActivityHost sdkHost) {
		super(context, sdkHost);
	}

	/**
	 * With a bitmap, the image and overlay layers are added at once. With none, the same two
	 * layers are added and the image is fetched from getImageUrl. A solid background colour is
	 * used when the URL is empty, the load fails or the bitmap comes back null.
	 */
	public final void loadBackground(final FrameLayout frameLayout, Bitmap bitmap) {
		if (bitmap != null) {
			ImageView imageView = createImageView(getContext(), bitmap);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT);
			frameLayout.addView(imageView, layoutParams);

			ImageView logoView = new ImageView(getContext());
			logoView.setScaleType(ImageView.ScaleType.FIT_XY);
			logoView.setImageResource(R.drawable.media_overlay);
			frameLayout.addView(logoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT));
		} else {
			String backgroundUrl = getImageUrl();
			if (!TextUtils.isEmpty(backgroundUrl)) {
				// The image view is added empty before the fetch so the layer order stays image
				// then overlay, and the callback fills it in later.
				final ImageView imageView = createImageView(getContext(), null);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT);
				frameLayout.addView(imageView, layoutParams);

				ImageView logoView = new ImageView(getContext());
				logoView.setScaleType(ImageView.ScaleType.FIT_XY);
				logoView.setImageResource(R.drawable.media_overlay);
				frameLayout.addView(logoView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));

				loadImage(backgroundUrl, new ImageCallback() {

					@Override
					public void onSuccess(String url, Bitmap bitmap) {
						// A null adModel makes the callback return before it touches any view.
						if (AdSource.this.adModel == null) {
							LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 253),
									Base64DecryptUtils.decrypt(new byte[]{}, 164));
							return;
						}
						if (bitmap == null) {
							LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 104),
									Base64DecryptUtils.decrypt(new byte[]{}, 62));
							frameLayout.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 163)));
							return;
						}
						LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 216),
								HexDecryptUtils.decrypt(new byte[]{}, 27));
						// The bitmap is kept in the field so destroy can recycle it.
						AdSource.this.mImageBitmap = bitmap;
						imageView.setImageBitmap(AdSource.this.mImageBitmap);
					}

					@Override
					public void onFailure(String url, String message) {
						if (AdSource.this.adModel == null) {
							LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 123),
									HexDecryptUtils.decrypt(new byte[]{}, 63));
							return;
						}
						LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 231),
								HexDecryptUtils.decrypt(new byte[]{}, 216) + message);
						frameLayout.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 129)));
						return;
					}
				});
			} else {
				frameLayout.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 38)));
			}
		}
		LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 100),
				HexDecryptUtils.decrypt(new byte[]{}, 82));
	}

	@Override
	public void initViews() {
		// The layout is inflated without a parent, then added at full width with bottom gravity,
		// so the ad rests on the bottom edge.
		contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.native_ad_layout, null);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.BOTTOM;
		addView(contentView, layoutParams);

		relativeLayout = (RelativeLayout) findViewById(R.id.ad_container);
		mTitle = findViewById(R.id.ad_title);
		TextView mSocialContext = findViewById(R.id.ad_social_context);
		TextView mBody = findViewById(R.id.ad_body);
		ratioFrameLayoutMedia = findViewById(R.id.ad_media);
		ImageView mCloseButton = findViewById(R.id.ad_close);
		// The button row is built in code and given an id so the holder can refer to it. It is
		// pinned to the bottom-right of the container, and setGGLogo later fills it.
		mButtonLayout = new LinearLayout(getContext());
		mButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
		mButtonLayout.setId(R.id.ad_button_layout);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		relativeLayout.addView(mButtonLayout, rlp);

		NativeAdHolder adHolder = new NativeAdHolder(contentView);
		adHolder.setMainImageId(R.id.ad_title);
		adHolder.setTitleId(R.id.ad_media);
		adHolder.setCallToActionId(R.id.ad_button_layout);
		adHolder.setBodyId(R.id.ad_social_context);
		adHolder.setIconId(R.id.ad_body);
		holder = adHolder;

		ViewGroup.LayoutParams mediaViewLayoutParams = ratioFrameLayoutMedia.getLayoutParams();
		// The width uses a 16:9 ratio against defaultWidth: if dpToPx returns 200, the width is
		// 200 * 16 / 9 = 355 px after integer division.
		mediaViewLayoutParams.width = AppProvider.dpToPx(getContext(), defaultWidth) * 16 / 9;
		ratioFrameLayoutMedia.setLayoutParams(mediaViewLayoutParams);

		childViews.add(relativeLayout);
		childViews.add(ratioFrameLayoutMedia);
		childViews.add(mTitle);
		childViews.add(mSocialContext);

		// The ad title goes into the body view. When the title is empty, that view is made
		// INVISIBLE, so its space in the layout is kept.
		String headline = "";
		if (!TextUtils.isEmpty(AdData.getTitle())) {
			headline = AdData.getTitle();
		}
		if (!TextUtils.isEmpty(headline)) {
			mBody.setText(headline);
		} else {
			mBody.setVisibility(INVISIBLE);
		}
		// The description goes into mTitle, with a fixed fallback string when it is missing; the
		// advertiser fills the social-context view the same way.
		String desc = AdData.getDescription();
		if (!TextUtils.isEmpty(desc)) {
			mTitle.setText(desc);
		} else {
			mTitle.setText(HexDecryptUtils.decrypt(new byte[]{}, 3));
		}
		String brand = AdData.getAdvertiser();
		mSocialContext.setText(!TextUtils.isEmpty(brand) ? brand : HexDecryptUtils.decrypt(new byte[]{}, 17));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		// Tapping close tears down the whole ad view through destroy, which also recycles the
		// bitmap.
		mCloseButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AdSource.this.destroy();
			}
		});
		setDownloadListener(mTitle);
	}

	@Override
	public boolean adjustSize() {
		// The height comes from the same defaultWidth base as the media width; returning true
		// reports that the size was set.
		int height = AppProvider.dpToPx(getContext(), defaultWidth);
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
		return true;
	}

	@Override
	public void destroy() {
		// super runs first, then the bitmap is recycled and cleared. The isRecycled and null
		// checks mean a second destroy call leaves it alone.
		super.destroy();
		if (mImageBitmap != null && !mImageBitmap.isRecycled()) {
			mImageBitmap.recycle();
			mImageBitmap = null;
		}
	}

	@Override
	public void startAnimation(AdInfo adInfo, String containerName) {
		super.startAnimation(adInfo, containerName);
		AnimatorSet animatorSet = new AnimatorSet();
		// The 13 keyframes swing the property to 15 and to -15 three times each within one second.
		// The set's duration applies to this child, and INFINITE repeat keeps it running; the set
		// is kept in the inherited animatorSet field.
		ObjectAnimator animator = ObjectAnimator.ofFloat(mTitle, Base64DecryptUtils.decrypt(new byte[]{}, 196),
				0, 15, 0, -15, 0, 15, 0, -15, 0, 15, 0, -15, 0);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animatorSet.setDuration(1000);
		animatorSet.play(animator);
		this.animatorSet = animatorSet;
		animatorSet.start();
	}

	@Override
	public String getTemplateName() {
		return HexDecryptUtils.decrypt(new byte[]{}, 220);
	}

	@Override
	public void setImageViewParams(Bitmap bitmap) {
		ImageView img = new ImageView(getContext());
		img.setScaleType(ImageView.ScaleType.FIT_CENTER);
		img.setImageBitmap(bitmap);
		img.setId(R.id.ad_image);
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		imgLayoutParams.gravity = Gravity.CENTER;
		// Only a square bitmap under 150 px per side is shown at its own pixel size, centred. For
		// example, 100x100 gets 100x100 params, while 200x200 or 100x80 stays matched to the
		// parent and scaled by FIT_CENTER.
		if (width == height) {
			float minSize = 150;
			if (width < minSize || height < minSize) {
				imgLayoutParams.width = width;
				imgLayoutParams.height = height;
			}
		}
		// A mutable RGB_565 copy, kept in mImageBitmap, becomes the background layer with the
		// overlay above it. The sharp image is added last, so it draws on top of both.
		Bitmap copy = mImageBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
		loadBackground(ratioFrameLayoutMedia, copy);
		ratioFrameLayoutMedia.addView(img, imgLayoutParams);
		setGGLogo(mButtonLayout);
	}

	@Override
	public void setMediaViewParams(View view) {
		FrameLayout.LayoutParams imgLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		// The background comes from the ad data's image, or from the URL when that is null, and
		// the media view is then added above it.
		loadBackground(ratioFrameLayoutMedia, AdData.getImage());
		ratioFrameLayoutMedia.addView(view, imgLayoutParams);
		setGGLogo(mButtonLayout);
	}

	@Override
	public void setDownloadListener(TextView downloadTextView) {
		// Registers an empty Token with the ad data; the TextView argument is not passed on.
		AdData.registerView(new Token() {

		});
	}

}
