/*
 * Reads an int extra (default -1) from the launching intent, looks up the request with that id in
 * AdManager2 and resolves it to native ad data. Unless that data is a NativeAdView, the activity
 * finishes at once. Otherwise it sets an empty FrameLayout as its content, wraps the data in a
 * MediaDialogView and loads it through a host that hands views to that root. Closing the ad view
 * finishes the activity.
 */
package app.ad.video.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import ad.nativead.view.MediaDialogView;
import ad.view.overlay.OnCloseListener;
import ads.manager.core.ActivityHost;
import ads.manager.core.AdInfo;
import ads.manager.core.AdManager2;
import ui.ad.view.NativeAdData2;
import ui.ad.view.NativeAdView;

// shows the native ad of the request whose local id the intent carries
public class AdActivity extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        int localId = getIntent().getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 194), -1);
        AdInfo adInfo = AdManager2.getInstance().getRequestById(localId);
        NativeAdData2 data = adInfo != null ? AdManager2.getInstance().resolveNativeAd(adInfo) : null;
        if (!(data instanceof NativeAdView)) {
            // Returning right after finish keeps the layout from being built for a missing or
            // unsupported ad.
            finish();
            return;
        }
        final FrameLayout root = new FrameLayout(this);
        setContentView(root);
        MediaDialogView adView = new MediaDialogView(this, (NativeAdView) data);
        adView.setOnCloseListener(new OnCloseListener() {
            @Override
            public void onClose() {
                finish();
            }
        });
        adView.loadAd(new ActivityHost() {
            @Override
            public Activity getActivity() {
                return AdActivity.this;
            }

            // The format argument is ignored; each view passed in is appended to the root layout.
            @Override
            public void bindView(View view, String format) {
                root.addView(view);
            }
        });
    }
}
