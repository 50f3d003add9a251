/*
 * Single-method callback that receives an event name.
 */
package app.bridge;

public interface EventCallback {
    void onEvent(String eventName);
}
