package ad.feed;

import java.util.ArrayList;
import java.util.List;

import ads.manager.core.AdInfo;
import app.sdk.ad.manager.AdEventContent;
import app.sdk.ad.manager.AdEventType;

// Keeps the ad events the tests' ads report, by name ("closed" and "completed" for those calls).
class AdEventRecorder implements AdInfo.Observer {
    final List<String> events = new ArrayList<>();

    @Override
    public void dispatchStateChanged(AdInfo adInfo, int state) {
    }

    @Override
    public void dispatchStarted(AdInfo adInfo) {
    }

    @Override
    public void dispatchClosed(AdInfo adInfo) {
        events.add("closed");
    }

    @Override
    public void dispatchEvent(AdInfo adInfo, AdEventType type, AdEventContent content) {
        events.add(type.name());
    }

    @Override
    public void dispatchCompleted() {
        events.add("completed");
    }
}
