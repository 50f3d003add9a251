package app.ad.splash;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.SplashAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;
import com.miui.zeus.mimo.sdk.utils.error.MimoAdError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdControllerTest {

    @Test
    public void splashWithoutItsImageTellsTheCallerTheLoadFailed() {
        final List<String> calls = new ArrayList<String>();
        BaseAdInfo ad = GsonHolder.b().fromJson("{id:4, upId:'s4'}", BaseAdInfo.class);

        new SplashAdController().showAd(ad, new FrameLayout(RuntimeEnvironment.getApplication()), new SplashAd.SplashAdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
                calls.add("failed " + code);
            }

            @Override
            public void onAdRenderFailed() {
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onAdDismissed() {
            }
        });

        assertEquals("[failed " + MimoAdError.ERROR_3000.ERROR_CODE + "]", calls.toString());
    }
}
