/*
 * Network helpers for an SDK that reads its switches from SdkManager settings. getNetworkType2
 * reports the cellular network type as a string and, on API 29+ LTE with the setting on, hands off
 * to adjustNetworkType, which inspects the service state and may replace the type with 10013.
 * followRedirects follows HTTP redirects by hand, copying timeouts and request headers to each new
 * connection and reporting stats on the outcome. isNetworkConnected and
 * getDefaultDataSubscriptionId are standalone checks, the latter also feeding adjustNetworkType.
 */
package com.qq.ads.comm.plugin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.SdkManager;
import com.qq.e.comm.plugin.stat.StatParams;
import com.qq.e.comm.plugin.stat.StatTracker;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NetworkUtils {

    // Returns 10013 instead of the given type when the current service state contains one of the markers.
    public static int adjustNetworkType(Context context, int i) {
        // Every failure path below returns the input type unchanged, so the result is either i or
        // 10013.
        if (!SdkManager.getInstance().getSdkConfig().isServiceStateCheckEnabled()) {
            return i;
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 86));
            ServiceState serviceState = null;
            // A result of -1 skips the reflective per-subscription lookup and goes straight to the
            // plain service state.
            int defaultDataSubscriptionId = getDefaultDataSubscriptionId();
            if (defaultDataSubscriptionId != -1) {
                String methodName = Base64DecryptUtils.decrypt(new byte[]{}, 238);
                try {
                    Method declaredMethod = TelephonyManager.class.getDeclaredMethod(methodName, new Class[]{Integer.TYPE});
                    declaredMethod.setAccessible(true);
                    serviceState = (ServiceState) declaredMethod.invoke(telephonyManager, new Object[]{Integer.valueOf(defaultDataSubscriptionId)});
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            if (serviceState == null) {
                // getServiceState exists only from API 26; getNetworkType2 calls this method only
                // on API 29 or higher.
                serviceState = telephonyManager.getServiceState();
            }
            if (serviceState == null) {
                return i;
            }
            // The markers are searched in the ServiceState text form rather than in typed fields.
            if (containsServiceFlag(serviceState.toString())) {
                return 10013;
            }
            return i;
        } catch (Throwable e) {
            e.printStackTrace();
            return i;
        }
    }

    public static String getNetworkType2() {
        Context context = SdkManager.getInstance().getAppContext();
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 202));
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Type 0 is ConnectivityManager.TYPE_MOBILE, so Wi-Fi, other types or no active
            // network give null.
            if (activeNetworkInfo == null || activeNetworkInfo.getType() != 0) {
                return null;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 248));
            int networkType = telephonyManager.getNetworkType();
            // 0 is NETWORK_TYPE_UNKNOWN; the active network subtype is used instead.
            if (networkType == 0) {
                networkType = activeNetworkInfo.getSubtype();
            }
            // Adjustment happens only for LTE (13), on API 29+, with the setting at its default of
            // 1. For example, 20 gives "20", 13 on API 28 gives "13", and 13 on API 30 with a
            // marker found gives "10013".
            if (networkType != 13 || Build.VERSION.SDK_INT < 29 || SdkManager.getInstance().getSettings().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 150), 1) != 1) {
                return "" + networkType;
            }
            return String.valueOf(adjustNetworkType(context, networkType));
        } catch (Exception unused) {
            return null;
        }
    }

    /**
     * Follows 301/302/303 up to a settings limit (default 3) and returns the last connection,
     * already connected. With limit 3, one redirect then a 200 leaves i at 1 and reports 100342
     * with count 1. Three redirects in a row leave i at 3, report 100322 and throw. A limit of 0
     * throws without connecting. A null input returns null.
     */
    public static HttpURLConnection followRedirects(HttpURLConnection httpURLConnection) throws IOException {
        HttpURLConnection httpURLConnection2 = null;
        if (httpURLConnection != null) {
            int maxRedirects = SdkManager.getInstance().getSettings().getInt(HexDecryptUtils.decrypt(new byte[]{}, 49), 3);
            int connectTimeout = httpURLConnection.getConnectTimeout();
            int readTimeout = httpURLConnection.getReadTimeout();
            // Request properties must be read before connect, since URLConnection rejects that
            // call once connected.
            Map<String, List<String>> requestProperties = httpURLConnection.getRequestProperties();
            httpURLConnection2 = httpURLConnection;
            int i;
            for (i = 0; i < maxRedirects; i++) {
                httpURLConnection2.connect();
                int responseCode;
                try {
                    responseCode = httpURLConnection2.getResponseCode();
                } catch (IndexOutOfBoundsException e) {
                    throw new IOException(e.getMessage());
                }
                if (!isRedirect(responseCode)) {
                    break;
                }
                String headerField = httpURLConnection2.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 58));
                httpURLConnection2.disconnect();
                // The header value is resolved against the current URL, so relative targets work.
                HttpURLConnection httpURLConnection3 = (HttpURLConnection) new URL(httpURLConnection2.getURL(), headerField).openConnection();
                httpURLConnection3.setConnectTimeout(connectTimeout);
                httpURLConnection3.setReadTimeout(readTimeout);
                // Every value of every header is added with addRequestProperty so multi-valued
                // headers survive; empty lists are skipped.
                if (requestProperties != null) {
                    for (Map.Entry entry : requestProperties.entrySet()) {
                        String str = (String) entry.getKey();
                        List list = (List) entry.getValue();
                        if (list != null && !list.isEmpty()) {
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                httpURLConnection3.addRequestProperty(str, (String) it.next());
                            }
                        }
                    }
                }
                httpURLConnection2 = httpURLConnection3;
            }
            if (i == maxRedirects) {
                StatTracker.report(100322, null, Integer.valueOf(maxRedirects));
                throw new IOException(HexDecryptUtils.decrypt(new byte[]{}, 108) + maxRedirects + HexDecryptUtils.decrypt(new byte[]{}, 190) + httpURLConnection2.getURL());
            } else if (i > 0) {
                StatParams params = new StatParams();
                String originalUrl = httpURLConnection.getURL().toString();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 27), originalUrl);
                String url = httpURLConnection2.getURL().toString();
                params.put(Base64DecryptUtils.decrypt(new byte[]{}, 43), url);
                StatTracker.report(100342, null, Integer.valueOf(i), params);
            }
        }
        return httpURLConnection2;
    }

    public static boolean isRedirect(int i) {
        // Other codes, including 307 and 308, end the loop and that response is returned as is.
        return i == 302 || i == 301 || i == 303;
    }

    /**
     * Returns true only when the active network both reports isConnected and is in state
     * CONNECTED; a null context, missing service or any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 98));
        if (connectivityManager == null) {
            return false;
        }
        try {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                return false;
            }
            if (activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
            return false;
        } catch (Throwable unused) {
            return false;
        }
    }

    /**
     * Empty or null text never matches; otherwise either of two marker substrings is enough.
     */
    public static boolean containsServiceFlag(String str) {
        return !TextUtils.isEmpty(str) && (str.contains(HexDecryptUtils.decrypt(new byte[]{}, 238)) || str.contains(HexDecryptUtils.decrypt(new byte[]{}, 114)));
    }

    public static int getDefaultDataSubscriptionId() {
        // The static default-data lookup exists from API 24; -1 matches
        // SubscriptionManager.INVALID_SUBSCRIPTION_ID and tells the caller to skip the lookup.
        if (Build.VERSION.SDK_INT >= 24) {
            return SubscriptionManager.getDefaultDataSubscriptionId();
        }
        return -1;
    }
}
