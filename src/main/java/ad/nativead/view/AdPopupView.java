/*
 * Builds and positions a popup ad view from the values in adInfo. initViews runs first and picks
 * one of two view trees based on the ad type; it also wires the buttons through setClickListeners.
 * applyLayout then sizes and places the popup, using numeric config values together with the
 * screen size, the platform, the brand and the device orientation. applyLayout also writes the
 * final geometry back into adInfo. The setImageViewParams and setMediaViewParams methods add the
 * ad's creative into mediaView, so they need the mediaView that initViews creates.
 */
package ad.nativead.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.config.remote.AdConfig;
import app.boot.SdkManager;
import app.asset.store.IntPair;
import app.asset.store.LogUtil;
import app.asset.store.PayOrder;
import app.sdk.device.DeviceInfoProvider.AppProvider;
import app.toast.ViewUtils;
import app.config.loader.LayoutWidthHelper;
import ads.manager.core.AdManager2;
import ui.ad.view.NativeAdView;
import ad.view.overlay.AdViewBase;
import ui.ad.view.NativeAdHolder;
import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.widget.RatioFrameLayout;
import com.xdppp.mi.R;

/**
 * The view fields below are set by initViews. Several of them stay null in its plain branch, so
 * any code that uses them must either check for null or run only on ad types that use the inflated
 * layout.
 */
public class AdPopupView extends AdViewBase {
    public ImageView closeButton;
    public ViewGroup container;
    public ImageView secondaryIcon;
    /**
     * Starts as adInfo's ad type, but applyLayout may replace it with a fixed constant. onClick
     * compares against this field, not against getAdType().
     */
    public String adType;
    public RelativeLayout contentLayout;
    public ImageView skipButton;
    public ImageView actionButton;
    public RatioFrameLayout mediaView;
    public ImageView infoIcon;
    /**
     * Log tag used by most debug calls in this class.
     */
    public String tag = Base64DecryptUtils.decrypt(new byte[]{}, 161);

    public AdPopupView(Context context, NativeAdView nativeAdView) {
        super(context, nativeAdView);
    }

    @Override
    public String getAdType() {
        return adInfo.getAdType();
    }

    /**
     * The argument is a size in dp, and the button is square. For 10 or less, the layout params
     * are first replaced with a RelativeLayout copy carrying a 22-pixel left and top margin. For
     * example, 10 gets the margins and then dpToPx(10) on each side, while 20 keeps its existing
     * margins.
     */
    private void setCloseButtonSize(float f) {
        if (f <= 10) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(closeButton.getLayoutParams());
            layoutParams.setMargins(22, 22, 0, 0);
            closeButton.setLayoutParams(layoutParams);
        }
        // The width and height are set on whichever params object is current, which is the new
        // copy when the margin branch ran.
        closeButton.getLayoutParams().width = AppProvider.dpToPx(SdkManager.getInstance3().getApplication(), f);
        closeButton.getLayoutParams().height = AppProvider.dpToPx(SdkManager.getInstance3().getApplication(), f);
        closeButton.requestLayout();
    }

    @Override
    public void onClick() {
        String platform = !TextUtils.isEmpty(adInfo.getPlatform()) ? adInfo.getPlatform().toLowerCase() : "";
        if (HexDecryptUtils.decrypt(new byte[]{}, 19).equals(platform)) {
            if (HexDecryptUtils.decrypt(new byte[]{}, 102).equals(adType)) {
                LogUtil.debug(tag, HexDecryptUtils.decrypt(new byte[]{}, 71));
                setCloseButtonSize(20);
            }
        }
    }

    @Override
    public void initViews() {
        FrameLayout.LayoutParams layoutParams;
        this.adType = adInfo.getAdType();
        // For this one ad type, the tree is built in code: a white frame (-1 is opaque white)
        // holding only a RatioFrameLayout. None of the ImageView fields or contentLayout get
        // assigned here.
        if (TextUtils.equals(this.adType, Base64DecryptUtils.decrypt(new byte[]{}, 160))) {
            FrameLayout frameLayout = new FrameLayout(getContext());
            this.container = frameLayout;
            frameLayout.setBackgroundColor(-1);
            RatioFrameLayout ratioFrameLayout = new RatioFrameLayout(getContext());
            this.mediaView = ratioFrameLayout;
            this.container.addView(ratioFrameLayout);
            layoutParams = new FrameLayout.LayoutParams(-2, -2);
        } else {
            // Inflated with no parent. The container's params therefore come from the addView call
            // at the end of this method, and those are FrameLayout params.
            this.container = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.kyo, (ViewGroup) null);
            this.contentLayout = (RelativeLayout) this.container.findViewById(R.id.bm7);
            this.mediaView = (RatioFrameLayout) this.container.findViewById(R.id.l75);
            this.actionButton = (ImageView) this.container.findViewById(R.id.ks3);
            this.skipButton = (ImageView) this.container.findViewById(R.id.pt);
            this.infoIcon = (ImageView) this.container.findViewById(R.id.yuu);
            this.secondaryIcon = (ImageView) this.container.findViewById(R.id.oz2);
            this.closeButton = (ImageView) this.container.findViewById(R.id.z91);
            layoutParams = new FrameLayout.LayoutParams(-2, -2);
        }
        // The holder registers R.id.l75 as its title id, which is the same id as mediaView.
        NativeAdHolder.Builder adHolder = new NativeAdHolder.Builder(this.container);
        adHolder.setTitleId(R.id.l75);
        this.holder = adHolder;
        // Must follow the lookups above, because each listener is attached only if its view was
        // found.
        setClickListeners();
        this.childViews.add(this.contentLayout);
        this.childViews.add(this.mediaView);
        // 17 is Gravity.CENTER, so the container is centered inside this view.
        layoutParams.gravity = 17;
        addView(this.container, layoutParams);
    }

    @Override
    public boolean applyLayout() {
        IntPair screenSize = PayOrder.getScreenSize(AdManager2.getInstance().getCurrentActivity().getApplication());
        // These parses run before the try, so a missing or non-numeric config value throws out of
        // applyLayout instead of reaching the catch.
        int width = Integer.parseInt(adInfo.getConfigValue(HexDecryptUtils.decrypt(new byte[]{}, 217)));
        int height = Integer.parseInt(adInfo.getConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 156)));
        int left = Integer.parseInt(adInfo.getConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 117)));
        int top = Integer.parseInt(adInfo.getConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 163)));
        // Two brands get wrap-content width. Every other brand gets match-parent width, which the
        // default branch later overrides with explicit pixels.
        FrameLayout.LayoutParams layoutParams = (adInfo.getBrand().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 70)) || adInfo.getBrand().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 7))) ? new FrameLayout.LayoutParams(-2, -2) : new FrameLayout.LayoutParams(-1, -2);
        LogUtil.debugTagged(this.tag, HexDecryptUtils.decrypt(new byte[]{}, 52) + adInfo.getAdId());
        try {
            String platform = !TextUtils.isEmpty(adInfo.getPlatform()) ? adInfo.getPlatform().toLowerCase() : "";
            String currentType = this.adType;
            // Resolve the layout variant for the current ad type
            int hashCode = currentType.hashCode();
            int typeIndex;
            if (hashCode != -1396342996) {
                if (hashCode == -985760068 && currentType.equals(HexDecryptUtils.decrypt(new byte[]{}, 227))) {
                    typeIndex = 0;
                } else {
                    typeIndex = -1;
                }
            } else if (currentType.equals(HexDecryptUtils.decrypt(new byte[]{}, 57))) {
                typeIndex = 1;
            } else {
                typeIndex = -1;
            }
            if (typeIndex != 0) {
                if (typeIndex != 1) {
                    // Default branch: the cached type is replaced by a constant, which is what
                    // onClick will see afterwards.
                    this.adType = HexDecryptUtils.decrypt(new byte[]{}, 254);
                    // If the popup would start below the screen, an event is reported and the
                    // layout is rejected.
                    if (top > screenSize.getSecond()) {
                        adInfo.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 163), Base64DecryptUtils.decrypt(new byte[]{}, 245), "", "");
                        return false;
                    } else if (top + height > screenSize.getSecond()) {
                        height = screenSize.getSecond() - top;
                        left = (screenSize.getFirst() - width) / 2;
                    }
                    // On one platform, a width under 240 dp is replaced by a 240 dp square,
                    // overriding the configured height as well.
                    if (TextUtils.equals(platform, HexDecryptUtils.decrypt(new byte[]{}, 40)) && width < AppProvider.dpToPx(SdkManager.getInstance3().getContext(), 240.0f)) {
                        int minSize = AppProvider.dpToPx(SdkManager.getInstance3().getContext(), 240.0f);
                        height = minSize;
                        width = minSize;
                    }
                    layoutParams.width = width;
                    layoutParams.height = height;
                    layoutParams.topMargin = top;
                    layoutParams.leftMargin = left;
                    // For this platform, both the container and this view get a height of 90
                    // percent of the width. For example, a width of 800 gives 720.
                    if (TextUtils.equals(platform, Base64DecryptUtils.decrypt(new byte[]{}, 199))) {
                        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) this.container.getLayoutParams();
                        int scaledHeight = (int) (width * 0.9d);
                        containerParams.height = scaledHeight;
                        layoutParams.height = scaledHeight;
                        this.container.setLayoutParams(containerParams);
                    }
                    // Stores the final width, height and offsets as strings, after all clipping
                    // and overrides above.
                    adInfo.recordValue(Base64DecryptUtils.decrypt(new byte[]{}, 164), "" + width);
                    adInfo.recordValue(Base64DecryptUtils.decrypt(new byte[]{}, 232), "" + height);
                    adInfo.recordValue(HexDecryptUtils.decrypt(new byte[]{}, 236), "" + left);
                    adInfo.recordValue(Base64DecryptUtils.decrypt(new byte[]{}, 117), "" + top);
                    // The padding and background frame the content, and the skip button is made
                    // visible, because the layout leaves it hidden by default.
                    if (TextUtils.equals(platform, Base64DecryptUtils.decrypt(new byte[]{}, 78)) || TextUtils.equals(platform, HexDecryptUtils.decrypt(new byte[]{}, 142))) {
                        int framePadding = AppProvider.dpToPx(getContext(), 5.0f);
                        this.contentLayout.setPadding(framePadding, framePadding, framePadding, framePadding);
                        this.contentLayout.setBackgroundResource(R.drawable.uv3);
                        this.skipButton.setVisibility(0);
                    }
                    ViewGroup.LayoutParams mediaParams = this.mediaView.getLayoutParams();
                    // In both cases mediaView fills the width. Only on screens without a notch is
                    // it also forced to a 1:1 ratio and orientation 0.
                    if (!ViewUtils.isNotchScreen(SdkManager.getInstance3().getTopActivity())) {
                        mediaParams.width = -1;
                        this.mediaView.setRatio(1.0f);
                        this.mediaView.setScreenOrientation(0);
                    } else {
                        mediaParams.width = -1;
                    }
                    this.mediaView.setLayoutParams(mediaParams);
                } else {
                    // Index 1 discards the configured geometry completely and uses a full-width,
                    // content-height, centered popup.
                    layoutParams = new FrameLayout.LayoutParams(-1, -2);
                    layoutParams.gravity = 17;
                }
            } else {
                // Index 0: the configured width, height and offsets are not used in this branch.
                int framePadding = AppProvider.dpToPx(getContext(), 10.0f);
                LogUtil.debugTagged(Base64DecryptUtils.decrypt(new byte[]{}, 105), HexDecryptUtils.decrypt(new byte[]{}, 1) + adInfo.getBrand());
                // Two brands get a centered popup with content height. Every other brand gets a
                // full-height popup with a colored backdrop behind it.
                if (adInfo.getBrand().equalsIgnoreCase(Base64DecryptUtils.decrypt(new byte[]{}, 176)) || adInfo.getBrand().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 83))) {
                    layoutParams.height = -2;
                    layoutParams.gravity = 17;
                } else {
                    setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 238)));
                    layoutParams.height = -1;
                }
                // On this platform, the content becomes a square with each side equal to the
                // screen width.
                if (TextUtils.equals(platform, HexDecryptUtils.decrypt(new byte[]{}, 19))) {
                    ViewGroup.LayoutParams contentParams = this.contentLayout.getLayoutParams();
                    int side = screenSize.getFirst();
                    contentParams.height = side;
                    contentParams.width = side;
                    this.contentLayout.setLayoutParams(contentParams);
                }
                String modelName = adInfo.getModelName();
                int orientation = SdkManager.getInstance3().getTopActivity().getResources().getConfiguration().orientation;
                // 2 is Configuration.ORIENTATION_LANDSCAPE. The content is set to three quarters
                // of the screen width, with a 4:3 aspect ratio; for example, a width of 2400 gives
                // 1800x1350.
                if (TextUtils.equals(platform, HexDecryptUtils.decrypt(new byte[]{}, 24)) && modelName.contains(Base64DecryptUtils.decrypt(new byte[]{}, 159)) && orientation == 2) {
                    ViewGroup.LayoutParams contentParams = this.contentLayout.getLayoutParams();
                    int landscapeWidth = (screenSize.getFirst() * 3) / 4;
                    contentParams.width = landscapeWidth;
                    contentParams.height = (landscapeWidth * 3) / 4;
                    this.contentLayout.setLayoutParams(contentParams);
                }
                if (TextUtils.equals(platform, HexDecryptUtils.decrypt(new byte[]{}, 38)) || TextUtils.equals(platform, Base64DecryptUtils.decrypt(new byte[]{}, 58)) || TextUtils.equals(platform, HexDecryptUtils.decrypt(new byte[]{}, 159))) {
                    this.contentLayout.setPadding(framePadding, framePadding, framePadding, framePadding);
                    this.contentLayout.setBackgroundResource(R.drawable.uv3);
                    // The config orientation decides which controls appear: 0 shows the skip
                    // button, and any other value shows the w0o view plus the action button.
                    if (AdConfig.getInstance().getOrientation() == 0) {
                        this.skipButton.setVisibility(0);
                    } else {
                        this.container.findViewById(R.id.w0o).setVisibility(0);
                        this.actionButton.setVisibility(0);
                    }
                }
                if (TextUtils.equals(platform, Base64DecryptUtils.decrypt(new byte[]{}, 243))) {
                    // A value of zero or less leaves these icons at their layout defaults.
                    // Positive values are clamped to the range 10 to 20: for example, 25 becomes
                    // 20, 5 becomes 10, and 12 stays 12. A result of exactly 10 also triggers the
                    // margin change in setCloseButtonSize.
                    int closeSize = this.adInfo.getIntValue(HexDecryptUtils.decrypt(new byte[]{}, 98));
                    LogUtil.debug(this.tag, Base64DecryptUtils.decrypt(new byte[]{}, 121) + closeSize);
                    if (closeSize > 0) {
                        this.infoIcon.setVisibility(0);
                        this.secondaryIcon.setVisibility(0);
                        this.closeButton.setVisibility(0);
                        if (closeSize >= 20) {
                            closeSize = 20;
                        } else if (closeSize < 10) {
                            closeSize = 10;
                        }
                        setCloseButtonSize(closeSize);
                    }
                }
            }
            setLayoutParams(layoutParams);
            return true;
        } catch (Exception e) {
            this.adInfo.reportEvent(HexDecryptUtils.decrypt(new byte[]{}, 83), Base64DecryptUtils.decrypt(new byte[]{}, 155), "", "");
            LogUtil.debugWithThrowable(this.tag, HexDecryptUtils.decrypt(new byte[]{}, 223) + this.adInfo.getAdId() + Base64DecryptUtils.decrypt(new byte[]{}, 241), e);
            return false;
        }
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -2);
        layoutParams.gravity = 17;
        this.mediaView.addView(imageView, layoutParams);
    }

    /**
     * The action, skip and close buttons all simply call close(). The close button also logs
     * before closing.
     */
    public final void setClickListeners() {
        ImageView actionView = this.actionButton;
        if (actionView != null) {
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdPopupView.this.close();
                }
            });
        }
        ImageView skipView = this.skipButton;
        if (skipView != null) {
            skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdPopupView.this.close();
                }
            });
        }
        ImageView infoView = this.infoIcon;
        if (infoView != null) {
            // This listener consumes every touch on the info icon and only logs it, so no click or
            // other handler on that icon ever fires.
            infoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    LogUtil.debug(AdPopupView.this.tag, HexDecryptUtils.decrypt(new byte[]{}, 153));
                    return true;
                }
            });
        }
        ImageView closeView = this.closeButton;
        if (closeView != null) {
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.debug(AdPopupView.this.tag, HexDecryptUtils.decrypt(new byte[]{}, 169));
                    AdPopupView.this.close();
                }
            });
        }
        // The empty listener makes the popup clickable, so taps on its empty area are consumed
        // here instead of passing to views underneath.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
        layoutParams.gravity = 17;
        this.mediaView.addView(view, layoutParams);
        LayoutWidthHelper.applyWidthOnLayout(view);
    }
}
