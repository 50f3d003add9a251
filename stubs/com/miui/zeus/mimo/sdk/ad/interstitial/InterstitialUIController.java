// Stand-in for the vendor ad SDK's interstitial screen (ad.interstitial.InterstitialUIController): a dialog with the ad image.
package com.miui.zeus.mimo.sdk.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.miui.zeus.mimo.sdk.InterstitialAd;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

public class InterstitialUIController {
    public Dialog dialog;
    public Bitmap cover;

    public void a(Activity activity, BaseAdInfo adInfo, final InterstitialAd.InterstitialAdInteractionListener listener) {
        Bitmap image = cover;
        if (adInfo.getImgLocalPath() != null) {
            image = BitmapFactory.decodeFile(adInfo.getImgLocalPath());
        }
        if (image == null) {
            if (listener != null) {
                listener.onRenderFail(-3001, "render failed");
            }
            return;
        }
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(image);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClick();
                }
            }
        });
        dialog = new Dialog(activity);
        dialog.setContentView(imageView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
        dialog.show();
        if (listener != null) {
            listener.onAdShow();
        }
    }

    // Dismiss.
    public void e() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
