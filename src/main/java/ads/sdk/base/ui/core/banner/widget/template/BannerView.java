package ads.sdk.base.ui.core.banner.widget.template;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.xdppp.mi.R;

// A template banner: the ad image, title, summary, the download button and a close button.
public class BannerView extends LinearLayout {

    public interface ViewListener {
        void onRenderError();

        void onRenderSuccess(BannerView bannerView);

        void onAdClosed();

        void onPause();

        void onResume();
    }

    public ViewListener viewListener;
    public LinearLayout bannerRoot;
    public ImageView imageView;
    public TextView titleView;
    public TextView summaryView;
    public TextView downloadView;
    public TextView closeView;

    public BannerView(Context context) {
        super(context);
    }

    public void setViewListener(ViewListener listener) {
        this.viewListener = listener;
    }

    public void render(Activity activity, BaseAdInfo adInfo) {
        Bitmap image = adInfo == null || TextUtils.isEmpty(adInfo.getImgLocalPath()) ? null : BitmapFactory.decodeFile(adInfo.getImgLocalPath());
        if (image == null) {
            if (viewListener != null) {
                viewListener.onRenderError();
            }
            return;
        }
        Context context = getContext();
        removeAllViews();
        bannerRoot = new LinearLayout(context);
        imageView = new ImageView(context);
        imageView.setImageBitmap(image);
        titleView = new TextView(context);
        titleView.setText(adInfo.getTitle());
        summaryView = new TextView(context);
        summaryView.setText(adInfo.getSummary());
        downloadView = new TextView(context);
        downloadView.setText(adInfo.getButtonName());
        closeView = new TextView(context);
        closeView.setText("X");
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onAdClosed();
                }
            }
        });
        area(imageView, ClickAreaType.TYPE_PICTURE);
        area(titleView, ClickAreaType.TYPE_BRAND);
        area(summaryView, ClickAreaType.TYPE_SUMMARY);
        area(downloadView, ClickAreaType.TYPE_BUTTON);
        bannerRoot.addView(imageView);
        bannerRoot.addView(titleView);
        bannerRoot.addView(summaryView);
        bannerRoot.addView(downloadView);
        addView(bannerRoot, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(closeView);
        if (viewListener != null) {
            viewListener.onRenderSuccess(this);
        }
    }

    public final void area(View view, ClickAreaType type) {
        view.setTag(R.id.view_click_area, type);
    }

    public View getBannerRoot() {
        return bannerRoot;
    }

    public TextView getDownLoadView() {
        return downloadView;
    }

    // Shown and hidden with its window: exposure is checked while it is on screen.
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (viewListener != null) {
            if (visibility == VISIBLE) {
                viewListener.onResume();
            } else {
                viewListener.onPause();
            }
        }
    }

    public void destroy() {
        viewListener = null;
        removeAllViews();
    }
}
