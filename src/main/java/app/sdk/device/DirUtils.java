/*
 * Returns absolute paths of app-specific directories, one on external storage and one under
 * internal files, creating each if it is absent.
 */
package app.sdk.device;

import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import java.io.File;

public final class DirUtils {
    public static String getExternalDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        File dirFile = new File(externalFilesDir.getAbsolutePath(),
                Base64DecryptUtils.decrypt(new byte[]{}, 42));
        if (!dirFile.exists()) {
            // The path is returned whether or not mkdirs succeeded.
            dirFile.mkdirs();
        }
        return dirFile.getAbsolutePath();
    }

    public static String getFilesSubDir(Context context, String dirName) {
        // dirName is resolved under the internal files directory; a nested name such as "a/b"
        // creates every level through mkdirs.
        File dir = new File(context.getFilesDir(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
