package app.bridge;

import org.json.JSONObject;

import java.util.HashMap;

// The result an agent hands its callback: result code, the platform it came from, values.
public class SdkStub {

    public static final int OK = 0;
    public static final int CANCELLED = 1;
    public static final int FAILED = 2;

    private final int code;
    private final String channel;
    private final HashMap<String, String> values;

    public SdkStub(int code, String channel, HashMap<String, String> values) {
        this.code = code;
        this.channel = channel;
        this.values = values != null ? values : new HashMap<String, String>();
    }

    // copies the result code and values into params
    public void send(HashMap<String, String> params) {
        params.putAll(values);
        params.put("code", String.valueOf(code));
    }

    // the platform id the result came from
    public String getChannel() {
        return channel;
    }

    // the result code (OK, CANCELLED or FAILED)
    public int getVersionCode() {
        return code;
    }

    // the values as JSON text
    public String getResult() {
        return new JSONObject(values).toString();
    }
}
