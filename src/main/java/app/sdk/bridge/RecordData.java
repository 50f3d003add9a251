package app.sdk.bridge;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

// One ad event for the game (posted on EventBus): the ad's ids and what happened to it.
public class RecordData {

    private final Map<String, Object> data;
    private String displayText;

    public RecordData(String adUid, String platform, String appId, String codeId, String position,
                      String adType, int action, int state, String failMessage, boolean fallback,
                      boolean success) {
        data = new HashMap<>();
        data.put("adUid", adUid);
        data.put("platform", platform);
        data.put("appId", appId);
        data.put("codeId", codeId);
        data.put("position", position);
        data.put("adType", adType);
        data.put("action", action);
        data.put("state", state);
        data.put("failMessage", failMessage);
        data.put("fallback", fallback);
        data.put("success", success ? 0 : 1);
    }

    public RecordData(Map<String, Object> data) {
        this.data = data != null ? new HashMap<>(data) : new HashMap<String, Object>();
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject(data);
        if (displayText != null) {
            try {
                json.put("displayText", displayText);
            } catch (Exception e) {
                // not added
            }
        }
        return json.toString();
    }
}
