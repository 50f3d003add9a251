package app.track.core;

import app.analytics2.AnalyticsPlugin;
import app.track.core.callback.ConfigLoader;
import app.track.core.callback.ReportManager;

import java.util.HashMap;

/**
 * 激活规则模块入口：加载规则，把事件交给 ReportManager
 */
public class TrackingManager {
    private static TrackingManager instance;

    public static synchronized TrackingManager getInstance() {
        if (instance == null) {
            instance = new TrackingManager();
        }
        return instance;
    }

    public void start() {
        ConfigLoader.getInstance().load(AnalyticsPlugin.getInstance().getApplication());
    }

    public void trackEvent(String name, HashMap<String, String> params) {
        ReportManager.getInstance().reportEvent(name, params);
    }
}
