package app.sdk.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ckdpwc.ejiuxf;
import com.elleno.WebViewActivity2;
import com.gamehost.NativeHost;
import com.landerex.AgreementActivity;
import com.qy.pp.SocialAgentManager;
import com.reyun.tracking.utils.az;
import com.social.signin.SignInService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.xdppp.mi.R;

import ads.manager.core.AdInfo;
import ads.manager.core.AdManager2;
import ads.manager.core.GameActivity;
import app.bridge.SdkStub;
import app.boot.SdkManager;
import app.config.loader2.AppConfig;
import app.config.remote.AdConfig;
import app.config.remote.RemoteConfig;
import app.launch.params.NoticePopupManager;
import app.core.platform.common.sdk.AdSdkRegistry;
import app.sdk.core.base.tracking.delegate.AnalyticsDelegate;
import app.sdk.core.base.channel.listener.SdkInitListener;
import app.settings.AppSettings;

import ui.ad.view.NativeAdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.security.Permission;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class GameSdkBridgeTest {

    // what the SDK posts to the game
    public static class Game {
        final List<EventTracker> messages = new CopyOnWriteArrayList<EventTracker>();

        @Subscribe
        public void onMessage(EventTracker message) {
            messages.add(message);
        }

        final List<String> adEvents = new CopyOnWriteArrayList<String>();

        @Subscribe
        public void onAdEvent(RecordData record) {
            adEvents.add(record.toString());
        }

        EventTracker last(int code) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).getCode() == code) {
                    return messages.get(i);
                }
            }
            return null;
        }
    }

    private final Game game = new Game();
    private GameSdkBridge bridge;
    private Activity activity;

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() {
        GameSdkBridge.gameManager = null;
        bridge = GameSdkBridge.getInstance();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        bridge.initContext(activity);
        EventBus.getDefault().register(game);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(game);
    }

    @Test
    public void sceneNameGoesToTheGameAndIsKept() {
        bridge.setSceneName("level-3");
        assertEquals("level-3", game.last(10).getArgs()[0]);
        assertEquals("level-3", bridge.getAutoSceneName());
    }

    @Test
    public void firstBannerRequestIsShownThroughTheHandler() {
        // "b59" is the stand-in token of the banner placement name
        bridge.openAd("b59", 0, 0, 0, 0);
        idle();
        EventTracker shown = game.last(20);
        assertEquals("b59", shown.getArgs()[1]);
        assertEquals(1, bridge.bannerCount);
    }

    @Test
    public void socialLoginAnswersTheGameWithTheAccount() throws Exception {
        SocialAgentManager.getInstance().init();
        HashMap<String, String> account = new HashMap<String, String>();
        account.put("openid", "player-7");
        SignInService.setAccount(account);
        final String[] result = new String[2];
        bridge.login(1, new GameSdkBridge.ResultCallback() {
            @Override
            public void onResult(boolean success, String json) {
                result[0] = String.valueOf(success);
                result[1] = json;
            }
        });
        idle();
        assertEquals("true", result[0]);
        assertEquals("player-7", new JSONObject(result[1]).getString("openid"));
    }

    @Test
    public void socialLoginWithNoAccountFails() {
        SocialAgentManager.getInstance().init();
        SignInService.setAccount(null);
        final boolean[] answered = new boolean[2];
        bridge.login(1, new GameSdkBridge.ResultCallback() {
            @Override
            public void onResult(boolean success, String json) {
                answered[0] = true;
                answered[1] = success;
            }
        });
        idle();
        assertTrue(answered[0]);
        assertFalse(answered[1]);
    }

    @Test
    public void unpaidOrderIsReportedToTheGame() {
        bridge.initPay();
        bridge.orderPay(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        EventTracker result = game.last(11);
        // "b237" is the stand-in token of the not-paid state; 1 is the fee point
        assertEquals("b237", result.getArgs()[0]);
        assertEquals(1, result.getArgs()[1]);
    }

    @Test
    public void shareReachesTheSocialService() {
        // the share result goes back to the game's native side
        NativeHost.load();
        SocialAgentManager.getInstance().init();
        HashMap<String, String> content = new HashMap<String, String>();
        // the keys are the tokens of the hidden names share reads
        content.put("h104", "https://example.invalid/invite");
        content.put("b215", "1");
        bridge.share(content);
        idle();
        assertEquals(content, SignInService.getSent().get(SignInService.getSent().size() - 1));
        NativeHost.Call call = NativeHost.last("PAgDQZNvIRAuLgfqj");
        assertNotNull(call);
        assertEquals(1, call.first);
        assertEquals(SdkStub.OK, call.second);
    }

    @Test
    public void sdkInitListenerRunsOnceOverResumes() {
        final int[] inits = new int[1];
        AdSdkRegistry.sdkInitListener = new SdkInitListener() {
            @Override
            public void onSdkInit() {
                inits[0]++;
            }
        };
        try {
            bridge.onResume(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            bridge.onResume(null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(1, inits[0]);
        } finally {
            AdSdkRegistry.sdkInitListener = null;
        }
    }

    @Test
    public void urlOpensInTheInAppBrowser() {
        // the start runs once per test JVM, so the current activity is handed over here
        SdkManager.getInstance3().setCurrentActivity(activity);
        bridge.openUrl("https://example.invalid/page");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity2.class.getName(), started.getComponent().getClassName());
        // "b45" is the stand-in token of the url extra's name
        assertEquals("https://example.invalid/page", started.getStringExtra("b45"));
    }

    @Test
    public void userAgreementOpensTheAgreementScreen() {
        // the start runs once per test JVM, so the current activity is handed over here
        SdkManager.getInstance3().setCurrentActivity(activity);
        bridge.openUserAgreement();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), started.getComponent().getClassName());
    }

    // what the local servers were asked: path, query and body
    private static final List<String> served = new CopyOnWriteArrayList<String>();

    // a local server that answers every request on path with body
    private static HttpServer serve(String path, final String body) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answer(server, path, body);
        server.start();
        return server;
    }

    private static void answer(HttpServer server, String path, final String body) {
        server.createContext(path, new HttpHandler() {
            public void handle(HttpExchange exchange) throws java.io.IOException {
                java.util.Scanner in = new java.util.Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
                served.add(exchange.getRequestURI() + " " + (in.hasNext() ? in.next() : ""));
                byte[] bytes = body.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
    }

    @Test
    public void realNameAnswerGoesToTheGame() throws Exception {
        HttpServer server = serve("/realname", "{\"status\":0}");
        try {
            AppConfig.getInstance().reportUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/realname";
            bridge.certification("Li Lei", "110105199003071234");
            long end = System.currentTimeMillis() + 10000;
            while (game.last(24) == null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertEquals("{\"status\":0}", game.last(24).getArgs()[0]);
            // the request holds the name and the number as typed
            assertTrue(served.toString(), served.toString().contains("\"name\":\"Li Lei\""));
            assertTrue(served.toString(), served.toString().contains("\"idNum\":\"110105199003071234\""));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void cdKeyIsRedeemedAndTheAnswerGoesToTheGame() throws Exception {
        HttpServer server = serve("/cdkey", "{\"code\":0,\"msg\":\"Redeemed\",\"data\":\"100 gold\"}");
        try {
            AppConfig.getInstance().activeUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/cdkey";
            bridge.useCDKey("GIFT-2024");
            long end = System.currentTimeMillis() + 10000;
            while (game.last(14) == null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                idle();
            }
            Object[] args = game.last(14).getArgs();
            assertEquals("0", args[0]);
            assertEquals("100 gold", args[1]);
            assertEquals("Redeemed", args[2]);
            assertEquals("Redeemed", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }

    // a config holding key = value stands in for the shipped config asset; answers the shipped one
    private static Object useConfig(String key, String value) throws Exception {
        RemoteConfig.ConfigParam param = new RemoteConfig.ConfigParam();
        param.key = key;
        param.value = value;
        RemoteConfig.ConfigGroup group = new RemoteConfig.ConfigGroup();
        group.params.add(param);
        RemoteConfig remote = new RemoteConfig();
        remote.groups.add(group);
        Field config = AdConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        Object shipped = config.get(AdConfig.getInstance());
        config.set(AdConfig.getInstance(), remote);
        return shipped;
    }

    private static void useConfig(Object shipped) throws Exception {
        Field config = AdConfig.class.getDeclaredField("config");
        config.setAccessible(true);
        config.set(AdConfig.getInstance(), shipped);
    }

    @Test
    public void loginNoticeOfTheConfigReachesTheGameAndIsShown() throws Exception {
        // the notice JSON uses the hidden-string stand-in's tokens as its keys
        JSONObject item = new JSONObject();
        item.put("h82", "1");
        item.put("b34", "1");
        item.put("h175", "n1");
        item.put("b93", "n1");
        item.put("h127", "Maintenance");
        item.put("b165", "Body of Maintenance");
        item.put("b241", "1001");
        item.put("h40", "0");
        item.put("b127", "2");
        JSONObject data = new JSONObject();
        data.put("h142", new org.json.JSONArray().put(item));
        JSONObject notice = new JSONObject();
        notice.put("b127", data);
        notice.put("b246_6d7657532b355862744d43707971383d0a", 1);
        notice.put("b144", 1);
        Object shipped = useConfig("login_notice", notice.toString());
        try {
            SdkManager.getInstance3().setCurrentActivity(activity);
            NoticePopupManager.instance = null;
            bridge.setJniCallBack();
            // the game's listener shows the notice as the bridge's own start does
            bridge.getLoginNoticeConfig(new GameSdkBridge.NoticeConfigListener() {
                @Override
                public void onSuccess(boolean success, String content) {
                    NoticePopupManager.getInstance().showNextNotice(content);
                }

                @Override
                public void onFailure(boolean success, String content) {
                }
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(0, game.last(23).getArgs()[1]);
            android.app.Dialog dialog = NoticePopupManager.getInstance().dialog;
            assertTrue(dialog.isShowing());
            assertEquals("Maintenance", ((TextView) dialog.findViewById(R.id.u79)).getText().toString());
        } finally {
            useConfig(shipped);
        }
    }

    @Test
    public void exitDialogConfirmEndsInTheGamesExitCallback() {
        SdkManager.getInstance3().setCurrentActivity(activity);
        final boolean[] exited = new boolean[1];
        bridge.initPay();
        bridge.setExitCallBack(new GameSdkBridge.ExitCallback() {
            @Override
            public void onExit() {
                exited[0] = true;
            }
        });
        bridge.openExitGame();
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // the exit ends the process: kept from ending the test JVM
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        } catch (SecurityException e) {
            // System.exit after the game's callback
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(exited[0]);
    }

    @Test
    public void deviceInfoAnswersTheAppsValues() {
        Bundle metaData = new Bundle();
        metaData.putString("channel", "huawei");
        shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        assertEquals("com.xdppp.mi", bridge.getPkgName());
        assertEquals("huawei", bridge.getChannel());
    }

    @Test
    public void nodeInfoGoesToTheGameAndIsKept() {
        bridge.setNodeInfo("node-4");
        assertEquals("node-4", game.last(19).getArgs()[0]);
        bridge.getNodeInfo();
        assertEquals(0, game.last(18).getArgs().length);
        assertEquals("node-4", bridge.getAutoNodeInfo());
    }

    @Test
    public void deeplinkOfTheGamesIntentIsItsLaunchOption() throws Exception {
        final ActivityLifecycleDelegate[] delegate = new ActivityLifecycleDelegate[1];
        delegate[0] = new ActivityLifecycleDelegate(new LifecycleOwner() {
            @Override
            public Lifecycle getLifecycle() {
                return delegate[0].getLifecycle();
            }
        });
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?from=push"));
        intent.setClass(activity, Activity.class);
        intent.putExtra("campaign", "spring");
        delegate[0].onNewIntent(activity, intent);
        JSONObject launch = new JSONObject(bridge.getLaunchOption());
        assertEquals("push", launch.getString("from"));
        assertEquals("spring", launch.getString("campaign"));

        // a deeplink with no extras still hands on its query
        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("game://open?from=mail"));
        intent.setClass(activity, Activity.class);
        delegate[0].onNewIntent(activity, intent);
        assertEquals("mail", new JSONObject(bridge.getLaunchOption()).getString("from"));
    }

    @Test
    public void feePointsComeFromTheShippedFeeFile() {
        bridge.initPay();
        assertTrue(bridge.isPayReady());
        // 106 is the pay type of the game-center channel (pay_config.xml)
        assertTrue(bridge.getFeeInfoByType(106).contains("Monthly Card"));
        assertEquals("", bridge.getFeeInfoByType(55));
    }

    @Test
    public void orderRepairAsksTheOrderServer() throws Exception {
        HttpServer server = serve("/consume",
                "{\"code\":200,\"data\":{\"orderId\":\"o-9\",\"productId\":\"2\",\"amount\":\"3000\",\"tradeId\":\"t-9\"}}");
        answer(server, "/unshipped", "{\"code\":200,\"data\":[{\"title\":\"o-2\",\"summary\":\"3000\"}]}");
        try {
            // the ini's report address replaces the order server's host
            az.I11IIII("http://127.0.0.1:" + server.getAddress().getPort());
            JSONObject consumed = new JSONObject(bridge.consumePayOrder("sign-9"));
            // "h100" and "b47" are the stand-in tokens of the order id's and amount's names
            assertEquals("o-9", consumed.getString("h100"));
            assertEquals("3000", consumed.getString("b47"));
            assertTrue(served.toString(), served.toString().contains("/consume?udid="));
            assertTrue(served.toString(), served.toString().contains("sign=sign-9"));
            JSONObject unshipped = new JSONObject(bridge.getUnshippedOrderList());
            assertEquals("o-2", unshipped.getJSONArray("h95").getJSONObject(0).getString("h204"));
        } finally {
            az.I11IIII(null);
            server.stop(0);
        }
    }

    @Test
    public void payAndCustomEventsReachTheAnalyticsAndTheLogServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the main-process steps of the start (the process name is read through hidden names here)
        AnalyticsDelegate delegate = AdSdkRegistry.analyticsDelegate;
        delegate.attachBaseContext(app, app);
        delegate.onApplicationCreate(app);
        delegate.initialize(app);

        bridge.TJPay(6.0, 60.0, 2);
        HashMap<String, String> values = new HashMap<String, String>();
        values.put("stage", "7");
        bridge.TJCustomEvent("boss_killed", values);
        assertTrue(UMGameAgent.getCalls().contains(Arrays.<Object>asList("pay", 6.0, 60.0, 22)));
        List<Object> custom = null;
        for (List<Object> call : MobclickAgent.getCalls()) {
            if ("onEventObject".equals(call.get(0)) && "boss_killed".equals(call.get(1))) {
                custom = call;
            }
        }
        assertTrue(MobclickAgent.getCalls().toString(), custom != null);
        assertEquals("7", ((Map<?, ?>) custom.get(2)).get("stage"));

        HttpServer server = serve("/log", "ok");
        try {
            // the log server's address under the tokens of its hidden setting names
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/log";
            SdkManager.getInstance3().getConfigStore().putString("b199", url);
            SdkManager.getInstance3().getConfigStore().putString("h182", url);
            bridge.kafkaReport(3, "boss fight");
            String sent = null;
            long end = System.currentTimeMillis() + 10000;
            while (sent == null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                for (String request : served) {
                    if (request.startsWith("/log ") && request.contains("boss fight")) {
                        sent = request.substring(5);
                    }
                }
            }
            assertEquals(3, new JSONObject(sent).getInt("code"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void privacyPolicyOpensThePrivacyPage() {
        Bundle settings = AppSettings.getShared().store.values;
        settings.putString("privacy_url", "https://example.invalid/privacy");
        try {
            SdkManager.getInstance3().setCurrentActivity(activity);
            bridge.openPrivacyPolicy();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewActivity2.class.getName(), started.getComponent().getClassName());
            assertEquals("https://example.invalid/privacy", started.getStringExtra("b45"));
        } finally {
            settings.remove("privacy_url");
        }
    }

    @Test
    public void switchesComeFromTheGamesConfig() throws Exception {
        NativeHost.load();
        NativeHost.config.put("new_shop", "1");
        bridge.init();
        assertEquals("1", bridge.getCustomSwitch("new_shop"));
        assertEquals("", bridge.getCustomSwitch("old_shop"));
        Object shipped = useConfig("update_info", "{\"version\":\"2.1\"}");
        try {
            assertEquals("{\"version\":\"2.1\"}", bridge.getUpdateInfo());
            bridge.hideUpdateWin();
            assertEquals("", bridge.getUpdateInfo());
        } finally {
            useConfig(shipped);
        }
    }

    // a request for a placement, as the game's native side hands it to the ad layer
    private AdInfo adRequest(int id, String source, String label, String more) {
        AdManager2.getInstance().loadAd("{\"id\":\"" + id + "\",\"h124\":\"" + id + "\",\"source\":\"" + source
                + "\",\"format\":\"b203\",\"adType\":\"b167\",\"label\":\"" + label + "\"" + more + "}");
        idle();
        return AdManager2.getInstance().getRequestById(id);
    }

    @Test
    public void adQueriesAnswerFromTheGamesAdRequests() {
        AdInfo request = adRequest(51, "mediation", "level-end", ",\"layoutType\":\"2\"");
        assertTrue(bridge.isAdTypeExist("level-end"));
        assertFalse(bridge.isAdTypeExist("shop-end"));
        assertFalse(bridge.isAdReady("level-end"));
        // the ad SDK hands over the loaded ad
        request.onCached(new NativeAdView(activity, request));
        assertTrue(bridge.isAdReady("level-end"));
        // layout type 2 is a 100 dp banner (1 px a dp here)
        assertEquals(100, bridge.getBannerHeight("level-end"));
    }

    @Test
    public void hideAdFlagIsKeptForTheGame() {
        bridge.setHideAdFlag(2);
        assertEquals(2, bridge.getHideAdFlag());
    }

    @Test
    public void startedNativeAdShowIsReportedShownToTheGame() {
        Activity shown = Robolectric.buildActivity(GameActivity.class).setup().get();
        SdkManager.getInstance3().activityOnResume(shown);
        AdInfo request = adRequest(55, "native", "level-ad", ",\"openType\":\"h117\",\"templateType\":\"0\"");
        // a native format: the show goes to the native view layer
        request.putParam(AdInfo.KEY_FORMAT, "b251");
        request.onCached(new NativeAdView(activity, request));
        bridge.openYsAd("level-ad", 0, 0, 0);
        idle();
        assertEquals(Arrays.asList(true, "level-ad"), Arrays.asList(game.last(20).getArgs()));
    }

    // a loaded native ad the game shows in a message slot
    private void showNativeAd(int id, String label) {
        AdInfo request = adRequest(id, "native", label, "");
        request.onCached(new NativeAdView(activity, request));
        // the game's native side answers the slot with the request
        ejiuxf.answers.put(label, "{\"h86\":\"1\",\"id\":\"" + id + "\",\"h124\":\"" + id + "\"}");
        bridge.showMsgAD(label, "feed");
        idle();
    }

    private boolean closedForTheGame(String adUid) throws Exception {
        for (String event : game.adEvents) {
            JSONObject record = new JSONObject(event);
            if (adUid.equals(record.optString("adUid")) && record.optInt("state", -1) == 0) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void closingShownNativeAdsTellsTheGame() throws Exception {
        // the ad layer asks for the window service by a hidden name: this activity answers its token
        Activity shown = Robolectric.buildActivity(GameActivity.class).setup().get();
        SdkManager.getInstance3().activityOnResume(shown);
        bridge.setAdCallback();
        showNativeAd(53, "feed-ad");
        showNativeAd(54, "card-ad");
        assertFalse(closedForTheGame("53"));
        bridge.closeMSGAD("feed-ad");
        bridge.closeAd("card-ad");
        idle();
        assertTrue(game.adEvents.toString(), closedForTheGame("53"));
        assertTrue(game.adEvents.toString(), closedForTheGame("54"));
    }
}
