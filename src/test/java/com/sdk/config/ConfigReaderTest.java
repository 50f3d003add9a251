package com.sdk.config;

import static org.junit.Assert.assertEquals;

import com.gamehost.NativeHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.boot.SdkManager;

// Its own sandbox, so the SDK is not yet initialised when the test starts.
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.bootstrap"})
public class ConfigReaderTest {

    @Test
    public void valuesComeFromTheGamesNativeConfigOnceTheSdkIsInitialised() {
        ConfigReader.initialize();
        // the game's JSON config under the (hidden) name the reader asks the native side for
        NativeHost.config.put("h90", "{\"show_notice\": 1}");

        assertEquals("", ConfigReader.getJsonValue("show_notice"));
        SdkManager.getInstance().init();
        assertEquals("1", ConfigReader.getJsonValue("show_notice"));
        assertEquals("", ConfigReader.getJsonValue("missing"));
    }
}
