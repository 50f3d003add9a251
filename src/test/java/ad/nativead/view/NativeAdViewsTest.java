package ad.nativead.view;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import ads.manager.core.AdInfo;
import ads.manager.core.GameActivity;
import ui.ad.view.NativeAdView;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewsTest {

    // MediaDialogView, NativeAdCardView and SplashAdView parse hidden colour strings as they
    // build, which the obfuscation stand-in can't give, so they are not built here.
    @Test
    public void eachNativeViewInflatesItsLayout() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "3");
        params.put("templateType", "0");
        params.put("unitId", "u1");
        NativeAdView data = new NativeAdView(activity, new AdInfo(params));
        data.setTitle("Title");
        data.setHeadline("Install");
        data.setVideoUrl("Description");
        data.setThumbnail(Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888));

        ViewGroup[] views = {
                new AdPopupView(activity, data),
                new GifNativeView(activity, data),
                new NativeAdGifView(activity, data),
                new NativeAdLayoutView(activity, data),
                new NativeAdView2(activity, data),
                new TemplateNativeView(activity, data),
                new adsdk.core.ads.view.nativead.NativeAdView(activity, data),
        };
        for (ViewGroup view : views) {
            assertTrue(view.getClass().getSimpleName(), view.getChildCount() > 0);
        }
    }

    @Test
    public void compactLayoutShowsTheAdSdksViewAcrossTheAd() {
        Activity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "4");
        params.put("layoutType", "9");
        NativeAdView data = new NativeAdView(activity, new AdInfo(params));
        View adSdkView = new View(activity);
        data.setView(adSdkView);

        ViewGroup view = new adsdk.core.ads.view.nativead.NativeAdView(activity, data);
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 600, 150);
        assertTrue(adSdkView.getWidth() + "x" + adSdkView.getHeight(), adSdkView.getWidth() > 300 && adSdkView.getHeight() > 100);
    }
}
