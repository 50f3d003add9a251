// Stand-in for the vendor ad SDK's "open app" dialog view (activate.view.ActivatePopupStyleViewA): title, open and cancel buttons.
package com.miui.zeus.mimo.sdk.activate.view;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ActivatePopupStyleViewA extends LinearLayout {
    public final TextView titleView;
    public final Button openButton;
    public final Button cancelButton;

    public ActivatePopupStyleViewA(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        openButton = new Button(context);
        cancelButton = new Button(context);
        openButton.setText("Open");
        cancelButton.setText("Cancel");
        addView(titleView);
        addView(openButton);
        addView(cancelButton);
    }

    public static ActivatePopupStyleViewA a(Activity activity) {
        return new ActivatePopupStyleViewA(activity);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setClickOpenBtn(OnClickListener listener) {
        openButton.setOnClickListener(listener);
    }

    public void setClickCancelBtn(OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }
}
