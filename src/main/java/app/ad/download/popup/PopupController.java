/*
 * Contract for the card and dialog popups: show displays an ad prompt and reports clicks and
 * visibility to Listener, and dismiss closes it.
 */
package app.ad.download.popup;

import android.view.View;

import app.ad.cache.AdDownloadInfo;

public interface PopupController {

    interface Listener {
        void onOpenClicked(View v);

        void onCancelClicked(View v);

        void onShown();

        void onDismissed();
    }

    void dismiss();

    void show(AdDownloadInfo adDownloadInfo, Listener listener);
}
