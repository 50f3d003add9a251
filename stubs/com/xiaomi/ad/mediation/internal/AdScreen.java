// Stand-in for the mediation SDK's ad screen: a dialog over the activity with a clickable ad, a close button and a timed video.
package com.xiaomi.ad.mediation.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdScreen {
    public interface Callback {
        void onShown();

        void onClicked();

        void onVideoComplete();

        void onClosed();
    }

    public final Activity activity;
    public final long videoMs;
    public final Callback callback;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Dialog dialog;
    public View adView;
    public View closeView;
    public boolean videoComplete;

    public AdScreen(Activity activity, long videoMs, Callback callback) {
        this.activity = activity;
        this.videoMs = videoMs;
        this.callback = callback;
    }

    public boolean show() {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        FrameLayout root = new FrameLayout(activity);
        TextView ad = new TextView(activity);
        ad.setText("AD");
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClicked();
            }
        });
        TextView close = new TextView(activity);
        close.setText("X");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(ad, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        adView = ad;
        closeView = close;
        dialog = new Dialog(activity);
        dialog.setContentView(root);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                handler.removeCallbacksAndMessages(null);
                callback.onClosed();
            }
        });
        dialog.show();
        callback.onShown();
        if (videoMs > 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    videoComplete = true;
                    callback.onVideoComplete();
                }
            }, videoMs);
        }
        return true;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
