package com.talmetec.payment;

import app.analytics2.AnalyticsPlugin;
import com.ha.cx.TrackingManager;

/**
 * 统计门面：启动游戏统计插件
 */
public class AnalyticsFacade {

    public static void init() {
        TrackingManager.getInstance().init(AnalyticsPlugin.getInstance().getApplication());
    }
}
