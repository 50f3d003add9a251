package com.elleno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import com.xdppp.mi.R;

import app.launch2.ActivityLauncher;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivity2Test {

    @Test
    public void opensTheUrlItIsGivenAnswersJsAndClosesOnBack() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1:8080/event.html";
        ActivityLauncher.getShared().openPage(game, url, "Event", null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), intent.getComponent().getClassName());

        ActivityController<WebViewActivity2> controller = Robolectric.buildActivity(WebViewActivity2.class, intent).setup();
        WebViewActivity2 page = controller.get();
        WebView webView = (WebView) page.findViewById(R.id.ibs);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Event", ((TextView) page.findViewById(R.id.l9p)).getText().toString());

        page.new JsBridge().giveReward("gift");
        ShadowLooper.idleMainLooper();
        assertEquals(2, shadowOf(page).getResultCode());

        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedImageLeavesThePageAndABackedOutDownloadPromptComesAgain() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        String url = "http://127.0.0.1:8080/event.html";
        ActivityLauncher.getShared().openPage(game, url, "Event", null);
        Intent intent = shadowOf(game).getNextStartedActivity();
        WebViewActivity2 page = Robolectric.buildActivity(WebViewActivity2.class, intent).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.ibs);

        page.new PageClient().onReceivedError(webView, new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("http://127.0.0.1:8080/logo.png");
            }

            public boolean isForMainFrame() {
                return false;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return new HashMap<String, String>();
            }
        }, null);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, page.overlayLayout.getVisibility());

        WebViewActivity2.DownloadHandler downloads = page.new DownloadHandler();
        downloads.onDownloadStart("http://127.0.0.1:8080/a.apk", "", "", "", 0);
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        downloads.onDownloadStart("http://127.0.0.1:8080/b.apk", "", "", "", 0);
        assertTrue(downloads.dialog != null && downloads.dialog.isShowing());
    }
}
