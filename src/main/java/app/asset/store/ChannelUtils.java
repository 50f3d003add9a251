/*
 * Produces a name for the running code from three sources in turn, the last of which is the
 * current process name taken from the ActivityManager. getChannel moves to the next source only
 * when the previous one returned an empty string. isMainProcess compares the result with the
 * package name. Each reader catches its own errors and returns "" on failure.
 */
package app.asset.store;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

public final class ChannelUtils {

    /**
     * 读取文件中的名称信息
     *
     * @return 返回读取到的名称，失败时返回空字符串
     */
    public static String readChannelFile() {
        // Reads at most 256 bytes one at a time, stopping at end of stream (-1) or at the first
        // zero byte, since the loop needs b > 0. Content ending in a NUL terminator therefore
        // yields only the text before it.
        String result = "";
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(HexDecryptUtils.decrypt(new byte[]{}, 63));
            byte[] buf = new byte[256];
            int len = 0;
            int b;
            // The byte is read before len is checked, so once 256 bytes are stored one more byte
            // is consumed and dropped.
            while

            ((b = fis.read()) > 0 && len < 256) {
                buf[len++] = (byte) b;
            }

            if

            (len > 0) {
                String rs = new String(buf, 0, len, Base64DecryptUtils.decrypt(new byte[]{}, 99));
                result = rs;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            try {
                // If the FileInputStream constructor threw, fis is still null here; the resulting
                // NullPointerException is caught by the handler below.
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public


    static


    String getChannel(Context context) {
        // Order matters: the reflective source wins, then the file, and the running-process list
        // is consulted only if both gave "".
        String channel = readChannelFromClass(context);
        if (channel.isEmpty()) {
            channel = readChannelFile();
            if (channel.isEmpty()) {
                channel = readChannelFromProcess(context);
            }
        }
        return channel;
    }

    public

    static



    boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String channelName = getChannel(context);
        // On Android the default main process is named after the package, so equality with the
        // package name marks the main process.
        return packageName.equals(channelName) && channelName.length() > 0;
    }

    public
    static



    String readChannelFromClass(Context context) {
        Class<?> mClass;
        try {
            // The class is loaded without running its static initializer (false), using the
            // Application class loader; any failure gives "".
            mClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 247), false, Application.class.getClassLoader());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return "";
        }

        try {
            Method method = mClass.getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 181));
            method.setAccessible(true);

            // invoke(null) requires a static, no-argument method; a non-String result falls
            // through to "".
            Object rtn = method.invoke(null);
            if (rtn instanceof String) {
                return (String) rtn;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return "";
    }

    public

    static



    String readChannelFromProcess(Context context) {
        int myPid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 187));
        if (mActivityManager == null) {
            return "";
        }
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return "";
        }
        String packageName = "";
        // The first process entry whose pid matches this process supplies the name; no match
        // returns "".
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
            if (appProcess.pid == myPid) {
                packageName = appProcess.processName;
                break;
            }
        }
        return packageName;
    }

}
