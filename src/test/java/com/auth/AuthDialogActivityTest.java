package com.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.xdppp.mi.R;

import app.core.platform.common.sdk.AdSdkRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AuthDialogActivityTest {

    @Test
    public void theAuthServiceShowsTheScreenThatClosesOnConfirmOnly() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // the auth service the SDK registered at start (what the bridge's openAuth calls)
        AdSdkRegistry.authService.authorize(game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(AuthDialogActivity.class.getName(), intent.getComponent().getClassName());

        AuthDialogActivity screen = Robolectric.buildActivity(AuthDialogActivity.class, intent).setup().get();
        screen.onBackPressed();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.vivo_auth_confirm).performClick();
        assertTrue(screen.isFinishing());
    }
}
