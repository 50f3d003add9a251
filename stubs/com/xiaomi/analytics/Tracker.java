// Stand-in for the Xiaomi Analytics SDK tracker: keeps what it is told to track, sends nothing.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {
    private final String tag;
    private final List<Action> actions = Collections.synchronizedList(new ArrayList<Action>());
    private final List<String> configKeys = Collections.synchronizedList(new ArrayList<String>());

    Tracker(String tag) {
        this.tag = tag;
    }

    public void track(String configKey, Action action) {
        track(configKey, action, LogEvent.IdType.TYPE_DEFAULT);
    }

    public void track(String configKey, Action action, LogEvent.IdType idType) {
        configKeys.add(configKey);
        actions.add(action);
    }

    public List<Action> getActions() {
        return actions;
    }
}
