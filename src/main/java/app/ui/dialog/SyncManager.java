package app.ui.dialog;

import android.net.Uri;

import com.reyun.tracking.utils.az;

import app.asset.store.LogUtil;
import app.boot.SdkManager;
import app.profile.listener.ProfileCallback;
import app.profile.model.ProfileDetails;
import app.profile.model.ProfileInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The orders of this device on the order server: unshipped orders, consuming one, looking one
 * up, and handing unshipped orders to the game again. The server's address is the pay config's
 * "order_url" (or the ini's report address, see az); it answers JSON {"code":200,"data":...}, an order's fields named as in
 * ProfileDetails (title = order id).
 */
public class SyncManager {
    private static final String TAG = "SyncManager";
    public static final String KEY_ORDER_URL = "order_url";

    public static class OrderRecord {
        public String orderId;
        public String productId;
        public String amount;
        public String tradeId;
        public String extra;

        public String getOrderId() {
            return orderId;
        }

        public String getProductId() {
            return productId;
        }

        public String getAmount() {
            return amount;
        }

        public String getTradeId() {
            return tradeId;
        }

        public String getExtra() {
            return extra;
        }
    }

    private static SyncManager instance;

    private final HashMap<String, ProfileConfig> items = new HashMap<String, ProfileConfig>();

    public static synchronized SyncManager getInstance() {
        if (instance == null) {
            instance = new SyncManager();
        }
        return instance;
    }

    // Orders paid through the channels in this run, by order id.
    public synchronized void putItem(ProfileConfig order) {
        items.put(order.getNickname(), order);
    }

    public synchronized ProfileConfig getItem(String orderId) {
        return items.get(orderId);
    }

    public boolean isOverLimit() {
        String url = serverUrl();
        return url != null && url.length() > 0;
    }

    public List<ProfileDetails> fetchItems() {
        Object result = request("unshipped", null, null);
        if (!(result instanceof JSONArray)) {
            return null;
        }
        JSONArray data = (JSONArray) result;
        List<ProfileDetails> list = new ArrayList<ProfileDetails>();
        for (int i = 0; i < data.length(); i++) {
            JSONObject o = data.optJSONObject(i);
            if (o != null) {
                list.add(toDetails(o));
            }
        }
        return list;
    }

    public OrderRecord getResult(String sign) {
        Object data = request("consume", "sign", sign);
        if (!(data instanceof JSONObject)) {
            return null;
        }
        JSONObject o = (JSONObject) data;
        OrderRecord record = new OrderRecord();
        record.orderId = o.optString("orderId");
        record.productId = o.optString("productId");
        record.amount = o.optString("amount");
        record.tradeId = o.optString("tradeId");
        record.extra = o.optString("extra");
        return record;
    }

    public void lookupWithRetry(final String orderId, final ProfileCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 3; i++) {
                    Object data = request("order", "orderId", orderId);
                    if (data instanceof JSONObject) {
                        ProfileDetails details = toDetails((JSONObject) data);
                        ProfileInfo info = new ProfileInfo.Builder().setName(orderId).setEnabled(true).build();
                        callback.onProfileLoaded(info, details);
                        return;
                    }
                }
                LogUtil.debug(TAG, "order not found " + orderId);
            }
        }).start();
    }

    // Hands every unshipped order to the game once more as paid.
    public void trySync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ProfileDetails> orders = fetchItems();
                if (orders == null) {
                    return;
                }
                for (ProfileDetails details : orders) {
                    ProfileConfig order = getItem(details.getTitle());
                    if (order == null) {
                        order = new ProfileConfig();
                        order.setNickname(details.getTitle());
                    }
                    order.setStatus(0);
                    PaySdkManager.getInstance2().queueOrder(order);
                }
            }
        }).start();
    }

    private ProfileDetails toDetails(JSONObject o) {
        ProfileDetails details = new ProfileDetails();
        details.setTitle(o.optString("title"));
        details.setSubtitle(o.optString("subtitle"));
        details.setSummary(o.optString("summary"));
        details.setBody(o.optString("body"));
        details.setNote(o.optString("note"));
        details.setHeader(o.optString("header"));
        details.setFooter(o.optString("footer"));
        return details;
    }

    // read on each request, so a pay config the game updates in its files dir counts at once;
    // the ini's report address (az) replaces it as it does for every server call
    private String serverUrl() {
        BannerAdRenderer config = new BannerAdRenderer();
        config.parse(SdkManager.getInstance3().getContext(), PaySdkManager.CONFIG_FILE);
        String url = config.values.get(KEY_ORDER_URL);
        return az.mLeyUTfQDnntBTo(url == null ? "" : url, "");
    }

    // GET <order_url>/<path>?udid=..[&key=value]; the "data" of a 200 answer, else null
    private Object request(String path, String key, String value) {
        String base = serverUrl();
        if (base == null || base.length() == 0) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            Uri.Builder builder = Uri.parse(base).buildUpon().appendPath(path)
                    .appendQueryParameter("udid", az.fYeWqSbsZoNdAWKyIZ());
            if (key != null) {
                builder.appendQueryParameter(key, value);
            }
            conn = (HttpURLConnection) new URL(builder.build().toString()).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != 200) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            JSONObject result = new JSONObject(out.toString("UTF-8"));
            if (result.optInt("code") != 200) {
                return null;
            }
            return result.opt("data");
        } catch (Exception e) {
            LogUtil.debug(TAG, path + " failed " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
