package app.stream;

import android.text.TextUtils;

import java.io.File;

public class ApkUtils {
    // A local file path that names an existing, non-empty file.
    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && new File(path).length() > 0;
    }

    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
