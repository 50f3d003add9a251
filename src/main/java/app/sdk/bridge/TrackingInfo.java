/*
 * A plain holder for an event name and a timestamp, each with a getter and setter, where the
 * timestamp defaults to 0.
 */
package app.sdk.bridge;

public class TrackingInfo {
    public String eventName;
    public long timestamp;

    public String getEventName() {
        return eventName;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
