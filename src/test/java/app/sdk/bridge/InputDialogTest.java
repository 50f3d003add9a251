package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.xdppp.mi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {

    @Test
    public void handsOnTheEnteredKeyAndIgnoresAnEmptyOne() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> keys = new ArrayList<String>();
        InputDialog dialog = new InputDialog(game, R.style.cdkey_dialog);
        dialog.setListener(new InputDialog.OnSubmitListener() {
            public void onSubmit(String text) {
                keys.add(text);
            }
        });
        dialog.show();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.cdkey_submit).performClick();
        ((EditText) dialog.findViewById(R.id.cdkey_input)).setText("  GIFT-2024 ");
        dialog.findViewById(R.id.cdkey_submit).performClick();
        assertEquals("[GIFT-2024]", keys.toString());
    }
}
