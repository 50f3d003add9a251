package com.vu.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.xdppp.mi.R;

import app.launcher2.AppLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormActivityTest {

    @Test
    public void theFormScreenOpensAndCloses() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AppLauncher.launchApp(game);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(FormActivity.class.getName(), intent.getComponent().getClassName());

        FormActivity form = Robolectric.buildActivity(FormActivity.class, intent).setup().get();
        form.findViewById(R.id.form_close).performClick();
        assertTrue(form.isFinishing());
    }
}
