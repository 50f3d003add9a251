package app.idcard.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.xdppp.mi.R;

import app.boot.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class NoticeDialogTest {

    static String message(NoticeDialog dialog) {
        return ((TextView) dialog.promptDialog.findViewById(R.id.iye)).getText().toString();
    }

    @Test
    public void aMinorsPlayTimePromptComesBackWhenTheTimeIsOver() throws Exception {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance3().setCurrentActivity(game);
        try {
            WorkManager.getInstance(game);
        } catch (IllegalStateException e) {
            WorkManager.initialize(game, new Configuration.Builder().build());
        }
        NoticeDialog dialog = NoticeDialog.getInstance();
        dialog.openPromptDialog(game, "You may play 30 s more today.", "http://127.0.0.1/playtime", 30);
        assertEquals(game.getString(R.string.li4), ((TextView) dialog.promptDialog.findViewById(R.id.f2v)).getText().toString());

        dialog.promptDialog.findViewById(R.id.wqu).performClick();
        assertFalse(dialog.promptDialog.isShowing());
        List<WorkInfo> work = WorkManager.getInstance(game).getWorkInfosForUniqueWork("http://127.0.0.1/playtime").get(5, TimeUnit.SECONDS);
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertFalse(dialog.promptDialog.isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        for (int i = 0; i < 100 && !dialog.promptDialog.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(dialog.promptDialog.isShowing());
        assertEquals(game.getString(R.string.jn8), message(dialog));
    }
}
