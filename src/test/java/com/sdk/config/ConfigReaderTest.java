package com.sdk.config;

import static org.junit.Assert.assertEquals;

import com.gamehost.NativeHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.boot.SdkManager;

@RunWith(RobolectricTestRunner.class)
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
