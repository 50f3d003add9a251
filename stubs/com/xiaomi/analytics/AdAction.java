// Stand-in for the Xiaomi Analytics SDK ad action: keeps its params and monitor urls.
package com.xiaomi.analytics;

import java.util.ArrayList;
import java.util.List;

public class AdAction extends Action {
    private final String category;
    private final List<String> adMonitors = new ArrayList<>();

    AdAction(String category, String name) {
        super(name);
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public List<String> getAdMonitors() {
        return adMonitors;
    }

    public AdAction addAdMonitor(List<String> urls) {
        if (urls != null) {
            adMonitors.addAll(urls);
        }
        return this;
    }
}
