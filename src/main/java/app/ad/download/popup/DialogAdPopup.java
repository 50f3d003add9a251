/*
 * Shows the activation prompt as a Dialog that cannot be cancelled, on the activity at the top of
 * ActivityStack. The dialog holds an ActivatePopupStyleViewA and is sized to the screen's smaller
 * side minus side margins. Clicks go to the listener, and the dialog's show and dismiss events
 * become onShown and onDismissed. A delayed task posted on the view dismisses the dialog after the
 * ad's exposure time. Like CardAdPopup, each instance registers with ActivityObserverRegistry so
 * that lifecycle close requests can dismiss it.
 */
package app.ad.download.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.activate.view.ActivatePopupStyleViewA;

import app.sdk.device.ActivityUtils;
import app.sdk.device.AppHolder;
import app.sdk.device.DeviceInfoProvider.AppProvider;
import app.sdk.device.ResourceIds;
import app.ad.cache.AdDownloadInfo;
import app.ad.lifecycle.ActivityObserverRegistry;
import app.ad.lifecycle.ActivityStack;
import app.ad.lifecycle.LifecycleListener;

public class DialogAdPopup implements PopupController, LifecycleListener {

    /**
     * Set by show and cleared only when dismiss finds the dialog still showing.
     */
    public Dialog dialog;

    public DialogAdPopup() {
        ActivityObserverRegistry.getInstance().register(this);
    }

    @Override
    public void dismiss() {
        // A dialog that is no longer showing is neither dismissed again nor cleared.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void show(AdDownloadInfo adDownloadInfo, final Listener listener) {
        // A null ad shows nothing, and the listener receives no callbacks.
        if (adDownloadInfo == null) {
            return;
        }
        final Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null || ActivityUtils.isActivityInvalid(activity)) {
            return;
        }

        ActivatePopupStyleViewA aView = ActivatePopupStyleViewA.a(activity);
        aView.setTitle(buildTitle(adDownloadInfo));
        aView.setClickCancelBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelClicked(v);
                }
            }
        });
        aView.setClickOpenBtn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpenClicked(v);
                }
            }
        });
        // The timer is posted before the dialog exists. dismiss reads the field when the timer
        // fires, so it closes whatever dialog is current then, and does nothing if that dialog is
        // already closed.
        aView.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, adDownloadInfo.getPopExposedTimeMillis());

        // The theme is looked up by name as a "style" resource through ResourceIds.
        dialog = new Dialog(activity,
                ResourceIds.findResourceId("style", HexDecryptUtils.decrypt(new byte[]{}, 235)));
        dialog.setContentView(aView);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (listener != null) {
                    listener.onShown();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismissed();
                }
            }
        });
        // Sizing is applied to the window's attributes before show, so the first layout already
        // uses the reduced width.
        sizeDialog(dialog);
        // With outside taps and the back key disabled, the dialog closes only through dismiss: the
        // timer, a close request, or a listener calling it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    public final String buildTitle(AdDownloadInfo adDownloadInfo) {
        return new StringBuilder(Base64DecryptUtils.decrypt(new byte[]{}, 14))
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 69))
                .append(TextUtils.isEmpty(adDownloadInfo.getBrand()) ? "" :
                        adDownloadInfo.getBrand())
                .append(Base64DecryptUtils.decrypt(new byte[]{}, 87))
                .append(HexDecryptUtils.decrypt(new byte[]{}, 95))
                .toString();
    }

    /**
     * Makes the window as wide as the smaller screen side minus 12 dp on each side, with its
     * height wrapping the content. For example, if the smaller side is 1080 and 12 dp converts to
     * 36, the width becomes 1080 - 2*36 = 1008.
     */
    public final void sizeDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        // With no window or no attributes, the dialog keeps its theme's default size.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams window_params = window.getAttributes();
        if (window_params == null) {
            return;
        }
        int screenDefaultWidth = AppProvider.getMinScreenSize(AppHolder.getApplication());
        float spaceWidth = 12.0F;
        window_params.width = screenDefaultWidth - AppProvider.dpToPx(AppHolder.getApplication(),
                spaceWidth) * 2;
        window_params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(window_params);
    }

    /**
     * Only a true flag closes the dialog.
     */
    @Override
    public void onCloseRequested(boolean shouldClose) {
        if (shouldClose) {
            dismiss();
        }
    }
}
