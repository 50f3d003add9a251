/*
 * Sends named events, each with a string map of properties, to an external tracker, and fetches a
 * path over the network inside an executor task. Every report route ends in sendEvent, and
 * reportLevel turns a rising level number into events carrying the device ABI and elapsed time.
 * The static startTimeMillis and currentLevel are shared by all callers; reportLevel sets both and
 * nothing here resets them. requestConfig hands its result back through Callback.
 */
package app.boot;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.asset.store.LogUtil;
import app.asset.store.PrefsStore;
import app.asset.store.UsageTracker;
import app.http.client.Net;
import app.http.client.Response;
import app.task3.TaskExecutor;

import java.util.HashMap;
import java.util.Map;

public final class EventReporter {

    /**
     * Zero means no level has been accepted yet; reportLevel sets it on its first accepted call.
     */
    public static long startTimeMillis = 0;
    public static int currentLevel = -1;

    public interface Callback { void onResult(String l); }

    /**
     * Copies the entries into a new HashMap so the tracker gets its own map; a null map becomes an
     * empty one.
     */
    public static void sendEvent(String eventName, Map<String, String> ev, boolean say) {
        Map<String, String> m=new HashMap<>();
        if (ev != null) {
            for (String k:ev.keySet()) {
                m.put(k, ev.get(k));
            }
        }
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 0x88),
                HexDecryptUtils.decrypt(new byte[]{}, 0x99) + eventName);
        com.talmetec.EventReporter.trackEventWithMap(eventName, m);
    }

    /**
     * Levels only rise: from -1 any level of 0 or more is accepted, then an equal or lower level
     * returns at once. A level outside 1 to 3, say 4, still raises currentLevel and starts the
     * clock but leaves ev empty, so nothing is sent.
     */
    public static void reportLevel(int lv) {
        if (lv <= currentLevel) return;
        currentLevel = lv;
        String ev = "";
        if (startTimeMillis == 0) {
            startTimeMillis = System.currentTimeMillis();
        }
        switch (currentLevel) {
            case 1:
                ev = Base64DecryptUtils.decrypt(new byte[]{}, 0x46);
                break;
            case 2:
                ev = HexDecryptUtils.decrypt(new byte[]{}, 0xa0);
                break;
            case 3:
                ev = Base64DecryptUtils.decrypt(new byte[]{}, 0xdb);
                break;
            default:
                break;
        }
        if (ev.length() > 0) {
            ArrayMap<String, String> ev2 = new ArrayMap<>(1);
            ev2.put(Base64DecryptUtils.decrypt(new byte[]{}, 0x9e), Build.CPU_ABI);
            // elapsed time since the first level, capped at ten minutes and rounded down to 100 ms
            long et = System.currentTimeMillis() - startTimeMillis;
            if (et > 600000) {
                et = 600000;
            } else if (et < 0) {
                et = -1;
            } else {
                et = (et / 100) * 100;
            }
            ev2.put(HexDecryptUtils.decrypt(new byte[]{}, 0x0a), ""+et);
            // For one level, a separate extra event with the same property map is sent before the
            // level's own event.
            if (ev.equals(HexDecryptUtils.decrypt(new byte[]{}, 0xba))) {
                reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 0xbc),ev2);
            }
            reportEvent(ev,ev2);
            if (TextUtils.equals(ev,Base64DecryptUtils.decrypt(new byte[]{}, 0xa4))) {
                int h = PrefsStore.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 0xd3), 0);
                // The follow-up event is sent only while the stored int is 0, and its single
                // property is the usage tracker's elapsed millis.
                if (h == 0) {
                    Map<String,String> map5 = new HashMap<>();
                    String u = ""+UsageTracker.shared().getElapsedMillis();
                    map5.put(HexDecryptUtils.decrypt(new byte[]{}, 0xe4), u);
                    PrefsStore.putInt(Base64DecryptUtils.decrypt(new byte[]{}, 0x0a), 1);
                    reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 0xeb),map5);
                }
            }
        }
    }

    public static void reportEvent(String ev, Map<String, String> e) {
        sendEvent(ev, e, false);
    }

    public static void requestConfig(String path, Callback result) {
        LogUtil.debug(HexDecryptUtils.decrypt(new byte[]{}, 0xfa),
                Base64DecryptUtils.decrypt(new byte[]{}, 0x96) + path);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The blocking request and the callback both run inside the task given to
                // TaskExecutor, not in requestConfig itself.
                Response resp = new Net().requestSyncPath(path, "");
                // Only status 200 passes the response URL, not a body, to the callback; any other
                // code passes an empty string.
                if (resp.getStatusCode() == 200) {
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 0x16),
                            HexDecryptUtils.decrypt(new byte[]{}, 0xa8) + resp.getUrl());
                    if (result != null) result.onResult(resp.getUrl());
                } else {
                    if (result != null) result.onResult("");
                    LogUtil.debug(Base64DecryptUtils.decrypt(new byte[]{}, 0x33),
                            HexDecryptUtils.decrypt(new byte[]{}, 0x41));
                }
            }
        });
    }

    /**
     * The key doubles as the event name; reportName passes one string as both key and value.
     */
    public static void reportSingle(String key, String n) {
        ArrayMap<String, String> ev2 = new ArrayMap<>(1);
        ev2.put(key, n);
        reportEvent(key, ev2);
    }

    public static void reportName(String n) {
        reportSingle(n, n);
    }

    public static long getStartTimeMillis() {
        return startTimeMillis;
    }
}
