/*
 * Single-method callback handed an SdkStub with code, channel and values.
 */
package app.bridge;

public interface SdkInitCallback {
    void onReady(SdkStub sdk);
}
