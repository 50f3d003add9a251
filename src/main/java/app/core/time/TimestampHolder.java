/*
 * Keeps one shared mutable timestamp, starting at 0, in a lazily created singleton.
 */
package app.core.time;

public class TimestampHolder {

    public static TimestampHolder instance;
    public long timestamp = 0L;

    public static TimestampHolder getInstance() {
        if (instance == null) {
            instance = new TimestampHolder();
        }
        return instance;
    }
}
