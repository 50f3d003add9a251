package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Process;

import app.boot.SdkManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.gcm.ads.AdPlatform;
import com.reyun.tracking.utils.az;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.telvirix.SdkBridge;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class OrderPayManagerTest {
    private Activity activity;
    private HttpServer server;
    private final List<ProfileConfig> results = new ArrayList<ProfileConfig>();
    private final List<ProfileConfig> queued = new ArrayList<ProfileConfig>();

    @Before
    public void setUp() {
        SdkManager.getInstance3().applicationOnCreate(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        SdkManager.getInstance3().activityOnResume(activity);
        MiCommplatform.getInstance().setAccount(new MiAccountInfo("10001", "Player", "session-1"));
        MiCommplatform.getInstance().setPayResult(null);
        OrderPayManager.getInstance().setPayResultCallback(new PaySdkManager.ChannelListener() {
            @Override
            public void onOrder(ProfileConfig order) {
                results.add(order);
            }

            @Override
            public void onChannel(AdPlatform channel) {
            }
        });
        PaySdkManager.getInstance2().setOrderCallbackAndFlush(new PaySdkManager.OrderCallback() {
            @Override
            public void onOrderResult(ProfileConfig order) {
                queued.add(order);
            }
        });
        OrderPayManager.getInstance().init(activity);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        az.I11IIII(null);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MiBuyInfo lastPayment() {
        List<MiBuyInfo> payments = MiCommplatform.getInstance().getPayments();
        return payments.get(payments.size() - 1);
    }

    private void serveOrders(final String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) {
                try {
                    byte[] bytes = body.getBytes("UTF-8");
                    exchange.sendResponseHeaders(200, bytes.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(bytes);
                    out.close();
                } catch (Exception e) {
                    exchange.close();
                }
            }
        });
        server.start();
        az.I11IIII("http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Test
    public void payForFeePointAnswersCancelledByDefault() {
        OrderPayManager.getInstance().orderPay(2, "player-7");
        idle();

        assertEquals(1, results.size());
        ProfileConfig order = results.get(0);
        assertEquals(2, order.getStatus());
        assertEquals(2, order.getIndex());
        assertEquals(3000, order.getSlot());
        assertEquals(106, order.getCount());
        assertEquals("player-7", order.getAlias());
        assertEquals(order.getNickname(), lastPayment().getCpOrderId());
    }

    @Test
    public void payForFeePointAnswersPaidWhenSet() {
        MiCommplatform.getInstance().setPayResult(0);
        OrderPayManager.getInstance().orderPay(1, 600, 106, "player-8", "60 Gems");
        idle();

        assertEquals(1, results.size());
        ProfileConfig order = results.get(0);
        assertEquals(0, order.getStatus());
        assertEquals(1, order.getIndex());
        assertEquals("60 Gems", order.getDescription());
        String reported = MiCommplatform.getInstance().getReports()
                .get(MiCommplatform.getInstance().getReports().size() - 1).getCpOrderId();
        assertEquals(order.getNickname(), reported);
    }

    @Test
    public void tenArgumentOrderKeepsItsValues() {
        OrderPayManager.getInstance().orderPay(3, 1200, 106, "player-9", "Monthly Card", 1, "attach", "user-1", "extra", "");
        idle();

        assertEquals(1, results.size());
        assertEquals(3, results.get(0).getIndex());
        assertEquals(1200, results.get(0).getSlot());
        assertEquals("player-9", results.get(0).getAlias());
        assertEquals("Monthly Card", results.get(0).getDescription());
    }

    @Test
    public void payLoginRetryThatFailsAgainAnswersFailed() {
        MiCommplatform.getInstance().setPayResult(-102);
        int before = MiCommplatform.getInstance().getPayments().size();
        OrderPayManager.getInstance().orderPay(1, "player-10");
        idle();

        assertEquals(before + 2, MiCommplatform.getInstance().getPayments().size());
        assertEquals(1, results.size());
        assertEquals(1, results.get(0).getStatus());
    }

    @Test
    public void orderOnAPayTypeWithoutChannelFails() {
        int before = MiCommplatform.getInstance().getPayments().size();
        assertEquals(106, OrderPayManager.getInstance().getDefaultPayType());

        OrderPayManager.getInstance().orderPay(1, 600, 55, "player-12", "60 Gems");
        idle();

        assertEquals(before, MiCommplatform.getInstance().getPayments().size());
        assertEquals(1, results.size());
        assertEquals(55, results.get(0).getCount());
        assertEquals(1, results.get(0).getStatus());
    }

    @Test
    public void feePointQueries() {
        OrderPayManager manager = OrderPayManager.getInstance();
        BannerAdRenderer fees = manager.getDefaultFeeInfo();
        assertEquals(3, fees.getCount());
        BannerAdRenderer.ConfigItem item = manager.getFeeInfo(106).findItemById(2);
        assertEquals(3000, item.getSortOrder());
        assertEquals("330 Gems", item.getTitle());
        assertTrue(fees.getXmlContent().contains("Monthly Card"));
        assertNull(fees.findItemById(99));
        assertNull(manager.getFeeInfo(55));
    }

    @Test
    public void unknownFeeIdStartsNoOrder() {
        int before = MiCommplatform.getInstance().getPayments().size();
        OrderPayManager.getInstance().orderPay(99, "player-11");
        idle();

        assertEquals(before, MiCommplatform.getInstance().getPayments().size());
        assertTrue(results.isEmpty());
    }

    @Test
    public void checkOrderIdMarksAPaidOrder() throws Exception {
        JSONObject inner = new JSONObject();
        inner.put(Base64DecryptUtils.decrypt(new byte[] {}, 169), 1);
        inner.put(Base64DecryptUtils.decrypt(new byte[] {}, 21), HexDecryptUtils.decrypt(new byte[] {}, 5));
        JSONObject answer = new JSONObject();
        answer.put(Base64DecryptUtils.decrypt(new byte[] {}, 143), 1);
        answer.put(HexDecryptUtils.decrypt(new byte[] {}, 134), Base64DecryptUtils.decrypt(new byte[] {}, 198));
        answer.put(Base64DecryptUtils.decrypt(new byte[] {}, 227), 1);
        answer.put(HexDecryptUtils.decrypt(new byte[] {}, 182), inner.toString());
        serveOrders(answer.toString());

        OrderPayManager.getInstance().checkOrderId("cp-77");
        long end = System.currentTimeMillis() + 5000;
        while (queued.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        assertEquals(1, queued.size());
        assertEquals("cp-77", queued.get(0).getNickname());
        assertEquals(0, queued.get(0).getStatus());
    }

    @Test
    public void replenishmentHandsUnshippedOrdersToTheGame() throws Exception {
        serveOrders("{\"code\":200,\"data\":[{\"title\":\"o-2\"}]}");

        SyncManager.getInstance().trySync();
        long end = System.currentTimeMillis() + 5000;
        while (queued.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }

        assertEquals(1, queued.size());
        assertEquals("o-2", queued.get(0).getNickname());
        assertEquals(0, queued.get(0).getStatus());
    }

    @Test
    public void payFailedDialogWithoutRetryChannelStartsNothing() {
        int before = MiCommplatform.getInstance().getPayments().size();
        ProfileConfig failed = new ProfileConfig();
        failed.setIndex(1);
        failed.setSlot(600);
        failed.setStatus(1);

        OrderPayManager.getInstance().showPayFailDialog(activity, failed);
        idle();

        assertEquals(before, MiCommplatform.getInstance().getPayments().size());
        assertTrue(results.isEmpty());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void exitThroughTheChannelWhenSignedIn() {
        SdkBridge bridge = (SdkBridge) PaySdkManager.getInstance2().findChannel(106);
        SdkBridge.loginNow(bridge, activity, null);
        idle();
        MiCommplatform.getInstance().setExitChoice(MiCommplatform.EXIT_CONFIRMED);

        OrderPayManager.getInstance().openExitGame();
        idle();

        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
