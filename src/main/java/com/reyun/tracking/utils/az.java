package com.reyun.tracking.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.asset.store.Base64Codec;
import app.sdk.device.AppHolder;
import app.sdk.device.DeviceInfoProvider.AppProvider;

/**
 * The SDK's device and app information holder: ids and app values come from the game's manifest
 * meta-data, overridden by the local ini config (AppConfig); device values from Android.
 */
public class az {

    private static int mode;
    private static String deviceId;
    private static String channelId;
    private static String appKey;
    private static String installUrl;
    private static String activeUrl;
    private static String adUrl;
    private static String trackUrl;
    private static String clickUrl;
    private static String reportUrl;
    private static String exportPath;

    private static Context context() {
        return AppHolder.getAppContext();
    }

    /** A value of the game's manifest meta-data, "" when absent. */
    private static String meta(String key) {
        try {
            ApplicationInfo info = context().getPackageManager()
                    .getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    private static String orMeta(String value, String key) {
        return TextUtils.isEmpty(value) ? meta(key) : value;
    }

    // App values

    public static String TySEDAtcyculdjjnPW() {
        return meta("app_id");
    }

    public static String fMwFCI() {
        return orMeta(appKey, "app_key");
    }

    public static String MNusy() {
        return orMeta(channelId, "channel");
    }

    public static String fYeWqSbsZoNdAWKyIZ() {
        return meta("project_id");
    }

    public static String KTFVc() {
        return meta("dnid");
    }

    public static String enHqKNciQY() {
        return meta("lsn");
    }

    public static String JubhiyjcvFvgccOYLnJU() {
        return meta("buy_user_id");
    }

    public static String SgloZOlk() {
        return meta("buy_channel");
    }

    public static String tRsBqYWzvtTNO() {
        try {
            return String.valueOf(context().getApplicationInfo().loadLabel(context().getPackageManager()));
        } catch (Exception e) {
            return "";
        }
    }

    public static String hDYwCXmDxPUj() {
        return context().getPackageName();
    }

    public static String qIHnbbnzQwdlH() {
        return AppProvider.getVersionName(context(), context().getPackageName());
    }

    /** The app's version code, as text. */
    public static String hUAGWheMAuuIelgc() {
        return String.valueOf(AppProvider.getVersionCode(context()));
    }

    // Device ids

    public static String nxDSFV() {
        return AppProvider.getAndroidId(context());
    }

    public static String KthMqRHFMeBjCqoxE() {
        return TextUtils.isEmpty(deviceId) ? AppProvider.getUniqueId(context()) : deviceId;
    }

    public static String MusUyuBUEljSfDsAerE() {
        String imei = AppProvider.getImei(context());
        return imei == null ? "" : imei;
    }

    public static String OJXnck() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    /** The OAID, as the identity store keeps it. */
    public static String BICBlbcxBQmLE() {
        return AppProvider.getPrefStore().getString("oaid", "");
    }

    public static String xcAQxw() {
        return BICBlbcxBQmLE();
    }

    public static String UrXsGcWRefpxhc() {
        return Build.MANUFACTURER;
    }

    public static String JuwkpBLJmzMDWX() {
        return Locale.getDefault().toString();
    }

    /** The Wi-Fi MAC address the system reports. */
    public static String uCpqj() {
        WifiInfo info = wifiInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    /** The hardware address of the named network interface, or of the first one that has one. */
    public static String AyPLuLrSRNzA(String name) {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0 || (!TextUtils.isEmpty(name) && !name.equals(nif.getName()))) {
                    continue;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // no interface readable
        }
        return "";
    }

    public static String hqXAhoCBPyieDexzrsi() {
        try {
            return Build.getSerial();
        } catch (Exception e) {
            return Build.UNKNOWN;
        }
    }

    public static String XFtWFQps() {
        return Build.MODEL;
    }

    public static String sHpDQx() {
        return Build.FINGERPRINT;
    }

    /** The app id, Base64-encoded. */
    public static String FIxrigJpOcQgrF(Context context) {
        return Base64Codec.encode(TySEDAtcyculdjjnPW().getBytes());
    }

    // Device state

    /** Network state: AppProvider's type (0 none, 1 Wi-Fi, 2-5 mobile generations). */
    public static int rEMJ() {
        return AppProvider.getNetworkType(context());
    }

    public static String UfrEzL() {
        return AppProvider.getCarrierName(context());
    }

    public static String FHFL() {
        WifiInfo info = wifiInfo();
        return info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
    }

    private static WifiInfo wifiInfo() {
        try {
            WifiManager wifi = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return wifi == null ? null : wifi.getConnectionInfo();
        } catch (Exception e) {
            return null;
        }
    }

    private static Intent battery() {
        return context().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** Battery level in percent, -1 when unknown. */
    public static int OUkH() {
        Intent intent = battery();
        if (intent == null) {
            return -1;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public static int lfLU() {
        return OUkH();
    }

    /** 1 while charging or full, else 0. */
    public static int TIFF() {
        Intent intent = battery();
        int status = intent == null ? -1 : intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL ? 1 : 0;
    }

    public static int RyMGcg() {
        AudioManager audio = (AudioManager) context().getSystemService(Context.AUDIO_SERVICE);
        return audio == null ? 0 : audio.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /** 1 on HarmonyOS, else 0. */
    public static int vnpHMIj() {
        try {
            Class<?> build = Class.forName("com.huawei.system.BuildEx");
            Object os = build.getMethod("getOsBrand").invoke(null);
            return "harmony".equalsIgnoreCase(String.valueOf(os)) ? 1 : 0;
        } catch (Throwable e) {
            return 0;
        }
    }

    public static long svBflk() {
        return SystemClock.elapsedRealtime();
    }

    public static String OYiSlmPxcVRSjSVIQW() {
        return String.valueOf(AppProvider.getTotalMemory());
    }

    public static String LojfnPpdjCPus() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return String.valueOf(stat.getTotalBytes());
    }

    // Local config (AppConfig's ini)

    public static void RSfUBKJvIl(int value) {
        mode = value;
    }

    public static int tOlyXV() {
        return mode;
    }

    public static void sMmPut(String value) {
        deviceId = value;
    }

    public static void gZsIbrCxiBIiwCRWVK(String value) {
        channelId = value;
    }

    public static void i1Ii1ii1(String value) {
        appKey = value;
    }

    public static void iiiiIIII(String value) {
        installUrl = value;
    }

    public static void iIIiiiII(String value) {
        activeUrl = value;
    }

    public static void iiiiIi1I(String value) {
        adUrl = value;
    }

    public static void i1111i1i(String value) {
        trackUrl = value;
    }

    public static void ii1Iiii1(String value) {
        clickUrl = value;
    }

    public static void I11IIII(String value) {
        reportUrl = value;
    }

    public static void iiiIII1I(String value) {
        exportPath = value;
    }

    /** The server address and path of a request: the ini's report address replaces the given host. */
    public static String mLeyUTfQDnntBTo(String host, String path) {
        return (TextUtils.isEmpty(reportUrl) ? host : reportUrl) + path;
    }

    // Helpers

    public static String AUCqzmTxPcytZZIJjVXV(Map map, String key) {
        Object value = map == null ? null : map.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String YOOiTq(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static byte[] IiiIIi(String text) {
        return TextUtils.isEmpty(text) ? new byte[0] : Base64Codec.decode(text);
    }

    public static String i11ii(byte[] data) {
        return Base64Codec.encode(data);
    }
}
