package app.idcard.validation;

import android.text.TextUtils;

import app.config.loader2.AppConfig;
import app.sdk.device.ThreadUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

// The real-name request: posts name and ID number to the report address of the app config
// and hands the answer (body, HTTP status; "" and 0 when there was no answer) to the listener.
public class ReportUploader {
    public static ReportUploader instance;

    public interface UploadListener {
        void onResult(String response, int statusCode);
    }

    public static ReportUploader getInstance() {
        if (instance == null) {
            instance = new ReportUploader();
        }
        return instance;
    }

    public void requestToken(final String name, final String idNumber, final UploadListener listener) {
        ThreadUtils.executor.execute(new Runnable() {
            public void run() {
                String response = "";
                int statusCode = 0;
                HttpURLConnection connection = null;
                try {
                    String url = AppConfig.getInstance().reportUrl;
                    if (!TextUtils.isEmpty(url)) {
                        JSONObject body = new JSONObject();
                        body.put("name", name);
                        body.put("idNum", idNumber);
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setConnectTimeout(10000);
                        connection.setReadTimeout(10000);
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                        OutputStream out = connection.getOutputStream();
                        out.write(body.toString().getBytes("UTF-8"));
                        out.close();
                        statusCode = connection.getResponseCode();
                        if (statusCode == 200) {
                            response = readAll(connection.getInputStream());
                        }
                    }
                } catch (Exception e) {
                    // no answer: empty response
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                if (listener != null) {
                    listener.onResult(response, statusCode);
                }
            }
        });
    }

    public static String readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[4096];
        int n;
        while ((n = in.read(bytes)) != -1) {
            buffer.write(bytes, 0, n);
        }
        in.close();
        return buffer.toString("UTF-8");
    }
}
