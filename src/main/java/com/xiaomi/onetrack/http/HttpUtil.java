/*
 * Sends HTTP requests over HttpURLConnection and returns each response body as a String. postBytes
 * posts a raw byte body with device-id, time and report-switch headers. get and postForm both go
 * through sendRequest, which turns a parameter map into an URL-encoded query with
 * buildQueryString, optionally signed by signParams, and puts it in the URL or the request body
 * depending on the method. isUrlAccessible checks reachability and follows redirects by hand. All
 * request paths log and return null on a caught failure, and close their streams and connection in
 * finally.
 */
package com.xiaomi.onetrack.http;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.app.AppContext;
import com.xiaomi.onetrack.crypto.DigestUtils;
import com.xiaomi.onetrack.crypto.RemoteConfigManager;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpUtil {

    /**
     * Tag passed to every Logger call in this class; unlike the other constants it is not final.
     */
    private static String LOG_TAG = HexDecryptUtils.decrypt(new byte[]{}, 93);

    /**
     * Applied by isUrlAccessible and sendRequest; postBytes sets the same 10 000 ms as a literal,
     * so changing this field does not affect it.
     */
    public static final int CONNECT_TIMEOUT_MS = 10000;

    public static final int READ_TIMEOUT_MS = 15000;

    /**
     * With 3, isUrlAccessible fetches the first URL plus at most three redirect targets before it
     * stops and reports true.
     */
    private static final int MAX_REDIRECT_COUNT = 3;

    private static final String ENCODED_VALUE_221 = HexDecryptUtils.decrypt(new byte[]{}, 221);

    private static final String ENCODED_VALUE_117 = HexDecryptUtils.decrypt(new byte[]{}, 117);

    private static final String ENCODED_VALUE_255 = HexDecryptUtils.decrypt(new byte[]{}, 255);

    private static final String ENCODED_VALUE_148 = Base64DecryptUtils.decrypt(new byte[]{}, 148);

    private static final String ENCODED_VALUE_231 = HexDecryptUtils.decrypt(new byte[]{}, 231);

    private static final String ENCODED_VALUE_110 = Base64DecryptUtils.decrypt(new byte[]{}, 110);

    public static final String ENCODED_VALUE_106 = Base64DecryptUtils.decrypt(new byte[]{}, 106);

    public static final String ENCODED_VALUE_67 = Base64DecryptUtils.decrypt(new byte[]{}, 67);

    public static final String ENCODED_VALUE_109 = Base64DecryptUtils.decrypt(new byte[]{}, 109);

    public static final String ENCODED_VALUE_77 = HexDecryptUtils.decrypt(new byte[]{}, 77);

    public static final String ENCODED_VALUE_190 = HexDecryptUtils.decrypt(new byte[]{}, 190);

    /**
     * The class holds only static helpers, so the private constructor blocks instances.
     */
    private HttpUtil() {
    }

    public static String postBytes(String url, byte[] body) throws IOException {
        HttpURLConnection connection = null;
        OutputStream out = null;
        InputStream input = null;
        try {
            // body.length here means a null body throws NullPointerException, which is not an
            // IOException and so escapes the catch below.
            Logger.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 31) + url + HexDecryptUtils.decrypt(new byte[]{}, 180) + body.length);
            URL u = new URL(url);
            connection = (HttpURLConnection) u.openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 227));
            connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 60), HexDecryptUtils.decrypt(new byte[]{}, 179));
            // deviceIds must hold at least two entries; a shorter array throws
            // ArrayIndexOutOfBoundsException, which propagates to the caller.
            String[] deviceIds = RemoteConfigManager.getInstance().getDeviceIds();
            String uuid = deviceIds[1];
            connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 235), uuid);
            connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 72), Long.toString(System.currentTimeMillis()));
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 219), ReportSwitch.from(AppContext.getContext()).toString());
            connection.setRequestProperty(Base64DecryptUtils.decrypt(new byte[]{}, 72), AppContext.getHeaderValue());
            connection.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 48), HexDecryptUtils.decrypt(new byte[]{}, 97));
            Logger.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 112) + uuid);
            // The body is written and flushed before getResponseCode, because asking for the
            // response commits the request.
            out = connection.getOutputStream();
            out.write(body, 0, body.length);
            out.flush();
            int responseCode = connection.getResponseCode();
            // For statuses of 400 and up, HttpURLConnection throws here, so such replies end in
            // the catch and the method returns null rather than the error body.
            input = connection.getInputStream();
            byte[] resultBytes = IoUtils.toByteArray(input);
            Logger.debug(LOG_TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 33), url, responseCode));
            return new String(resultBytes, Base64DecryptUtils.decrypt(new byte[]{}, 196));
        } catch (IOException e) {
            Logger.error(LOG_TAG, String.format(HexDecryptUtils.decrypt(new byte[]{}, 137), url, e.getMessage()));
        } finally {
            // Each close is quiet, so a failing close does not replace the value already being
            // returned.
            IoUtils.closeQuietly(input);
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(connection);
        }
        // Reached only after an IOException has been logged.
        return null;
    }

    /**
     * Signs by default. Despite the throws clause, failures come back as null, because sendRequest
     * catches every Exception.
     */
    public static String postForm(String url, Map<String, String> params) throws IOException {
        return postForm(url, params, true);
    }

    public static String postForm(String url, Map<String, String> params, boolean isSign) throws IOException {
        return sendRequest(Base64DecryptUtils.decrypt(new byte[]{}, 2), url, params, isSign);
    }

    public static boolean isUrlAccessible(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 123));
            return true;
        }
        int statusCode = 0;
        String redirectUrl = url;
        int redirectTime = 0;
        HttpURLConnection conn = null;
        try {
            // Redirects are followed by hand so that their number can be limited
            while (redirectTime < MAX_REDIRECT_COUNT) {
                try {
                    // statusCode is 0 on the first pass, so the original URL is fetched before any
                    // redirect is counted. Later passes read the next target from a header of the
                    // previous response.
                    if (statusCode / 100 == 3) {
                        redirectTime++;
                        // If that header is absent, redirectUrl becomes null and new URL throws
                        // MalformedURLException, which the generic catch turns into false.
                        redirectUrl = conn.getHeaderField(HexDecryptUtils.decrypt(new byte[]{}, 47));
                        Logger.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 41) + redirectUrl);
                    }
                    URL u = new URL(redirectUrl);
                    conn = (HttpURLConnection) u.openConnection();
                    // Automatic following is switched off so that each 3xx comes back to this loop
                    // and is counted.
                    conn.setInstanceFollowRedirects(false);
                    conn.setRequestMethod(Base64DecryptUtils.decrypt(new byte[]{}, 210));
                    conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
                    conn.setReadTimeout(READ_TIMEOUT_MS);
                    statusCode = conn.getResponseCode();
                    Logger.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 155) + redirectUrl + HexDecryptUtils.decrypt(new byte[]{}, 170) + statusCode);
                    // Every status other than 3xx or 5xx counts as reachable. For example, 200 and
                    // 404 return true, and so does -1 (getResponseCode's result for a non-HTTP
                    // reply), since -1/100 is 0.
                    if (statusCode / 100 != 5 && statusCode / 100 != 3) {
                        return true;
                    }
                    // server errors are reported as not accessible
                    if (statusCode / 100 != 3) {
                        return false;
                    }
                } catch (ProtocolException e) {
                    // A protocol error whose message contains the checked text is treated as
                    // reachable. Any other protocol error, or one with an empty message, is
                    // treated as not reachable.
                    if (!TextUtils.isEmpty(e.getMessage()) && e.getMessage().contains(HexDecryptUtils.decrypt(new byte[]{}, 80))) {
                        Logger.debug(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 34));
                        return true;
                    }
                    return false;
                } catch (Exception e2) {
                    Logger.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 170) + e2.getMessage());
                    return false;
                }
            }
            // Trace for an endless redirect chain: passes run with redirectTime 0, 1, 2 and 3 and
            // fetch four URLs. After the fourth 3xx the loop exits, and the URL is still reported
            // as reachable.
            Logger.debug(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 51));
            return true;
        } finally {
            try {
                // conn refers to the connection opened on the last pass.
                IoUtils.closeQuietly(conn);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * With no params and no signing, the URL is requested exactly as given.
     */
    public static String get(String url) throws IOException {
        return get(url, null, false);
    }

    /**
     * Passing params makes the request signed by default.
     */
    public static String get(String url, Map<String, String> params) throws IOException {
        return get(url, params, true);
    }

    public static String get(String url, Map<String, String> params, boolean isSign) throws IOException {
        return sendRequest(HexDecryptUtils.decrypt(new byte[]{}, 240), url, params, isSign);
    }

    private static String sendRequest(String method, String url, Map<String, String> params, boolean sign) {
        HttpURLConnection conn = null;
        InputStream in = null;
        String urlStr = null;
        OutputStream out = null;
        String query = null;
        try {
            if (params != null) {
                query = buildQueryString(params, sign);
                // Only for the method compared here is the query appended to the URL after the
                // separator constant. For other methods it goes in the body or is not sent.
                if (Base64DecryptUtils.decrypt(new byte[]{}, 62).equals(method) && query != null) {
                    urlStr = url + Base64DecryptUtils.decrypt(new byte[]{}, 150) + query;
                } else {
                    urlStr = url;
                }
            } else {
                urlStr = url;
            }
            URL u = new URL(urlStr);
            conn = (HttpURLConnection) u.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            // The first branch only sets the request method. The second branch needs a query, so
            // with null params it is skipped and the connection keeps HttpURLConnection's default
            // method with no body.
            if (HexDecryptUtils.decrypt(new byte[]{}, 181).equals(method)) {
                conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 86));
            } else if (HexDecryptUtils.decrypt(new byte[]{}, 45).equals(method) && query != null) {
                conn.setRequestMethod(HexDecryptUtils.decrypt(new byte[]{}, 88));
                conn.setRequestProperty(HexDecryptUtils.decrypt(new byte[]{}, 41), HexDecryptUtils.decrypt(new byte[]{}, 115));
                conn.setDoOutput(true);
                // The query is encoded with the named charset and sent as the whole request body;
                // setDoOutput must come first or getOutputStream fails.
                byte[] buffer = query.getBytes(HexDecryptUtils.decrypt(new byte[]{}, 168));
                out = conn.getOutputStream();
                out.write(buffer, 0, buffer.length);
                out.flush();
            }
            // As in postBytes, a status of 400 or more makes getInputStream throw, and the result
            // is null.
            int responseCode = conn.getResponseCode();
            in = conn.getInputStream();

            byte[] resultBytes = IoUtils.toByteArray(in);
            Logger.debug(LOG_TAG, String.format(Base64DecryptUtils.decrypt(new byte[]{}, 251), url, responseCode));
            return new String(resultBytes, HexDecryptUtils.decrypt(new byte[]{}, 94));
        } catch (Exception e) {
            Logger.error(LOG_TAG, HexDecryptUtils.decrypt(new byte[]{}, 165), e);
            return null;
        } finally {
            IoUtils.closeQuietly(in);
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(conn);
        }
    }

    private static String buildQueryString(Map<String, String> params, boolean sign) {
        StringBuilder query = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        try {
            while (it.hasNext()) {
                Map.Entry<String, String> e = it.next();
                // Entries whose key is null or empty are dropped entirely, value included.
                if (TextUtils.isEmpty(e.getKey())) {
                    continue;
                }
                // The separator goes only between pairs, so the query has no leading or trailing
                // separator.
                if (query.length() > 0) {
                    query.append(HexDecryptUtils.decrypt(new byte[]{}, 151));
                }
                String encodedKey = URLEncoder.encode(e.getKey(), HexDecryptUtils.decrypt(new byte[]{}, 199));
                query.append(encodedKey);
                query.append(Base64DecryptUtils.decrypt(new byte[]{}, 96));
                // A null value is replaced by a constant before encoding, because
                // URLEncoder.encode rejects null.
                String value = e.getValue() == null ? HexDecryptUtils.decrypt(new byte[]{}, 114) : e.getValue();
                String encodedValue = URLEncoder.encode(value,  Base64DecryptUtils.decrypt(new byte[]{}, 65));
                query.append(encodedValue);
            }
            // The signature is computed from the raw map rather than the encoded text, and is
            // appended last as one more encoded key/value pair.
            if (sign) {
                String sig = signParams(params);
                if (query.length() > 0) {
                    query.append(Base64DecryptUtils.decrypt(new byte[]{}, 246));
                }
                String encodedSignKey = (URLEncoder.encode(Base64DecryptUtils.decrypt(new byte[]{}, 187), HexDecryptUtils.decrypt(new byte[]{}, 236)));
                query.append(encodedSignKey);
                query.append(Base64DecryptUtils.decrypt(new byte[]{}, 239));
                String encodedSig = URLEncoder.encode(sig, Base64DecryptUtils.decrypt(new byte[]{}, 71));
                query.append(encodedSig);
            }
        } catch (UnsupportedEncodingException e2) {
            // The query built up to the failing entry is still returned, so the result may be
            // partial.
            Logger.error(LOG_TAG, Base64DecryptUtils.decrypt(new byte[]{}, 149));
        }
        return query.toString();
    }

    // Concatenates keys and values in key order, appends a fixed suffix and digests the result
    public static String signParams(Map<String, String> params) {
        StringBuilder queryParams = new StringBuilder();
        if (params != null) {
            List<String> paramKeys = new ArrayList<>(params.keySet());
            // Keys are sorted in natural String order, so uppercase keys come before lowercase
            // ones. A null key makes the sort throw NullPointerException before the empty-key
            // check below is reached.
            Collections.sort(paramKeys);
            for (String key : paramKeys) {
                if (TextUtils.isEmpty(key)) {
                    continue;
                }
                // A null value is appended by StringBuilder as the text "null". For
                // {"b":"2","a":"1"} the builder holds "a1b2" before the suffix.
                queryParams.append(key).append(params.get(key));
            }
        }
        queryParams.append(HexDecryptUtils.decrypt(new byte[]{}, 211) );
        // The signature therefore depends only on sorted key/value text and the suffix. A null map
        // digests the suffix alone.
        return DigestUtils.digest(queryParams.toString());
    }
}
