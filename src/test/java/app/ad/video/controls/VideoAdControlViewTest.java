package app.ad.video.controls;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.VideoView;

import c.a.a.a.a.n.a_2;

import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.utils.GsonHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoAdControlViewTest {

    @Test
    public void countdownFollowsThePlayerAndOffersTheSkipOnceAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        a_2 player = new a_2(activity);
        activity.setContentView(player);
        VideoAdControlView controls = new VideoAdControlView(activity, player);
        controls.setupViews(player);
        player.a(GsonHolder.b().fromJson("{id:1, videoUrl:'http://127.0.0.1/ad.mp4'}", BaseAdInfo.class));

        // The video is ready: the player starts and reports its position.
        VideoView video = (VideoView) player.getChildAt(0);
        ShadowVideoView shadow = shadowOf(video);
        shadow.setDuration(60000);
        shadow.getOnPreparedListener().onPrepared(null);
        ShadowLooper.idleMainLooper();
        // Seconds left, then the suffix (hidden text, as the stand-in's tokens); the skip mark comes after 30 s.
        assertEquals("60b110", controls.countdownText.getText().toString());

        video.seekTo(45000);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals("15b110b130", controls.countdownText.getText().toString());
    }
}
