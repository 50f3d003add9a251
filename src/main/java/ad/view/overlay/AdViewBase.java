package ad.view.overlay;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xdppp.mi.R;

import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;
import app.image.cache.ImageCache;
import ui.ad.view.NativeAdHolder;
import ui.ad.view.NativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * 原生广告视图基类: builds the view from the native data, places it through the host, reports show, click and close.
 */
public abstract class AdViewBase extends FrameLayout implements AdViewCallback {
    public OnCloseListener closeListener;
    // views that count as a click on the ad
    public List<View> childViews = new ArrayList<View>();
    public NativeAdView adData;
    public AdInfo adInfo;
    public NativeAdHolder.Builder holder;
    public Animator animator;
    public Bitmap bitmap;
    public boolean loading;
    public boolean hasImage = true;
    public boolean closed;

    public AdViewBase(Context context, NativeAdView nativeAdView) {
        super(context);
        this.adData = nativeAdView;
        if (nativeAdView != null) {
            this.adInfo = nativeAdView.getController();
            initViews();
        }
    }

    public abstract void initViews();

    public abstract String getAdType();

    public abstract void setImageViewParams(Bitmap bitmap);

    public abstract void setMediaViewParams(View mediaView);

    // sizes and places the view; false when it can't be shown
    public boolean applyLayout() {
        return true;
    }

    @Override
    public void loadAd(ActivityHost host) {
        if (adInfo == null || host == null) {
            return;
        }
        showAd(host);
    }

    public void showAd(ActivityHost host) {
        if (getParent() != null) {
            adInfo.reportError("", "view already shown");
            return;
        }
        if (!applyLayout()) {
            adInfo.onShowFailed("", "layout " + getAdType());
            close();
            return;
        }
        setAdResources(host);
        bindAd(host);
    }

    // the main image or the media view of the ad
    public void setAdResources(ActivityHost host) {
        View media = adData.getView();
        if (media != null) {
            setMediaViewParams(media);
        } else {
            setImageViewParams(adData.getThumbnail());
        }
    }

    public void bindAd(ActivityHost host) {
        host.bindView(this, getAdType());
        if (holder != null) {
            attachView(holder.build());
        }
        onRender(host, getAdType());
    }

    public void attachView(NativeAdHolder nativeAdHolder) {
        for (View view : childViews) {
            if (view != null && !view.hasOnClickListeners()) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdViewBase.this.onClick();
                    }
                });
            }
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        adData.render(nativeAdHolder, childViews, params instanceof FrameLayout.LayoutParams ? (FrameLayout.LayoutParams) params : null);
    }

    // the view is on screen
    public void onRender(ActivityHost host, String type) {
        loading = false;
        adInfo.markShown();
    }

    @Override
    public void onClick() {
        if (adInfo != null) {
            adInfo.notifyClicked();
        }
    }

    public void setDownloadListener(TextView view) {
        if (view != null) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdViewBase.this.onClick();
                }
            });
        }
    }

    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        childViews.clear();
        if (closeListener != null) {
            closeListener.onClose();
        }
        if (adInfo != null) {
            adInfo.flushEvents();
            adInfo.markClosed();
        }
    }

    public void closeWithType(int closeType) {
        close();
    }

    @Override
    public void onClose() {
        close();
    }

    @Override
    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    // ms before the view is shown
    public int getShowDelay(AdInfo info) {
        return info != null ? info.getIntValue("showDelay") : 0;
    }

    public String getImageUrl() {
        return adData != null ? adData.getImageUrl() : null;
    }

    public ImageView createImageView(Context context, Bitmap bitmap) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return imageView;
    }

    public void loadImage(String url, ImageCache.ImageCallback callback) {
        ImageCache.obtain().loadImage(getContext(), url, callback);
    }

    // the "ad" mark in the logo row
    public void setGGLogo(LinearLayout logoLayout) {
        if (logoLayout == null) {
            return;
        }
        logoLayout.removeAllViews();
        if (adData != null && adData.getLogo() != null) {
            logoLayout.addView(createImageView(getContext(), adData.getLogo()));
        } else {
            TextView mark = new TextView(getContext());
            mark.setText(R.string.native_ad_mark);
            logoLayout.addView(mark);
        }
    }
}
