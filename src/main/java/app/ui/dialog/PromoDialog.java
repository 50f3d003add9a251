/*
 * A full-screen, transparent Dialog that inflates a layout looked up by name at run time, then
 * sizes and positions its content panel, image and close button from the screen size and
 * orientation. The constructor runs initLayout once. The positive, negative and dismiss callbacks
 * are stored in fields and read only when a click happens, so they can be set or replaced after
 * construction. A stored integer layout mode decides which of two panels is placed below the
 * other.
 */
package app.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.store.LogUtil;
import app.asset.store.PrefsStore2;
import app.sdk.device.DeviceInfoProvider.AppProvider;

public class PromoDialog extends Dialog {
    public LinearLayout contentPanel;
    public ImageView positiveImage;
    public View.OnClickListener positiveListener = null;
    public View positiveButton;
    public View.OnClickListener negativeListener = null;
    public View negativeButton;
    public View.OnClickListener dismissListener = null;
    public ImageView closeButton;
    public LinearLayout topPanel;
    public int topViewId;
    public LinearLayout bottomPanel;
    public int bottomViewId;
    /**
     * Read once from PrefsStore2 in initLayout, with 0 as the last argument; only 0 and 1 change
     * any layout.
     */
    public int layoutMode;

    public PromoDialog(Context context) {
        super(context);
        initLayout(context);
    }

    /**
     * These static accessors are what the click handlers call, so they always see the listener
     * current at click time.
     */
    public static View.OnClickListener getDismissListener(PromoDialog dialog) {
        return dialog.dismissListener;
    }

    public static View.OnClickListener getNegativeListener(PromoDialog dialog) {
        return dialog.negativeListener;
    }

    public static View.OnClickListener getPositiveListener(PromoDialog dialog) {
        return dialog.positiveListener;
    }

    /**
     * A null listener hides the button with GONE, so it takes no space, and a non-null one shows
     * it. positiveButton must have been found, which does not happen if initLayout returned early.
     */
    public void setPositiveListener(View.OnClickListener positiveListener) {
        positiveButton.setVisibility(positiveListener == null ? View.GONE
                : View.VISIBLE);
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(View.OnClickListener negativeListener) {
        negativeButton.setVisibility(negativeListener == null ? View.GONE
                : View.VISIBLE);
        this.negativeListener = negativeListener;
    }

    public void setDismissListener(View.OnClickListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void initLayout(Context context) {

        // getIdentifier returns 0 when no resource has that name, and the check below then stops
        // setup.
        int layoutId = context.getResources().getIdentifier(
                Base64DecryptUtils.decrypt(new byte[] {}, 70),
                HexDecryptUtils.decrypt(new byte[] {}, 252),
                context.getPackageName());

        layoutMode = PrefsStore2.getInt(
                Base64DecryptUtils.decrypt(new byte[] {}, 253),
                Base64DecryptUtils.decrypt(new byte[] {}, 8), 0);

        if (layoutId == -1 || layoutId == 0) {
            // Returning here leaves every view field null and skips the window setup, so the
            // listener setters would throw.
            return; // layout not found
        }

        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context)
                .inflate(layoutId, null);

        int contentId = context.getResources().getIdentifier(
                HexDecryptUtils.decrypt(new byte[] {}, 193),
                Base64DecryptUtils.decrypt(new byte[] {}, 24),
                context.getPackageName());
        int imageId = context.getResources().getIdentifier(
                Base64DecryptUtils.decrypt(new byte[] {}, 143),
                HexDecryptUtils.decrypt(new byte[] {}, 220),
                context.getPackageName());

        contentPanel = (LinearLayout) layout.findViewById(contentId);
        positiveImage = (ImageView) layout.findViewById(imageId);

        positiveButton = layout.findViewById(context.getResources()
                .getIdentifier(
                        HexDecryptUtils.decrypt(new byte[] {}, 10),
                        Base64DecryptUtils.decrypt(new byte[] {}, 82),
                        context.getPackageName()));

        negativeButton = layout.findViewById(context.getResources()
                .getIdentifier(
                        Base64DecryptUtils.decrypt(new byte[] {}, 82),
                        HexDecryptUtils.decrypt(new byte[] {}, 172),
                        context.getPackageName()));

        closeButton = (ImageView) layout.findViewById(context.getResources()
                .getIdentifier(
                        HexDecryptUtils.decrypt(new byte[] {}, 34),
                        HexDecryptUtils.decrypt(new byte[] {}, 13),
                        context.getPackageName()));

        topViewId = getContext().getResources().getIdentifier(
                Base64DecryptUtils.decrypt(new byte[] {}, 108),
                Base64DecryptUtils.decrypt(new byte[] {}, 238),
                getContext().getPackageName());
        bottomViewId = getContext().getResources().getIdentifier(
                Base64DecryptUtils.decrypt(new byte[] {}, 21),
                HexDecryptUtils.decrypt(new byte[] {}, 144),
                getContext().getPackageName());

        // bottomPanel is the view with id topViewId and topPanel the view with id bottomViewId, so
        // the two modes below each anchor one of these views below the other.
        bottomPanel = (LinearLayout) layout.findViewById(topViewId);
        topPanel = (LinearLayout) layout.findViewById(bottomViewId);

        // stack the two panels in the order given by the stored layout mode
        if (layoutMode == 0) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.BELOW, topViewId);
            // The 20dp top margin gives a gap between the two stacked panels.
            param.topMargin = AppProvider.dpToPx(context, 20.0f);
            topPanel.setLayoutParams(param);
        } else if (layoutMode == 1) {
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            param.addRule(RelativeLayout.BELOW, bottomViewId);
            param.topMargin = AppProvider.dpToPx(context, 20.0f);
            bottomPanel.setLayoutParams(param);
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fades the tapped view from transparent to opaque over 300 ms while the dialog is
                // dismissed at once.
                ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300)
                        .start();
                if (getDismissListener(PromoDialog.this) != null) {
                    getDismissListener(PromoDialog.this).onClick(v);
                }
                // Dismiss always follows the optional callback, so a dismiss listener cannot keep
                // the dialog open.
                dismiss();
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getPositiveListener(PromoDialog.this) != null) {
                    getPositiveListener(PromoDialog.this).onClick(v);
                }
            }
        });

        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getNegativeListener(PromoDialog.this) != null) {
                    getNegativeListener(PromoDialog.this).onClick(v);
                }
            }
        });

        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindow().getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // h is the image strip height (60dp) and y the base content size (340dp). For example, if
        // dpToPx gives 120 and 680, a 1920x1080 screen takes the landscape branch, keeps y at 680
        // and makes the content 560 by 540 pixels less the 10dp.
        int h = AppProvider.dpToPx(context, 60.0f);
        int y = AppProvider.dpToPx(context, 340.0f);
        String msg = Base64DecryptUtils.decrypt(new byte[] {}, 128) + y +
                        Base64DecryptUtils.decrypt(new byte[] {}, 201) + width +
                        HexDecryptUtils.decrypt(new byte[] {}, 125) + height;
        LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[] {}, 96), msg);
        
        if (width > height) {
            // landscape: the content size is bounded by the screen height
            if (y > height) {
                // Clamps the size to the screen height. A height of 600 pixels makes y 600, so the
                // content becomes 480 pixels wide.
                y = height;
            }

            // The content is square-ish: (y - h) wide and 10dp shorter than that, centred in the
            // parent.
            RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(y - h, y - h
                    - AppProvider.dpToPx(context, 10.0f));
            // The negative bottom margin of -h shifts the centred content down by roughly half the
            // strip height, leaving room for the image above it.
            contentParam.bottomMargin = h * -1;
            contentParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentPanel.setLayoutParams(contentParam);

            String msg2 = Base64DecryptUtils.decrypt(new byte[] {}, 151) + y;
            LogUtil.debugMessage(HexDecryptUtils.decrypt(new byte[] {}, 97), msg2);
            String msg3 = HexDecryptUtils.decrypt(new byte[] {}, 27) + h;
            LogUtil.debugMessage(Base64DecryptUtils.decrypt(new byte[] {}, 232), msg3);

            int imageMargin = AppProvider.dpToPx(context, 70.0f);
            // The image is 140dp narrower than y (680 - 280 = 400 pixels in the example) and sits
            // above the content; its negative bottom margin makes it overlap the content's top
            // edge by 34dp.
            RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(y - imageMargin * 2, h);
            imageParam.bottomMargin = AppProvider.dpToPx(context, -34.0f);
            imageParam.topMargin = AppProvider.dpToPx(context, 10.0f);
            imageParam.addRule(RelativeLayout.ABOVE, contentId);
            imageParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            positiveImage.setLayoutParams(imageParam);

            int closeBtnWH = AppProvider.dpToPx(context, 40.0f);
            // A 40dp square placed to the right of the image; in portrait the close button keeps
            // its parameters from the inflated layout.
            RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(closeBtnWH, closeBtnWH);
            closeParam.addRule(RelativeLayout.RIGHT_OF, imageId);
            closeParam.leftMargin = AppProvider.dpToPx(context, 10.0f);
            closeParam.topMargin = AppProvider.dpToPx(context, 18.0f);
            closeButton.setLayoutParams(closeParam);

        } else {
            // Portrait: the content fills the width less 30dp on each side and is y tall, centred;
            // the image fills the width less 70dp on each side and overlaps the content by 22dp.
            int contentMargin = AppProvider.dpToPx(context, 30.0f);
            RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, y);
            contentParam.rightMargin = contentMargin;
            contentParam.leftMargin = contentMargin;
            contentParam.addRule(RelativeLayout.CENTER_IN_PARENT);
            contentPanel.setLayoutParams(contentParam);

            int imageMargin = AppProvider.dpToPx(context, 70.0f);
            RelativeLayout.LayoutParams imageParam = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, h);
            imageParam.rightMargin = imageMargin;
            imageParam.leftMargin = imageMargin;
            imageParam.bottomMargin = AppProvider.dpToPx(context, -22.0f);
            imageParam.addRule(RelativeLayout.ABOVE, contentId);
            imageParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            positiveImage.setLayoutParams(imageParam);
        }

        // requestWindowFeature must run before setContentView, because Android rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(layout, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));

        // Together these make the window cover the whole screen with no dimming, padding or
        // background, so only the inflated layout is visible.
        Window window = this.getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            View decor = window.getDecorView();
            decor.setPadding(0, 0, 0, 0);
            Drawable d = new ColorDrawable(0x00000000);
            window.setBackgroundDrawable(d);
            window.setLayout(WindowManager.LayoutParams.FILL_PARENT,
                    WindowManager.LayoutParams.FILL_PARENT);
            window.setDimAmount(0.0f);
        }
    }

}
