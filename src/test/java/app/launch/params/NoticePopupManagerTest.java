package app.launch.params;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.xdppp.mi.R;

import app.boot.SdkManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

// The notice JSON uses the hidden-string stand-in's tokens as its keys (the keys the code reads).
@RunWith(RobolectricTestRunner.class)
public class NoticePopupManagerTest {

    static JSONObject notice(int id, String title, int limit, int times) throws Exception {
        JSONObject item = new JSONObject();
        item.put("h82", String.valueOf(id));
        item.put("b34", String.valueOf(id));
        item.put("h175", "n" + id);
        item.put("b93", "n" + id);
        item.put("h127", title);
        item.put("b165", "Body of " + title);
        item.put("b241", String.valueOf(limit));
        item.put("h40", String.valueOf(times));
        item.put("b127", "2");
        return item;
    }

    static String config() throws Exception {
        JSONArray list = new JSONArray();
        list.put(notice(1, "Third", 1003, 2));
        list.put(notice(3, "First", 1001, 0));
        list.put(notice(2, "Second", 1002, 0));
        JSONObject data = new JSONObject();
        data.put("h142", list);
        JSONObject json = new JSONObject();
        json.put("b127", data);
        json.put("b246_6d7657532b355862744d43707971383d0a", 1);
        json.put("b144", 1);
        return json.toString();
    }

    // One start of the game: the notice sequence, each notice confirmed with its button.
    static List<String> showAll(Activity activity, String config) {
        NoticePopupManager.instance = null;
        NoticePopupManager manager = NoticePopupManager.getInstance();
        List<String> shown = new ArrayList<String>();
        manager.showNextNotice(config);
        while (true) {
            ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
            Dialog dialog = manager.dialog;
            if (dialog == null || !dialog.isShowing()) {
                return shown;
            }
            shown.add(((TextView) dialog.findViewById(R.id.u79)).getText().toString());
            assertTrue(((TextView) dialog.findViewById(R.id.osw)).getText().toString().startsWith("Body of "));
            dialog.findViewById(R.id.cvo).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void showsNoticesByIdAndKeepsTheirLimits() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance3().setCurrentActivity(activity);
        String config = config();

        assertEquals("[First, Second, Third]", showAll(activity, config).toString());
        // once ever, once a day: gone; the third may come twice
        assertEquals("[Third]", showAll(activity, config).toString());
        assertEquals("[]", showAll(activity, config).toString());
    }
}
