package ad.banner.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.BannerAd;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.analytics.AdEvent;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import ad.click.handler.AdClickHandler;
import app.ads.monitor.AdMonitorReporter;
import ui.ad.ExposureChecker;

// The banner of an ad with no known template: its image filling the container.
public class NativeBannerAdPresenter {
    public Context appContext;
    public AdMonitorReporter<BaseAdInfo> eventReporter;
    public AdClickHandler<BaseAdInfo> clickHandler;
    public Handler handler = new Handler(Looper.getMainLooper());
    public ViewGroup container;
    public BaseAdInfo adInfo;
    public BannerAd.BannerInteractionListener listener;
    public ExposureChecker exposureChecker;

    public NativeBannerAdPresenter(Context context, AdMonitorReporter<BaseAdInfo> eventReporter) {
        this.appContext = context.getApplicationContext();
        this.eventReporter = eventReporter;
        this.clickHandler = new AdClickHandler<>(appContext, eventReporter);
    }

    public void loadAd(Activity activity, BaseAdInfo adInfo, ViewGroup container, float scale, BannerAd.BannerInteractionListener listener) {
        this.container = container;
        this.listener = listener;
        if (adInfo != null) {
            adInfo.setLaunchActivity(activity);
        }
        showAd(adInfo);
    }

    public void showAd(final BaseAdInfo ad) {
        Bitmap image = ad == null || TextUtils.isEmpty(ad.getImgLocalPath()) ? null : BitmapFactory.decodeFile(ad.getImgLocalPath());
        if (container == null || image == null) {
            if (listener != null) {
                listener.onRenderFail(MimoAdError.ERROR_3000.ERROR_CODE, MimoAdError.ERROR_3000.ERROR_MSG);
            }
            return;
        }
        this.adInfo = ad;
        ImageView imageView = new ImageView(container.getContext());
        imageView.setImageBitmap(image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickHandler.checkClickEnabled(adInfo, ClickAreaType.TYPE_PICTURE)) {
                    return;
                }
                eventReporter.reportEvent(AdEvent.CLICK, adInfo);
                clickHandler.handleClickArea(adInfo, ClickAreaType.TYPE_PICTURE);
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        if (exposureChecker != null) {
            handler.removeCallbacks(exposureChecker);
        }
        container.removeAllViews();
        container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (listener != null) {
            listener.onRenderSuccess();
        }
        exposureChecker = new ExposureChecker(handler, container, new ExposureChecker.OnAdShowListener() {
            @Override
            public void onAdShow() {
                eventReporter.reportEvent(AdEvent.VIEW, adInfo);
                if (listener != null) {
                    listener.onAdShow();
                }
            }
        });
        handler.post(exposureChecker);
    }

    public ViewGroup getContainer() {
        return container;
    }

    public void destroy() {
        if (exposureChecker != null) {
            handler.removeCallbacks(exposureChecker);
        }
        if (container != null) {
            container.removeAllViews();
        }
        clickHandler.unregisterReceivers();
    }
}
