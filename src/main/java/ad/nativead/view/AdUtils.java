package ad.nativead.view;

import android.content.Context;
import android.content.res.Configuration;

import app.asset.store.LogUtil;
import app.sdk.device.AppHolder;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 原生广告工具: the screen class of the device and the layout json shipped as an asset.
 */
public class AdUtils {

    // 8: extra large screen, 7: large screen, 0: other
    public static int getDisplayType() {
        Context context = AppHolder.appContext;
        if (context == null) {
            return 0;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        if (size == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            return 8;
        }
        return size == Configuration.SCREENLAYOUT_SIZE_LARGE ? 7 : 0;
    }

    public static String fetchContent(String name) {
        Context context = AppHolder.appContext;
        if (context == null) {
            return "{}";
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            LogUtil.debugWithThrowable("AdUtils", "fetchContent " + name, e);
            return "{}";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
