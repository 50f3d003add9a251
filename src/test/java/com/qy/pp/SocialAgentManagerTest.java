package com.qy.pp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.gamehost.NativeHost;
import com.social.signin.SignInService;
import com.torletor.bridge.SocialSdkBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.sdk.base.SignInAgent;

import app.bridge.SdkInitCallback;
import app.bridge.SdkStub;

@RunWith(RobolectricTestRunner.class)
public class SocialAgentManagerTest {

    private static HashMap<String, String> account() {
        HashMap<String, String> account = new HashMap<String, String>();
        account.put("openid", "player-1");
        account.put("nickname", "Ann");
        return account;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        NativeHost.load();
        // the agent list shipped in the assets names the agent of platform 1
        SocialAgentManager.getInstance().init();
        SocialSdkBridge.logout2(1);
        idle();
    }

    @Test
    public void signInAnswersWithTheAccountToTheGame() {
        assertTrue(SocialSdkBridge.isSocialAgentSupported(1));
        SignInService.setAccount(account());
        SocialSdkBridge.loginPlatform(1);
        idle();
        NativeHost.Call call = NativeHost.last("HBTEtRs");
        assertEquals(1, call.first);
        assertEquals(String.valueOf(SdkStub.OK), call.values.get("code"));
        assertEquals("player-1", call.values.get("openid"));
        assertTrue(SocialSdkBridge.isLogined2(1));
        assertEquals("player-1", SocialSdkBridge.getLoginResult2(1).get("openid"));

        final SdkStub[] got = new SdkStub[1];
        SocialAgentManager.getInstance().login(1, new SdkInitCallback() {
            @Override
            public void onReady(SdkStub sdk) {
                got[0] = sdk;
            }
        });
        idle();
        assertEquals(SdkStub.OK, got[0].getVersionCode());
        assertTrue(got[0].getResult().contains("Ann"));
    }

    @Test
    public void signInWithNoAccountIsCancelled() {
        SignInService.setAccount(null);
        SocialSdkBridge.loginWithOption(1, 2);
        idle();
        NativeHost.Call call = NativeHost.last("WTwfceXhXjMFFYWXX");
        assertEquals(String.valueOf(SdkStub.CANCELLED), call.values.get("code"));
        assertNull(call.values.get("openid"));
        assertEquals(false, SocialSdkBridge.isLogined2(1));
    }

    @Test
    public void userInfoIsTheSignedInAccount() {
        assertNull(SocialSdkBridge.getUserInfo2(1));
        SignInService.setAccount(account());
        SocialSdkBridge.loginPlatform(1);
        idle();
        assertEquals("Ann", SocialSdkBridge.getUserInfo2(1).get("nickname"));
    }

    @Test
    public void updateUserInfoFailsSignedOutAndRetriesBySigningIn() {
        SignInService.setAccount(account());
        SocialSdkBridge.updateUserInfo2(1, 0);
        idle();
        assertEquals(String.valueOf(SdkStub.FAILED), NativeHost.last("lyKCRmNjSP").values.get("code"));

        SocialSdkBridge.updateUserInfo2(1, 2);
        idle();
        NativeHost.Call retried = NativeHost.last("tHueArUvOHKhrgu");
        assertEquals(1, retried.first);
        assertEquals(String.valueOf(SdkStub.OK), retried.values.get("code"));
        assertEquals("Ann", retried.values.get("nickname"));
    }

    @Test
    public void activityEventsReachTheMatchingAgentHooks() {
        final List<String> hooks = new ArrayList<String>();
        SignInAgent agent = new SignInAgent() {
            @Override
            public void onActivityStarted(Activity activity) {
                hooks.add("start");
            }

            @Override
            public void onActivityRestarted(Activity activity) {
                hooks.add("restart");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                hooks.add("resume");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                hooks.add("pause");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                hooks.add("stop");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                hooks.add("destroy");
            }
        };
        SocialAgentManager manager = SocialAgentManager.getInstance();
        SocialAgentManager.getAgents(manager).add(agent);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).get();
            manager.activityonStart(activity);
            manager.activityOnRestart(activity);
            manager.activityOnResume(activity);
            manager.activityOnPause(activity);
            manager.activityOnStop(activity);
            manager.activityOnDestroy(activity);
        } finally {
            SocialAgentManager.getAgents(manager).remove(agent);
        }
        assertEquals(Arrays.asList("start", "restart", "resume", "pause", "stop", "destroy"), hooks);
    }
}
