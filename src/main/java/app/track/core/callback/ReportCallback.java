package app.track.core.callback;

import java.util.HashMap;

public interface ReportCallback {
    void onResult(int code, String id, String name, HashMap<String, Object> extras);
}
