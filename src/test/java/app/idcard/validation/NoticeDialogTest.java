package app.idcard.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xdppp.mi.R;

import app.boot.SdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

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
        // the game runs in its main process, where WorkManager runs delayed work
        game.getApplicationInfo().processName = game.getPackageName();
        ShadowApplication.setProcessName(game.getPackageName());
        SdkManager.getInstance3().setCurrentActivity(game);
        NoticeDialog dialog = NoticeDialog.getInstance();
        dialog.openPromptDialog(game, "You may play 3 s more today.", "http://127.0.0.1/playtime", 3);
        assertEquals(game.getString(R.string.li4), ((TextView) dialog.promptDialog.findViewById(R.id.f2v)).getText().toString());

        dialog.promptDialog.findViewById(R.id.wqu).performClick();
        assertFalse(dialog.promptDialog.isShowing());
        List<WorkInfo> work = WorkManager.getInstance(game).getWorkInfosForUniqueWork("http://127.0.0.1/playtime").get(5, TimeUnit.SECONDS);
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());

        // WorkManager counts the delay on the wall clock
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.promptDialog.isShowing());
        for (int i = 0; i < 200 && !dialog.promptDialog.isShowing(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertTrue(dialog.promptDialog.isShowing());
        assertEquals(game.getString(R.string.jn8), message(dialog));
    }

    @Test
    public void theRealNameDialogRefusesAMissingNameOrAMalformedNumber() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance3().setCurrentActivity(game);
        NoticeDialog dialog = new NoticeDialog();
        dialog.showMainDialog("");
        assertTrue(dialog.mainDialog.isShowing());

        dialog.submitButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HexDecryptUtils.decrypt(new byte[]{}, 116), ShadowToast.getTextOfLatestToast());

        dialog.accountInput.setText("Li Lei");
        dialog.codeInput.setText("11010519900307123X");
        dialog.submitButton.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(IdCardValidator.validateIdCard("11010519900307123X"), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.progressLayout.getVisibility());
        assertTrue(dialog.mainDialog.isShowing());
    }
}
