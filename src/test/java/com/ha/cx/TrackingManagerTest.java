package com.ha.cx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import app.core.platform.common.sdk.AdSdkRegistry;
import app.sdk.core.base.tracking.delegate.AnalyticsDelegate;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackingManagerTest {

    // The started SDK loads the plug-in named in the shipped asset; a custom event, a pay report,
    // a level and a page reach it with their values
    @Test
    public void eventsPayLevelAndPageReachTheLoadedPlugin() {
        Application app = RuntimeEnvironment.getApplication();
        // the main-process steps of the start (the process name is read through hidden names here)
        AnalyticsDelegate delegate = AdSdkRegistry.analyticsDelegate;
        delegate.attachBaseContext(app, app);
        delegate.onApplicationCreate(app);
        delegate.initialize(app);

        HashMap<String, String> values = new HashMap<String, String>();
        values.put("stage", "7");
        TrackingManager.getInstance().event(app, "boss_killed", values);
        TrackingManager.getInstance().pay(6.0, 60.0, 2);
        TrackingManager.getInstance().finishLevel("7", "castle");
        TrackingManager.getInstance().onPageStart("shop");

        List<Object> custom = null;
        for (List<Object> call : MobclickAgent.getCalls()) {
            if ("onEventObject".equals(call.get(0)) && "boss_killed".equals(call.get(1))) {
                custom = call;
            }
        }
        assertTrue(MobclickAgent.getCalls().toString(), custom != null);
        assertEquals("7", ((Map<?, ?>) custom.get(2)).get("stage"));
        assertTrue(UMGameAgent.getCalls().contains(Arrays.<Object>asList("pay", 6.0, 60.0, 22)));
        assertTrue(UMGameAgent.getCalls().contains(Arrays.<Object>asList("finishLevel", "7")));
        assertTrue(MobclickAgent.getCalls().contains(Arrays.<Object>asList("onPageStart", "shop")));
    }
}
