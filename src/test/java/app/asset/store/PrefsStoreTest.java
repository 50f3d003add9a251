package app.asset.store;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.analytics2.AnalyticsStore;
import app.sdk.device.AppHolder;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Before
    public void setUp() {
        AppHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aCounterTheEventControllerStoresIsReadUnderTheOtherName() {
        // EventController counts through what was app.sdk.common.base.store.PrefsStore; "h225"/"h145"/"h235"
        // are the stand-in tokens of its hidden event name, parameter key and counter prefix
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("h145", "level_up");
        AnalyticsStore.getInstance().trackEvent("h225", params);

        assertEquals(1, PrefsStore.getInt("h235level_up", 0));
        assertEquals(1, PrefsStore.getMMKV().getInt("h235level_up", 0));
    }
}
