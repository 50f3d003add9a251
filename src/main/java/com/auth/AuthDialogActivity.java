/*
 * Shows a full-width, vertically centered dialog-style screen that its confirm button closes,
 * while back presses are ignored, so the button is the only exit this class provides.
 */
package com.auth;

import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.xdppp.mi.R;

import app.config.remote.AdConfig;

public class AuthDialogActivity extends FragmentActivity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vivo_auth_confirm) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation and full-screen setup run before super.onCreate and setContentView, so the
        // window is configured before the layout is inflated.
        setRequestedOrientation(AdConfig.getInstance().getOrientation());
        AdConfig.getInstance().applyFullScreen(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xfs);
        findViewById(R.id.vivo_auth_confirm).setOnClickListener(this);
        // Applied after setContentView: the window spans the screen's width but is only as tall as
        // its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Returning false leaves touches that reach the activity unhandled.
        return false;
    }

    /**
     * The empty body skips super, so the back key never finishes this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
