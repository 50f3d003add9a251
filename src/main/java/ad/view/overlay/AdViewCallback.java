/*
 * Callbacks an ad view exposes for loading, clicks, closing and close listeners.
 */
package ad.view.overlay;

import ads.manager.core.ActivityHost;

public interface AdViewCallback {

    void onClose();

    void loadAd(ActivityHost activity);

    void onClick();

    void setOnCloseListener(OnCloseListener listener);
}
