// Stand-in for the Xiaomi Analytics SDK action: keeps the params it is given.
package com.xiaomi.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public class Action {
    private final String name;
    private final Map<String, Object> params = new LinkedHashMap<>();

    Action(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Action addParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Action addParam(String key, int value) {
        params.put(key, value);
        return this;
    }

    public Action addParam(String key, long value) {
        params.put(key, value);
        return this;
    }
}
