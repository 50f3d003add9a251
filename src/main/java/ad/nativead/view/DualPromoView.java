package ad.nativead.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ad.view.overlay.AdViewCallback;
import ad.view.overlay.OnCloseListener;
import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;
import ads.manager.core.AdManager2;
import ui.ad.view.NativeAdData2;
import ui.ad.view.NativeAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * 双广告视图: the two ads loaded for one ad unit, side by side.
 */
public class DualPromoView extends LinearLayout implements AdViewCallback {

    private final List<MediaDialogView> views = new ArrayList<MediaDialogView>();
    private OnCloseListener closeListener;

    public DualPromoView(Context context, String adUnitId) {
        super(context);
        setOrientation(HORIZONTAL);
        for (AdInfo adInfo : AdManager2.getInstance().getAdInfoList(adUnitId)) {
            NativeAdData2 data = AdManager2.getInstance().resolveNativeAd(adInfo);
            if (data instanceof NativeAdView) {
                views.add(new MediaDialogView(context, (NativeAdView) data));
            }
        }
    }

    @Override
    public void loadAd(final ActivityHost host) {
        if (views.isEmpty()) {
            return;
        }
        for (MediaDialogView view : views) {
            view.loadAd(new ActivityHost() {
                @Override
                public Activity getActivity() {
                    return host.getActivity();
                }

                @Override
                public void bindView(View child, String format) {
                    addView(child, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                }
            });
        }
        host.bindView(this, views.get(0).getAdType());
    }

    @Override
    public void onClose() {
        for (MediaDialogView view : views) {
            view.close();
        }
        views.clear();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onClick() {
    }

    @Override
    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }
}
