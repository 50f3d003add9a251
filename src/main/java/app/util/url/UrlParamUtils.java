/*
 * Helpers for editing and building URL query strings. replaceParam rewrites a key's value with a
 * regular expression built around the trimmed key. replaceParams applies it once per map entry,
 * feeding each result into the next call. hasAnyQueryParam parses with android Uri and checks
 * parameter names. joinParams URL-encodes pairs into one delimited string and drops the trailing
 * separator.
 */
package app.util.url;

import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import app.ad.response.StringPair;
import app.sdk.device.Logger;

import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UrlParamUtils {

    /**
     * Builds a regex from a prefix, the trimmed key and a suffix, then replaces every match with
     * the key, a separator and the value using String.replaceAll.
     */
    public static String replaceParam(String url, String key, String value) {
        String _url = url;
        // A null or empty url or key returns the url unchanged and untrimmed.
        if (!TextUtils.isEmpty(_url) && !TextUtils.isEmpty(key)) {
            String trimmedUrl = _url.trim();
            String trimmedKey = key.trim();
            // Inputs made only of whitespace are empty after trim and are returned untrimmed.
            // Otherwise the trimmed url is the base, so surrounding spaces are dropped from the
            // result even when nothing matches.
            if (!TextUtils.isEmpty(trimmedUrl) && !TextUtils.isEmpty(trimmedKey)) {
                // The trimmed key goes into the pattern as is, so any regex metacharacters in it
                // keep their special meaning.
                String regex = Base64DecryptUtils.decrypt(new byte[]{}, 194) + trimmedKey + Base64DecryptUtils.decrypt(new byte[]{}, 102);
                // The value is appended without URL encoding. Through string concatenation, a null
                // value becomes the text null.
                String replacement = trimmedKey + Base64DecryptUtils.decrypt(new byte[]{}, 131) + value;
                // replaceAll treats dollar signs and backslashes in the replacement as special, so
                // a value containing them is not inserted literally.
                _url = trimmedUrl.replaceAll(regex, replacement);
            }
        }
        return _url;
    }

    /**
     * Checks whether a url has at least one of the given query parameter.
     *
     * @param url    the url to be checked.
     * @param params the parameter names to be checked.
     * @return true means the url has at least one of the given params, false otherwise.
     */
    public static boolean hasAnyQueryParam(String url, List<String> params) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return false;
        }
        Uri uri = null;
        try {
            // Parse exceptions are swallowed and handled like a missing uri.
            uri = Uri.parse(url);
        } catch (Exception ignored) {
        }

        if (uri == null) {
            return false;
        }
        // Matching against these names is exact and case-sensitive through Set.contains.
        Set<String> queryParameters = uri.getQueryParameterNames();
        if (queryParameters == null || queryParameters.isEmpty()) {
            return false;
        }

        // Returns at the first param found. For example, for a url ending ?a=1&b=2 and params [c,
        // b], c misses and b returns true.
        for (String param : params) {
            if (queryParameters.contains(param)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replace multiple parameter-value pairs by multiple times invoke of {@link #replaceParam(String, String, String)}
     *
     * @param url    the url string.
     * @param params the parameter-value pairs.
     * @return the replaced url string.
     */
    public static String replaceParams(String url, Map<String, String> params) {
        String replacedUrl = url;
        // A null or empty url, or a null or empty map, returns the url as given.
        if (TextUtils.isEmpty(replacedUrl) || params == null || params.isEmpty()) {
            return replacedUrl;
        }
        Set<Map.Entry<String, String>> paramEntries = params.entrySet();
        for (Map.Entry<String, String> entry : paramEntries) {
            if (entry == null) {
                continue;
            }
            // Each replacement works on the previous result, so the map's iteration order matters
            // when one inserted value produces text that another key's pattern matches. An entry
            // with a null or empty key leaves the url unchanged.
            replacedUrl = replaceParam(replacedUrl, entry.getKey(), entry.getValue());
        }
        return replacedUrl;
    }

    /**
     * 把参数列表格式化成一个字符串，格式：key=value&key=value&……
     *
     * @param paramList 参数列表
     * @return 返回形如key=value&key=value&…… 的字符串
     */
    public static String joinParams(List<StringPair> paramList) {
        // Each encoded pair is appended with its separators. The single trailing character left
        // after the last pair is removed below.
        StringBuffer result = new StringBuffer();
        if (paramList != null) {
            for (StringPair pair : paramList) {
                try {
                    // Pairs with a null second value are skipped entirely, so they add neither key
                    // nor separator.
                    if (pair.getSecond() == null) {
                        continue;
                    }
                    // The key and value are encoded with the charset named by the decrypt result.
                    // A null key or an unsupported charset throws, and the catch turns that into a
                    // null result.
                    result.append(URLEncoder.encode(pair.getFirst(), HexDecryptUtils.decrypt(new byte[]{}, 171)));
                    result.append(Base64DecryptUtils.decrypt(new byte[]{}, 63));
                    result.append(URLEncoder.encode(pair.getSecond(), Base64DecryptUtils.decrypt(new byte[]{}, 190)));
                    result.append(Base64DecryptUtils.decrypt(new byte[]{}, 90));
                } catch (Exception e) {
                    Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 10), Base64DecryptUtils.decrypt(new byte[]{}, 11) + e.toString());
                    Logger.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 43), HexDecryptUtils.decrypt(new byte[]{}, 130) + pair.toString());
                    // Any failure discards the partial string and returns null. A null or empty
                    // list instead yields an empty string.
                    return null;
                }
            }
        }
        // Only the last single character is deleted, which is the end of the final appended
        // separator. With no list, an empty list or only null-valued pairs, the buffer stays empty
        // and an empty string is returned.
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }
        return result.toString();
    }
}
