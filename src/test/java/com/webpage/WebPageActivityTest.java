package com.webpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.xdppp.mi.R;

import app.launch2.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    @Test
    public void theDetailPageLoadsItsUrlUnderItsTitle() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityLauncher.getShared().openDetail(game, "http://127.0.0.1:8080/detail.html", "Detail");
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());

        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        assertEquals("Detail", ((TextView) page.findViewById(R.id.web_page_title)).getText().toString());
        assertEquals("http://127.0.0.1:8080/detail.html", shadowOf((WebView) page.findViewById(R.id.web_page_view)).getLastLoadedUrl());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }
}
