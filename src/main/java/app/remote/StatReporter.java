package app.remote;

import android.content.Context;
import android.text.TextUtils;

import com.xdppp.mi.R;

import app.boot.SdkManager;
import app.config.loader2.AppConfig;
import app.idcard.validation.ReportUploader;
import app.sdk.device.ThreadUtils;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

// CD-key redeem against the activation address of the app config.
// Answer: {"code": result code, "msg": text for the player, "data": what the key gives}.
public class StatReporter {

    public interface ResultCallback {
        void onResult(ReportResult result);
    }

    public static class ReportResult {
        public String token;
        public String key;
        public String region;

        public ReportResult(String token, String key, String region) {
            this.token = token;
            this.key = key;
            this.region = region;
        }
    }

    public static void sendReport(final String data) {
        ThreadUtils.executor.execute(new Runnable() {
            public void run() {
                try {
                    request(AppConfig.getInstance().activeUrl, data);
                } catch (Exception e) {
                    // a lost report is not retried
                }
            }
        });
    }

    public static void fetchResultAsync(final String code, final ResultCallback callback) {
        ThreadUtils.executor.execute(new Runnable() {
            public void run() {
                ReportResult result;
                try {
                    String url = AppConfig.getInstance().activeUrl;
                    String body = request(url + (url.contains("?") ? "&" : "?") + "cdkey=" + URLEncoder.encode(code, "UTF-8"), null);
                    JSONObject json = new JSONObject(body);
                    result = new ReportResult(json.optString("msg"), String.valueOf(json.optInt("code", -1)), json.optString("data"));
                } catch (Exception e) {
                    Context context = SdkManager.getInstance().getContext();
                    result = new ReportResult(context != null ? context.getString(R.string.cdkey_failed) : "", "-1", "");
                }
                if (callback != null) {
                    callback.onResult(result);
                }
            }
        });
    }

    // GET when body is null, else POST; returns the body of a 200 answer.
    static String request(String address, String body) throws Exception {
        if (TextUtils.isEmpty(address)) {
            throw new java.io.IOException("no address");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            if (connection.getResponseCode() != 200) {
                throw new java.io.IOException("HTTP " + connection.getResponseCode());
            }
            return ReportUploader.readAll(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }
}
