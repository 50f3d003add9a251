package app.util.url;

import app.ad.response.StringPair;
import app.task2.RequestSigner;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

// Request signature: the method, the address and the sorted parameters, signed with the app secret.
public class BannerAdRenderer {
    public static String sign(String method, String url, List<StringPair> params, String appSecret) {
        Map<String, String> map = new TreeMap<>();
        if (params != null) {
            for (StringPair pair : params) {
                map.put(pair.getFirst(), pair.getSecond());
            }
        }
        try {
            return RequestSigner.sign(map, method + "&" + url + "&" + appSecret);
        } catch (Exception e) {
            return "";
        }
    }
}
