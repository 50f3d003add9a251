/*
 * Reads bundled asset files as text, first checking that the named asset exists by listing its
 * parent directory through the AssetManager. readAssetText calls assetExists, loads the whole
 * stream into one buffer and decodes it. An empty string is returned both for a missing asset and
 * for a read failure, so callers cannot tell those cases apart.
 */
package app.asset.store;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import ad.manager.SingletonRegistry;

public class AssetUtils extends SingletonRegistry {

    public static String readAssetText(String fileName, Context context) {
        if (assetExists(fileName, context)) {
            try {
                InputStream inputStream = context.getAssets().open(fileName);
                // The buffer length comes from available() and only one read call is made, so the
                // text holds exactly the bytes that single call returned.
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                String txt;
                // On API 19 and later the bytes are decoded as UTF-8; older versions use a charset
                // whose name comes from Base64DecryptUtils.decrypt.
                if (Build.VERSION.SDK_INT >= 19) {
                    txt = new String(buffer, StandardCharsets.UTF_8);
                } else {
                    txt = new String(buffer, Charset.forName(Base64DecryptUtils.decrypt(new byte[]{}, 87)));
                }
                return txt;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static boolean assetExists(String fileName, Context context) {
        // Null or empty names return false without touching the AssetManager.
        if (TextUtils.isEmpty(fileName)) {
            return false;
        } else {
            AssetManager assets = context.getAssets();

            try {
                String path = "";
                // The name is split into directory and simple name only when the separator occurs
                // after the first character (lastIndexOf > 0); otherwise path stays "" and the
                // asset root is listed.
                if (fileName.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 191)) > 0) {
                    path = fileName.substring(0, fileName.lastIndexOf(Base64DecryptUtils.decrypt(new byte[]{}, 123)));
                    fileName = fileName.substring(fileName.lastIndexOf(HexDecryptUtils.decrypt(new byte[]{-47}, 254)) + 1, fileName.length());
                }

                // Entries are matched by exact equality, and an IOException from listing falls
                // through to false.
                String[] files = assets.list(path);
                if (files != null) {
                    for (String f : files) {
                        if (f.equals(fileName)) {
                            return true;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }
    }

}
