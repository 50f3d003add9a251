package app.config.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.boot.SdkApplication;
import app.sdk.bridge.GameSdkBridge;

@RunWith(RobolectricTestRunner.class)
public class AdConfigTest {

    @Test
    public void switchesComeFromTheShippedConfig() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SdkApplication);
        // without the shipped config each value would be ""
        assertEquals("1", GameSdkBridge.getInstance().getConfigVigameValue("orientation"));
        assertEquals("0", GameSdkBridge.getInstance().getConfigVigameValue("splash_enabled"));
    }
}
