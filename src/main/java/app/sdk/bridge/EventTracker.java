package app.sdk.bridge;

import java.util.Arrays;

// One message to the game, posted on EventBus: a code and its values.
public class EventTracker {

    private final int code;
    private final Object[] args;

    public EventTracker(int code, Object... args) {
        this.code = code;
        this.args = args != null ? args : new Object[0];
    }

    public int getCode() {
        return code;
    }

    public Object[] getArgs() {
        return args;
    }

    @Override
    public String toString() {
        return code + " " + Arrays.toString(args);
    }
}
