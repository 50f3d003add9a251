/*
 * Shows the activation prompt as a card overlay on whichever activity is on top of ActivityStack,
 * using ActivatePopupStyleViewB for the icon, the title and two buttons. Button clicks, and the
 * view being attached to or detached from its window, are forwarded to the
 * PopupController.Listener. The ad's exposure time is passed to OverlayHost.create along with the
 * view. Each instance registers itself with ActivityObserverRegistry when constructed, so
 * lifecycle close requests can reach onCloseRequested.
 */
package app.ad.download.popup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewB;

import app.sdk.device.ActivityUtils;
import app.ad.cache.AdDownloadInfo;
import app.ad.lifecycle.ActivityObserverRegistry;
import app.ad.lifecycle.ActivityStack;
import app.ad.lifecycle.LifecycleListener;
import ui.ad.OverlayHost;

public class CardAdPopup implements PopupController, LifecycleListener {

    /**
     * Set by show. dismiss hides it and clears the reference, so a second dismiss does nothing.
     */
    public OverlayHost popupHolder;

    public CardAdPopup() {
        ActivityObserverRegistry.getInstance().register(this);
    }

    /**
     * Only a true flag closes the card, and a false one is ignored.
     */
    @Override
    public void onCloseRequested(boolean shouldClose) {
        if (shouldClose) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        if (popupHolder != null) {
            popupHolder.hide();
            popupHolder = null;
        }
    }

    /**
     * Returns silently when there is no usable top activity. adDownloadInfo is dereferenced
     * without a check, so it must be non-null.
     */
    @Override
    public void show(AdDownloadInfo adDownloadInfo, final PopupController.Listener listener) {
        final Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null || ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        ActivatePopupStyleViewB aView = ActivatePopupStyleViewB.a(activity);
        aView.setImage(adDownloadInfo.getIconUrl());
        aView.setTitle(buildTitle(adDownloadInfo));
        aView.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpenClicked(v);
                }
            }
        });
        aView.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClicked(v);
                }
            }
        });
        // onShown and onDismissed follow the view joining and leaving a window, not the button
        // clicks.
        aView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onShown();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
        // The exposure time from the ad, 5 units unless configured otherwise, goes to the overlay
        // host together with the view.
        popupHolder = OverlayHost.create(aView, adDownloadInfo.getPopExposedTimeMillis());
        popupHolder.show();
    }

    /**
     * The brand sits between fixed text pieces. A null or empty brand adds nothing rather than the
     * text "null".
     */
    public final String buildTitle(AdDownloadInfo adDownloadInfo) {
        return new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 155))
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 206))
                .append(TextUtils.isEmpty(adDownloadInfo.getBrand()) ? "" :
                        adDownloadInfo.getBrand())
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 135))
                .append(HexDecryptUtils.decrypt(new byte[]{}, 1))
                .toString();
    }
}
