/*
 * Queues string events and posts each one as an HTTP request body to a configured host on a
 * background thread. getSharedInstance takes the registry singleton and calls initClient, which on
 * first use builds the client and starts the worker. The worker takes the oldest queued entry
 * about every 10 ms and passes it through sendMessage to postMessage, so sends run one at a time
 * in enqueue order.
 */
package sdk.client.core.service.tracking;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import i1Ii1.I11IIII;
import i1Ii1.i1I1II;
import i1Ii1.i1Ii1ii1;
import i1Ii1.iiiI11I1;
import i1Ii1.iiiIII1I;

import ad.manager.SingletonRegistry;
import app.asset.store.LogUtil;
import app.http.client.Net;
import app.boot.SdkManager;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 用于记录事件的进出进行记录或者说是事件的打点
 */
public class EventTracker extends SingletonRegistry {
    /**
     * Callers of enqueue add while the worker removes; a copy-on-write list lets both proceed
     * without locking.
     */
    public CopyOnWriteArrayList<String> queue = new CopyOnWriteArrayList<>();
    /**
     * Empty until getServerHost finds a configured value, which is then reused.
     */
    public String url;
    public iiiI11I1 httpClient = null;
    public boolean isInited = false;

    public EventTracker() {
        new Net();
        this.url = "";
    }

    public static void sendMessage(EventTracker messageProcess, String msg) {
        messageProcess.postMessage(msg);
    }

    public static EventTracker getSharedInstance() {
        EventTracker tracker = (EventTracker) getInstance(EventTracker.class);
        tracker.initClient();
        return tracker;
    }

    public void startQueueWorker() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                while (true) {
                    try {
                        // An interrupt is only printed; the loop keeps running and the thread
                        // never ends.
                        Thread.sleep(10);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                    // The head is posted synchronously, so a slow or retried send delays every
                    // later message.
                    if (EventTracker.this.queue.size() > 0) {
                        EventTracker.sendMessage(EventTracker.this, EventTracker.this.queue.remove(0));
                    }
                }
            }
        }.start();
    }

    public final void initClient() {
        // Only the first call builds the client and starts the worker; later calls skip this
        // block.
        if (!this.isInited) {
            this.isInited = true;
            iiiI11I1.ii1IiII1_2 builder = (this.httpClient = new iiiI11I1()).I11111II();
            long timeOut = 10;
            builder.iiIIi1II(timeOut, TimeUnit.SECONDS);
            builder.i1Ii1(timeOut, TimeUnit.SECONDS);
            builder.iiiIiI1(timeOut, TimeUnit.SECONDS);
            // Proxy.NO_PROXY makes requests go direct rather than through any system proxy.
            builder.iiIIIIii(Proxy.NO_PROXY);
            this.httpClient = builder.ii1IiII1();
            startQueueWorker();
        }
    }

    public final String getServerHost() {
        if (TextUtils.isEmpty(this.url) && SdkManager.getInstance3().getConfigStore() != null && !TextUtils.isEmpty(SdkManager.getInstance3().getConfigStore().getString(Base64DecryptUtils.decrypt(new byte[0], 199), ""))) {
            this.url = SdkManager.getInstance3().getConfigStore().getString(HexDecryptUtils.decrypt(new byte[0], 182), "");
        }
        if (TextUtils.isEmpty(this.url)) {
            // With nothing configured, a built-in default is returned and url stays empty, so the
            // store is checked again next call.
            return Base64DecryptUtils.decrypt(new byte[0], 128);
        }
        return this.url;
    }

    public void enqueue(String msg) {
        this.queue.add(msg);
    }

    /**
     * Posts the message, trying up to three times until the server answers 200.
     */
    public final void postMessage(String msg) {
        try {
            // Built once from the message bytes in the platform default charset and reused by
            // every attempt.
            I11IIII body = I11IIII.iII1I1I(i1I1II.iiIIi1II(HexDecryptUtils.decrypt(new byte[0], 103)), msg.getBytes());
            int retry = 3;
            while (true) {
                // Example: a 500, then an IOException, then a 200 uses all three attempts; any
                // other Throwable jumps to the outer catch and ends the send.
                if (retry <= 0) {
                    break;
                }
                try {
                    iiiIII1I.ii1IiII1_2 builder = new iiiIII1I.ii1IiII1_2();
                    builder.iiiI1II1(getServerHost());
                    builder.IiiIIi(body);
                    i1Ii1ii1 response = this.httpClient.i1i11(builder.II1I1I1()).execute();
                    int code = response.iIIIiiiI();
                    response.iIiIi1();
                    String reponse = response.iiiIiI1().string();
                    LogUtil.debug(HexDecryptUtils.decrypt(new byte[0], 170), Base64DecryptUtils.decrypt(new byte[0], 163) + reponse);
                    if (code == 200) {
                        break;
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                retry--;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }
}
