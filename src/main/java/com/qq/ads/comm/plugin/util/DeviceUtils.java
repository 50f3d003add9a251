/*
 * Reports device and process state: free external storage, whether the app is in the foreground,
 * lock, screen and battery state, screen size, total memory, a carrier class and a local IPv4
 * address. Most methods get a system service from a Context, swallow failures and return a default
 * such as 0, false, null or a fixed string. checkForegroundState chains the foreground checks: the
 * running-task query first, then one of two per-process file reads through readFile, chosen by
 * whether a marker file exists, and finally fallbackCheck. checkUnsupported combines a settings
 * JSON with getTotalMemoryMb and caches its verdict in the public static unsupported field.
 */
package com.qq.ads.comm.plugin.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.io.CharsetHolder;
import com.qq.e.comm.plugin.sdk.SdkContext;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import yaq.gdtadv;

public class DeviceUtils {

    /**
     * Returns bytes free on external storage as block size times available blocks, e.g. 4096 ×
     * 1000 = 4096000. It returns 0 when the storage state does not match the expected value, when
     * the directory is missing, or when anything inside the try throws.
     */
    public static long getAvailableStorageSize() {
        long avail = 0;
        // This string is decoded before the try block, so an exception thrown here reaches the
        // caller instead of being swallowed.
        String decrypt = Base64DecryptUtils.decrypt(new byte[]{}, 80);
        try {
            String externalStorageState = Environment
                    .getExternalStorageState();
            if (decrypt.equals(externalStorageState)) {
                File dataDir = Environment.getExternalStorageDirectory();
                if (dataDir != null && dataDir.exists()) {
                    StatFs stat = new StatFs(dataDir.getPath());
                    // blockSize is a long, so the product is computed in long arithmetic rather
                    // than int arithmetic.
                    long blockSize = stat.getBlockSize();
                    avail = blockSize * stat.getAvailableBlocks();
                }
            }

        } catch (Throwable e) {
        }

        return avail;
    }

    /**
     * Reads the whole file as text in CharsetHolder.CHARSET and joins its lines with a separator.
     * The separator variable starts empty and is only set after the first line, so nothing
     * precedes the first line. IOExceptions from opening or reading reach the caller, and the
     * reader is still closed in finally. An empty file yields "".
     */
    public static String readFile(final String path) throws IOException {
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();
        String decrypt = "";
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), CharsetHolder.CHARSET));
            String line = reader.readLine();
            while (line != null) {
                sb.append(decrypt).append(line);
                decrypt = HexDecryptUtils.decrypt(new byte[]{}, 234);
                line = reader.readLine();
            }
            return sb.toString();
        } finally {
            if (reader != null)
                reader.close();
        }
    }

    /**
     * Formats a path with the pid, reads that file, and returns true unless its content contains
     * either of two marker strings. Empty content is thrown as an IOException, which
     * checkForegroundState catches and logs.
     */
    public static boolean checkProcessStatus(int mypid) throws IOException {
        String path = String.format(HexDecryptUtils.decrypt(new byte[]{}, 170), mypid);
        String data = readFile(path);
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 184), data);
        if (TextUtils.isEmpty(data)) {
            throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 15));
        }
        // The ternary is the negation of the contains test: if either marker is present the result
        // is false, otherwise true.
        return data.contains(HexDecryptUtils.decrypt(new byte[]{}, 145)) || data.contains(HexDecryptUtils.decrypt(new byte[]{}, 214)) ? false : true;
    }

    /**
     * Reads a file whose path is formatted with the pid, splits it with a decoded separator, and
     * returns whether the token at index 40 (the 41st) parses as 0.
     */
    public static boolean checkStatusField(int mypid) throws IOException {
        String path = String.format(HexDecryptUtils.decrypt(new byte[]{}, 15), mypid);
        String data = readFile(path);
        Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 77), HexDecryptUtils.decrypt(new byte[]{}, 96), data);
        if (TextUtils.isEmpty(data)) {
            throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 224));
        }
        String[] lines = data.split(Base64DecryptUtils.decrypt(new byte[]{}, 152));
        // With 40 or fewer tokens, index 40 does not exist, so the method throws an IOException
        // instead of letting an index exception escape.
        if (lines == null || lines.length <= 40) {
            throw new IOException(Base64DecryptUtils.decrypt(new byte[]{}, 227));
        }
        return Integer.parseInt(lines[40]) == 0;
    }

    /**
     * Asks ActivityManager for the single most recent task and compares its top activity's package
     * with this app's package. A null context or an empty task list throws IllegalStateException,
     * which checkForegroundState catches before trying the file-based checks. A task with no top
     * activity counts as background.
     */
    public static boolean isAppInForeground(final Context context) throws IllegalStateException {
        if (context == null) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 174));
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 231));
        String packageName = context.getPackageName();
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager
                .getRunningTasks(1);

        if (tasksInfo == null || tasksInfo.isEmpty()) {
            throw new IllegalStateException(Base64DecryptUtils.decrypt(new byte[]{}, 227));
        }

        ComponentName topActivity = tasksInfo.get(0).topActivity;
        return topActivity == null ? false : packageName
                .equals(topActivity.getPackageName());
    }

    /**
     * Returns false when the context or the service is missing; otherwise returns the
     * KeyguardManager restricted-input state.
     */
    public static boolean isKeyguardLocked(Context context) {
        if (context != null) {
            KeyguardManager km = (KeyguardManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 200));
            if (null != km) {
                return km.inKeyguardRestrictedInputMode();
            }
        }
        return false;
    }

    /**
     * Registering a null receiver returns the current sticky broadcast for the filter without
     * subscribing, so the result is a one-shot snapshot. It is null for a null context or after
     * any exception. isCharging and isPluggedIn take this kind of intent and both return false on
     * null.
     */
    public static Intent getBatteryIntent(final Context context) {
        Intent batteryIntent = null;
        try {
            if (context != null) {
                batteryIntent = context.registerReceiver(null, new IntentFilter(
                        HexDecryptUtils.decrypt(new byte[]{}, 107)));
            }
        } catch (Exception e) {
        }
        return batteryIntent;
    }

    /**
     * Uses real metrics, which include system decorations, on API 17 and later, and plain metrics
     * before that. The pair is (height, width), height first: a 1080×2340 portrait screen gives
     * (2340, 1080). The context comes from SdkContext, not from a parameter.
     */
    public static Pair<Integer, Integer> getScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = ((WindowManager) SdkContext.getInstance()
                .getContext().getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 55)))
                .getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }

        return new Pair<>(metrics.heightPixels, metrics.widthPixels);
    }

    /**
     * On API 20 and later, the screen counts as off only when every display reports STATE_OFF.
     * Null entries are skipped but still count toward the array length. An exception from
     * getDisplays or an empty array leaves the result false. Earlier API levels invert
     * PowerManager.isScreenOn.
     */
    public static boolean isScreenOff(final Context context) {
        boolean isOff = false;
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                DisplayManager displayManager = (DisplayManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 253));
                if (displayManager != null) {
                    Display[] displays = null;
                    try {
                        displays = displayManager.getDisplays();
                    } catch (Exception e) {
                    }
                    if (displays != null && displays.length > 0) {
                        int offCount = 0;
                        for (Display display : displays) {
                            if (display != null && display.getState() == Display.STATE_OFF) {
                                offCount++;
                            }
                        }
                        // For example, two displays with only one off gives 1 == 2, which is
                        // false.
                        isOff = offCount == displays.length;
                    }
                }
            } else {
                PowerManager powerManager = (PowerManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 225));
                if (powerManager != null) {
                    isOff = !powerManager.isScreenOn();
                }
            }
        }
        return isOff;
    }

    /**
     * Last step of checkForegroundState; it returns false whatever the context.
     */
    public static boolean fallbackCheck(final Context context) {
        return false;
    }

    /**
     * Both the charging and full statuses count as charging. A missing extra defaults to -1, which
     * matches neither.
     */
    public static boolean isCharging(Intent batteryIntent) {
        if (batteryIntent != null) {
            int status = batteryIntent.getIntExtra(
                    HexDecryptUtils.decrypt(new byte[]{}, 165), -1);
            return status == BatteryManager.BATTERY_STATUS_CHARGING ||
                    status == BatteryManager.BATTERY_STATUS_FULL;
        }
        return false;

    }

    /**
     * Only the USB and AC plug types count as plugged in. Any other value, including the -1
     * default, returns false.
     */
    public static boolean isPluggedIn(Intent batteryIntent) {
        if (batteryIntent != null) {
            int status = batteryIntent.getIntExtra(Base64DecryptUtils.decrypt(new byte[]{}, 250), -1);
            return status == BatteryManager.BATTERY_PLUGGED_USB || status == BatteryManager.BATTERY_PLUGGED_AC;
        }
        return false;
    }

    /**
     * Tries the task-based check first; a SecurityException or any other exception is logged and
     * the method continues. An IOException from the chosen file check is also logged, and the
     * result then comes from fallbackCheck, which is false.
     */
    public static boolean checkForegroundState(final Context context) {
        try {
            return isAppInForeground(context);
        } catch (SecurityException e) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 230));
        } catch (Exception e) {
            Logger.log(e.getMessage(), e);
        }
        int mypid = android.os.Process.myPid();
        // Whether this file exists decides which single file check runs; the two checks are never
        // both tried in one call.
        if (new File(HexDecryptUtils.decrypt(new byte[]{}, 131)).exists()) {
            try {
                return checkProcessStatus(mypid);
            } catch (IOException e) {
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 24));
            }
        } else {
            try {
                return checkStatusField(mypid);
            } catch (IOException e) {
                Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 170));
            }
        }
        return fallbackCheck(context);
    }

    public static String getPlatformString() {
        // Delegates to gdtadv.getobjresult with fixed arguments and casts the result to String.
        return (String) gdtadv.getobjresult(265, 1);
    }

    /**
     * Treats the int as little-endian, so the low byte becomes the first octet, and joins the four
     * octets with three decoded separator strings. For example, 0x0100A8C0 gives 192, 168, 0, 1 in
     * that order.
     */
    public static String intToIp(int i) {
        return (i & 0xFF) + HexDecryptUtils.decrypt(new byte[]{}, 16) + ((i >> 8) & 0xFF) + Base64DecryptUtils.decrypt(new byte[]{}, 93) + ((i >> 16) & 0xFF)
                + HexDecryptUtils.decrypt(new byte[]{}, 64) + (i >> 24 & 0xFF);
    }

    /**
     * Maps the network operator code to 1, 2 or 3 by comparing it against fixed groups of four,
     * two and two decoded codes. An empty or unmatched operator gives 0.
     */
    public static int getCarrierType(final Context context) {
        String networkOperator = getNetworkOperator(context);
        int ret = 0;
        if (!TextUtils.isEmpty(networkOperator)) {
            if (networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 108)) || networkOperator.equals(Base64DecryptUtils.decrypt(new byte[]{}, 219))
                    || networkOperator.equals(HexDecryptUtils.decrypt(new byte[]{}, 82))
                    || networkOperator
                    .equals(HexDecryptUtils.decrypt(new byte[]{}, 37))) {
                ret = 1;
            } else if (networkOperator
                    .equals(HexDecryptUtils.decrypt(new byte[]{}, 241))
                    || networkOperator
                    .equals(Base64DecryptUtils.decrypt(new byte[]{}, 43))) {
                ret = 2;
            } else if (networkOperator
                    .equals(Base64DecryptUtils.decrypt(new byte[]{}, 151))
                    || networkOperator
                    .equals(Base64DecryptUtils.decrypt(new byte[]{}, 104))) {
                ret = 3;

            }
        }
        return ret;
    }

    /**
     * Returns the host address of the first address that is neither loopback nor IPv6, scanning
     * interfaces and their addresses in enumeration order. A null interface enumeration, no match,
     * or a SocketException all lead to the fixed decoded string at the end.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en != null && en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && !(inetAddress instanceof Inet6Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 89) + ex.toString());
        }
        return HexDecryptUtils.decrypt(new byte[]{}, 229);
    }

    /**
     * Fills an ActivityManager.MemoryInfo and converts bytes to whole megabytes by integer
     * division, e.g. 3,221,225,472 bytes gives 3072. totalMem only exists from API 16, so availMem
     * is used below that level. A null service gives 0.
     */
    public static int getTotalMemoryMb(Context context) {
        int totalMemoryMb = 0;
        ActivityManager am = (ActivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 111));
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            long totalMemoryBytes = Build.VERSION.SDK_INT >= 16 ? info.totalMem : info.availMem;
            totalMemoryMb = (int) (totalMemoryBytes / 1024 / 1024);
        }
        return totalMemoryMb;
    }

    /**
     * Cached result of checkUnsupported: null until the first call, then true or false. Because
     * the field is public, setting it back to null makes the next call recompute.
     */
    public static Boolean unsupported;

    /**
     * 根据配置检查Android系统版本，内存大小，是否应该支持当前SDK的功能
     *
     * @return 判断结果
     */
    public static boolean checkUnsupported() {
        // The check runs only once. unsupported is set to false before parsing, so a malformed
        // configuration that throws JSONException leaves the cached result false.
        if (unsupported == null) {
            unsupported = false;
            String configuration = SdkContext.getInstance().getSettings().getString(Base64DecryptUtils.decrypt(new byte[]{}, 83), HexDecryptUtils.decrypt(new byte[]{}, 124));
            try {
                JSONObject jsonObject = new JSONObject(configuration);
                int maxLimitSdkVersion = jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{77, 85, 69, 111, 102, 104, 116, 112, 71, 110, 77, 99, 99, 103, 61, 61, 10}, 80));
                // optInt returns 0 for a missing key, and SDK_INT is always at least 1, so an
                // absent version limit never marks the device unsupported.
                unsupported = Build.VERSION.SDK_INT <= maxLimitSdkVersion;
                if (!unsupported) {
                    int maxLimitTotalMemory = jsonObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 158));
                    int totalMemoryMb = getTotalMemoryMb(SdkContext.getInstance().getContext());
                    // For example, a limit of 2048 with 1536 MB of total memory gives unsupported
                    // = true. An absent key reads as 0, and no memory total is below 0.
                    unsupported = totalMemoryMb < maxLimitTotalMemory;
                }
            } catch (JSONException e) {
            }
        }
        return unsupported;
    }

    /**
     * Returns the TelephonyManager operator code. It returns "" when the service is missing or
     * when any exception occurs, including one caused by a null context; the exception is logged.
     */
    public static String getNetworkOperator(final Context context) {
        String networkOperator = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 38));
            if (telephonyManager != null) {
                networkOperator = telephonyManager.getNetworkOperator();
            }
        } catch (Exception e) {
            Logger.log(Base64DecryptUtils.decrypt(new byte[]{}, 233), e);
        }
        return networkOperator;
    }

    /**
     * Reads the main looper thread's stack trace and returns true only when the last element, the
     * bottom of the stack, has a class name equal to a decoded constant. An empty or null trace
     * gives false.
     */
    public static boolean isInvokedByLooper() {
        boolean result = false;
        StackTraceElement[] stackTraceElements = Looper.getMainLooper().getThread().getStackTrace();
        if (stackTraceElements != null && stackTraceElements.length > 0) {
            StackTraceElement lastStackTraceElement = stackTraceElements[stackTraceElements.length - 1];
            if (lastStackTraceElement != null) {
                String className = lastStackTraceElement.getClassName();
                if (Base64DecryptUtils.decrypt(new byte[]{}, 190).equals(className)) {
                    result = true;
                }
            }
        }
        return result;
    }
}
