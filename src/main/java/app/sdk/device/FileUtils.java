package app.sdk.device;

import android.text.TextUtils;

import java.io.File;

public class FileUtils {

    public static class ApkUtils {
        // A downloaded package file that is there and not empty.
        public static boolean isApkFile(String path) {
            if (TextUtils.isEmpty(path) || !path.endsWith(".apk")) {
                return false;
            }
            File file = new File(path);
            return file.isFile() && file.length() > 0;
        }

        // Leaves an empty marker file at path.
        public static void writeTrackingFile(String path) {
            if (TextUtils.isEmpty(path)) {
                return;
            }
            try {
                File file = new File(path);
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                Logger.logError("FileUtils", "tracking file", e);
            }
        }
    }
}
