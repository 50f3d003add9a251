/*
 * Builds a native ad view in code and places its parts from a JSON description read through
 * AdUtils.fetchContent. initViews() creates a content frame holding a media frame, a background
 * view and a text overlay, and registers their ids with the holder builder. applyLayout() reads an
 * image rectangle, an optional text rectangle and a third rectangle from a separate object, then
 * sizes the view to the union of the three. Each child is placed relative to that union's top-left
 * corner. The logo is attached at the bottom-right of the media frame whether or not the JSON was
 * usable.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xdppp.mi.R;

import ui.ad.view.NativeAdHolder;
import ui.ad.view.NativeAdView;
import ad.view.overlay.AdViewBase;
import app.asset.store.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeAdLayoutView extends AdViewBase {
	public FrameLayout mediaFrame;
	public FrameLayout contentFrame;
	public LinearLayout ggLogoLayout;
	public View backgroundView;
	public TextView overlayText;
	
	public NativeAdLayoutView(Context context, NativeAdView nativeAdView) {
		super(context, nativeAdView);
		// Logs the NativeAdView this view is built for at debug level.
		LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 248),
				Base64DecryptUtils.decrypt(new byte[]{}, 63) + nativeAdView);
	}

	@Override
	public void initViews() {
		mediaFrame = new FrameLayout(getContext());
		backgroundView = new View(getContext());
		overlayText = new TextView(getContext());
		contentFrame = new FrameLayout(getContext());
		ggLogoLayout = new LinearLayout(getContext());
		ggLogoLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		// Children are added in drawing order, so the overlay text is drawn above the background,
		// which is drawn above the media frame.
		contentFrame.addView(mediaFrame);
		contentFrame.addView(backgroundView);
		contentFrame.addView(overlayText);
		addView(contentFrame, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		
		// These ids must be set before the holder builder below refers to them. The logo layout is
		// not in contentFrame yet; applyLayout() adds it inside mediaFrame.
		mediaFrame.setId(R.id.l75);
		backgroundView.setId(R.id.bm7);
		overlayText.setId(R.id.uih);
		backgroundView.setBackgroundColor(Color.TRANSPARENT);
		overlayText.setBackgroundColor(Color.TRANSPARENT);
		ggLogoLayout.setId(R.id.csa);
		
		NativeAdHolder.Builder holderBuilder = new NativeAdHolder.Builder(contentFrame);
		// The main-image id maps to the overlay text, the title id to the media frame, and the
		// call-to-action id to the logo layout.
		holderBuilder.setMainImageId(R.id.uih);
		holderBuilder.setTitleId(R.id.l75);
		holderBuilder.setCallToActionId(R.id.csa);
		holder = holderBuilder;
	}

	@Override
	public boolean applyLayout() {

		try {
			String content= AdUtils.fetchContent(HexDecryptUtils.decrypt(new byte[]{}, 194));
			JSONObject json = new JSONObject(content);
			
			LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[]{}, 174),
					HexDecryptUtils.decrypt(new byte[]{}, 54) + content);
			
			JSONObject bcg = json.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 42));
			JSONArray infoJson = json.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 9));

			// Sizing runs only when the array has at least one entry and the separate object is
			// present. Otherwise every child keeps its default parameters, but the logo and
			// childViews steps after the try still run.
			if (infoJson != null && infoJson.length() > 0 && bcg != null) {
				JSONObject imgJson = infoJson.optJSONObject(0);
				JSONObject txtJson = null;
				if (infoJson.length() > 1) {
					txtJson = infoJson.optJSONObject(1);
					if(txtJson != null) {
						// An optional background colour for the overlay is taken from the second
						// entry and parsed only when it contains a given marker substring.
						String bgColor = txtJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 0));
						if (!TextUtils.isEmpty(bgColor)) {
							if (bgColor.contains(HexDecryptUtils.decrypt(new byte[]{}, 152)))
								overlayText.setBackgroundColor(Color.parseColor(bgColor));
						}
					}
				}

                //set background color here.
                String bgColor = imgJson.optString(Base64DecryptUtils.decrypt(new byte[]{}, 49));
                if (!TextUtils.isEmpty(bgColor)) {
                    if(bgColor.contains(Base64DecryptUtils.decrypt(new byte[]{}, 38)))
                        backgroundView.setBackgroundColor(Color.parseColor(bgColor));
                }

				// Missing keys read as 0 through optInt, so an absent field gives a zero offset or
				// size.
				int imageLeft = imgJson.optInt(HexDecryptUtils.decrypt(new byte[]{}, 231));
				int imageTop = imgJson.optInt(HexDecryptUtils.decrypt(new byte[]{}, 110));
				int imageWidth = imgJson.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 24));
				int imageHeight = imgJson.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 3));
				int imgRight = imageLeft + imageWidth;
				int imgBtm = imageTop + imageHeight;

				int textLeft, textTop, textWidth, textHeight;
				int left, top, right, btm;
				if (txtJson == null) {
					// without a second entry the text takes the image's bounds
					textLeft = imageLeft;
					textTop = imageTop;
					textWidth = imageWidth;
					textHeight = imageHeight;
					left = imageLeft;
					top = imageTop;
					right = imgRight;
					btm = imgBtm;
				} else {
					// image and second text
					textLeft = txtJson.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 48));
					textTop = txtJson.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 189));
					textWidth = txtJson.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 189));
					textHeight = txtJson.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 253));

					// The box is widened to hold both the image and the text rectangles.
					left = Math.min(imageLeft, textLeft);
					top = Math.min(imageTop, textTop);
					right = Math.max(imgRight, textLeft + textWidth);
					btm = Math.max(imgBtm, textTop + textHeight);
				}
				int ctaLeft = bcg.optInt(HexDecryptUtils.decrypt(new byte[]{}, 6));
				int ctaTop = bcg.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 129));
				int ctaWidth = bcg.optInt(HexDecryptUtils.decrypt(new byte[]{}, 237));
				int ctaHeight = bcg.optInt(HexDecryptUtils.decrypt(new byte[]{}, 219));
				int ctaRight = ctaLeft + ctaWidth;
				int ctaBtm = ctaTop + ctaHeight;

				// Worked example: an image at (10,20) sized 100x50 ends at (110,70), and a third
				// rectangle at (0,80) sized 40x30 ends at (40,110). The union is left 0, top 20,
				// right 110, bottom 110, so the view is 110x90 with a top margin of 20 and a left
				// margin of 0.
				left = Math.min(left, ctaLeft);
				top = Math.min(top, ctaTop);
				right = Math.max(right, ctaRight);
				btm = Math.max(btm, ctaBtm);

				FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(right - left, btm - top);
				layoutParams1.topMargin = top;
				layoutParams1.leftMargin = left;
				setLayoutParams(layoutParams1);

				FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(imageWidth, imageHeight);
				// Child margins are offsets from the union's corner; in the example above the
				// background gets a top margin of 0 and a left margin of 10.
				layoutParams4.topMargin = imageTop - top;
				layoutParams4.leftMargin = imageLeft - left;
				backgroundView.setLayoutParams(layoutParams4);

				FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(textWidth, textHeight);
				layoutParams2.topMargin = textTop - top;
				layoutParams2.leftMargin = textLeft - left;
				overlayText.setLayoutParams(layoutParams2);

				// The media frame takes the third rectangle; in the example it sits 60 down and 0
				// across within the view.
				FrameLayout.LayoutParams mbtnLayoutParams
                        = new FrameLayout.LayoutParams(ctaWidth, ctaHeight);
				mbtnLayoutParams.topMargin = ctaTop - top;
				mbtnLayoutParams.leftMargin = ctaLeft - left;
				mediaFrame.setLayoutParams(mbtnLayoutParams);
			}
		} catch (JSONException e) {
			// A JSON parse error skips all sizing, but the code after the catch still runs.
			e.printStackTrace();
		}

		// The logo is placed bottom-right inside the media frame on every call. A second call
		// would try to add the same logo layout again.
		FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		frameLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		mediaFrame.addView(ggLogoLayout, frameLayoutParams);
		setGGLogo(ggLogoLayout);

		// These three views are appended to the inherited childViews list.
		childViews.add(backgroundView);
		childViews.add(mediaFrame);
		childViews.add(overlayText);
		return true;
	}

	@Override
	public String getAdType() {
		return HexDecryptUtils.decrypt(new byte[]{}, 220);
	}

	@Override
	public void setImageViewParams(Bitmap bitmap) {
		// The bitmap is shown in a new ImageView with its own id, centred and scaled with
		// FIT_CENTER to fill the media frame.
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setId(R.id.p8m);
		imageView.setImageBitmap(bitmap);
		FrameLayout.LayoutParams params = new FrameLayout
                .LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		mediaFrame.addView(imageView, params);
	}

	@Override
	public void setMediaViewParams(View view) {
		// The media view fills the media frame and is centred.
		FrameLayout.LayoutParams params
                = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;
		mediaFrame.addView(view, params);
	}

}
