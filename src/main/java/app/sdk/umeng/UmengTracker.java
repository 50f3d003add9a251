/*
 * Reports game events to Umeng analytics through MobclickAgent. initSdk configures UMGameAgent and
 * UMConfigure on its first call only, and records the start time used for duration fields. The
 * track methods build a map with buildEventParams, which starts from buildCommonParams and adds
 * elapsed-time fields, then hand it to sendEvent. sendEvent passes the map through buildParams and
 * sends it only when SdkManager supplies a non-null context, so events sent before a context
 * exists are dropped.
 */
package app.sdk.umeng;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.reyun.tracking.utils.az;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import app.asset.store.LogUtil;
import app.asset.store.DeviceUtils;
import app.boot.EventReporter;
import app.boot.SdkManager;

import java.util.HashMap;
import java.util.Map;

public class UmengTracker {

    /**
     * Computed once, when the class is loaded.
     */
    public static final String configKey = Base64DecryptUtils.decrypt(new byte[]{}, 40);

    private static String channel = "";
    /**
     * Set by initSdk to the wall-clock time of setup; buildEventParams subtracts it from the
     * current time.
     */
    private static long startTime;
    /**
     * Makes repeated initSdk calls return early. It is set before setup runs, so a setup that
     * fails part way is not tried again.
     */
    private static boolean initialized;

    /**
     * Adds the fixed entries from az, skipping the two optional ones when their values are empty,
     * then copies every row entry. A row key equal to a fixed key therefore replaces the fixed
     * value. A null row yields only the fixed entries.
     */
    public static HashMap<String, Object> buildCommonParams(Map<String, String> row) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 17), az.fYeWqSbsZoNdAWKyIZ());
        if (!TextUtils.isEmpty(az.SgloZOlk()))
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 120), az.SgloZOlk());
        if (!TextUtils.isEmpty(az.JubhiyjcvFvgccOYLnJU()))
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 111), az.JubhiyjcvFvgccOYLnJU());
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 85), az.TySEDAtcyculdjjnPW());
        if (row != null) {
            for (String key : row.keySet()) {
                params.put(key, row.get(key));
            }
        }
        return params;
    }

    /**
     * Same shape as buildCommonParams but takes Object values. sendEvent passes every non-null map
     * through here, so the fixed entries are added again under these keys.
     */
    public static HashMap<String, Object> buildParams(Map<String, Object> row) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(Base64DecryptUtils.decrypt(new byte[]{}, 109), az.fYeWqSbsZoNdAWKyIZ());
        if (!TextUtils.isEmpty(az.SgloZOlk()))
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 155), az.SgloZOlk());
        if (!TextUtils.isEmpty(az.JubhiyjcvFvgccOYLnJU()))
            params.put(Base64DecryptUtils.decrypt(new byte[]{}, 192), az.JubhiyjcvFvgccOYLnJU());
        params.put(HexDecryptUtils.decrypt(new byte[]{}, 232), az.TySEDAtcyculdjjnPW());
        if (row != null) {
            for (String key : row.keySet()) {
                params.put(key, row.get(key));
            }
        }
        return params;
    }

    /**
     * The event duration is milliseconds since initSdk, cast to int and clamped to zero if
     * negative.
     */
    private static HashMap<String, Object> buildEventParams(String param, int audioDurationSeconds) {
        HashMap<String, Object> h = buildCommonParams(null);
        int eventDuration = (int) (System.currentTimeMillis() - startTime);
        if (eventDuration < 0) {
            eventDuration = 0;
        }
        h.put(HexDecryptUtils.decrypt(new byte[]{}, 236), eventDuration);
        // A zero audio duration means none was given, so it falls back to whole seconds since
        // EventReporter's start time; for example, 95,000 ms elapsed becomes 95.
        if (audioDurationSeconds == 0)
            audioDurationSeconds = (int) (System.currentTimeMillis() - EventReporter.getStartTimeMillis()) / 1000;
        // values above 40 seconds are reported as capped
        if (audioDurationSeconds > 40) {
            // With 95 the value 40 is written as a number and as a string, plus a third entry. 40
            // or less, 40 itself included, takes the else branch, which writes the actual value as
            // a number and as a string.
            h.put(HexDecryptUtils.decrypt(new byte[]{}, 147), 40);
            h.put(HexDecryptUtils.decrypt(new byte[]{}, 220), "" + 40);
            h.put(Base64DecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 174));
        } else {
            h.put(Base64DecryptUtils.decrypt(new byte[]{}, 162), audioDurationSeconds);
            h.put(HexDecryptUtils.decrypt(new byte[]{}, 42), "" + audioDurationSeconds);
        }
        return h;
    }

    /**
     * Every name is sent with the default duration fields; one matching name also refreshes the
     * static channel from az first.
     */
    public static void trackEvent(String eventName) {
        if (HexDecryptUtils.decrypt(new byte[]{}, 239).equals(eventName)) {
            channel = az.FHFL();
        }
        HashMap<String, Object> h = buildEventParams(eventName, 0);
        sendEvent(eventName, h);
    }

    /**
     * Caller entries are added after the duration fields, so a row key matching one of them
     * overrides it.
     */
    public static void trackEventWithParams(String eventName, Map<String, Object> row) {
        HashMap<String, Object> h = buildEventParams(eventName, 0);
        if (row != null)
            h.putAll(row);
        sendEvent(eventName, h);
    }

    /**
     * Passes the caller's duration on; a value of 0 still triggers the fallback in
     * buildEventParams.
     */
    public static void trackTimedEvent(String eventName, int audioDurationSeconds) {
        Log.i(HexDecryptUtils.decrypt(new byte[]{}, 115), HexDecryptUtils.decrypt(new byte[]{}, 180) + eventName);
        HashMap<String, Object> h = buildEventParams(eventName, audioDurationSeconds);
        sendEvent(eventName, h);
    }

    /**
     * Only the first call does any work. The app key and channel are read through
     * DeviceUtils.getMetaDataValue, and the version comes from az.MNusy.
     */
    public static void initSdk(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        startTime = System.currentTimeMillis();
        UMGameAgent.init(context);
        String appKey = DeviceUtils.getMetaDataValue(context, HexDecryptUtils.decrypt(new byte[]{}, 32));
        String umengChannel = DeviceUtils.getMetaDataValue(context, Base64DecryptUtils.decrypt(new byte[]{}, 121));
        String version = az.MNusy();
        LogUtil.debugTagged(HexDecryptUtils.decrypt(new byte[]{}, 196), Base64DecryptUtils.decrypt(new byte[]{}, 117) + version);

        // UMConfigure receives the key, version and channel read above, with the phone device
        // type.
        UMConfigure.init(context, appKey, version, UMConfigure.DEVICE_TYPE_PHONE, umengChannel);
        UMConfigure.setLogEnabled(true);
        UMConfigure.setProcessEvent(true);
        // Manual legacy page mode leaves page views to be reported by explicit calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
    }

    /**
     * Logs the name and the raw map, then sends nothing if SdkManager has no context yet. A
     * non-null map is enriched by buildParams before onEventObject, and a null map is sent by name
     * alone through onEvent.
     */
    public static void sendEvent(String eventName, Map<String, Object> params) {
        Log.i(Base64DecryptUtils.decrypt(new byte[]{}, 236), Base64DecryptUtils.decrypt(new byte[]{}, 211) + eventName
                + Base64DecryptUtils.decrypt(new byte[]{}, 68) + params);
        Context context = SdkManager.getInstance().getContext();
        if (context != null) {
            if (params != null) {
                MobclickAgent.onEventObject(context, eventName, buildParams(params));
            } else {
                MobclickAgent.onEvent(context, eventName);
            }
        }
    }
}
