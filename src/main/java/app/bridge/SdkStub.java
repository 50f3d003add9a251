package app.bridge;

import java.util.HashMap;

public class SdkStub {

    public void send(HashMap<String, String> params) {
        throw null;
    }

    public String getChannel() {
        throw null;
    }

    public int getVersionCode() {
        throw null;
    }
}
