package com.landerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.elleno.WebViewActivity2;
import com.xdppp.mi.R;

import ad.manager.SingletonRegistry;
import app.config.remote.AdConfig;
import app.core.BannerAdRenderer;
import app.settings.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AgreementActivityTest.TokenColor.class)
public class AgreementActivityTest {

    // The screen's colours are hidden strings, which the obfuscation stand-in turns into tokens
    // that name no colour: one placeholder colour stands for each of them.
    @Implements(Color.class)
    public static class TokenColor {
        @Implementation
        public static int parseColor(String colorString) {
            if (colorString.startsWith("#")) {
                long color = Long.parseLong(colorString.substring(1), 16);
                return (int) (colorString.length() == 7 ? color | 0xff000000L : color);
            }
            return Color.GRAY;
        }
    }

    @Before
    public void freshStart() {
        BannerAdRenderer.instance = null;
        SingletonRegistry.Instances.instances.remove(AppSettings.class);
    }

    static AgreementActivity open(Activity game) {
        BannerAdRenderer.getInstance(game).show(game, 0);
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
    }

    @Test
    public void showsItsTextsAndLinksAndRemembersAgreement() {
        Bundle settings = new Bundle();
        settings.putString("agreement_url", "http://127.0.0.1:8080/agreement.html");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData = settings;
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementActivity screen = open(game);

        TextView content = (TextView) screen.findViewById(R.id.bsr);
        boolean titled = !TextUtils.isEmpty(AdConfig.getInstance().getMainTitle());
        assertEquals(screen.getString(titled ? R.string.te4 : R.string.iqs), content.getText().toString());
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(titled ? 3 : 2, links.length);
        ClickableSpan first = text.getSpans(7, 8, ClickableSpan.class)[0];
        assertEquals("Policy", text.subSequence(text.getSpanStart(first), text.getSpanEnd(first)).toString());

        first.onClick(content);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), page.getComponent().getClassName());

        screen.findViewById(R.id.y60).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(BannerAdRenderer.getInstance(game).isAgreed());
    }

    @Test
    public void closingAsksAgainAndADisagreementIsRemembered() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AgreementActivity screen = open(game);

        // no agreement mode set: the close button asks once more
        screen.findViewById(R.id.y38).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.g2).getVisibility());
        assertEquals(screen.getString(R.string.v8z), ((TextView) confirm.findViewById(R.id.btn_negative)).getText().toString());

        confirm.findViewById(R.id.btn_negative).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
        assertEquals(BannerAdRenderer.STATE_REFUSED, BannerAdRenderer.getInstance(game).getState());
    }
}
