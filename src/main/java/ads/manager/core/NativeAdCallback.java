/*
 * Marker interface that adds nothing to ActivityHost.
 */
package ads.manager.core;

public interface NativeAdCallback extends ActivityHost {

}
