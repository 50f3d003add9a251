/*
 * Reads device, display, package, network and identity details from Android system services,
 * secure settings, TelephonyManager and string properties returned by EventTracker.get, and
 * exposes them as static helpers. Several getters cache their first successful result in public
 * volatile static fields, and the two device identifiers are also persisted through a lazily
 * created PrefsStore, so later calls skip the system lookups. getUniqueId depends on
 * getMacAddress2 and getWlanMac, getHashedDeviceId on getImei and hasPhonePermission, the version
 * and install checks on getPackageInfo3, and the network checks on getActiveNetworkInfo and
 * getNetworkType. Most failures are caught and reported as null, "", -1, 0 or false rather than
 * thrown.
 */
package app.sdk.device.DeviceInfoProvider;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.mimo.sdk.FileProvider;

import app.sdk.device.RomDetector;
import app.sdk.device.AppHolder;
import app.sdk.device.EventTracker;
import app.sdk.device.Logger;
import app.sdk.device.HashUtils;
import app.sdk.device.PrefsStore;
import app.sdk.device.StringUtils;

import java.io.File;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * All members are static, so the public static fields below are process-wide state shared by every
 * caller.
 */
public final class AppProvider {

	/**
	 * 屏幕宽度
	 * @param context
	 * @return
	 */
	public static int screenWidth(Context context) {
		// Uses the current resource metrics, so the value follows the current orientation, unlike
		// getMaxScreenSize and getMinScreenSize.
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/**
	 * dp值转像素值
	 *
	 * @param context
	 * @param dipValue
	 * @return
	 */
	public static int dpToPx(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel instead of
		// truncating, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * 像素值转dp值
	 *
	 * @param context   Context
	 * @param pxValue   px值
	 * @return
	 */
	public static int pxToDp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding in the other direction, e.g. 100 px at density 3.0 gives 33.33 + 0.5,
		// which casts to 33.
		return (int) (pxValue / scale + 0.5f);
	}

	/**
	 * 屏幕密度
	 *
	 * @param context Context
	 * @return
	 */
	public static float getDensity(Context context) {
		try {
			return context.getResources().getDisplayMetrics().density;
		} catch (Exception e) {
			Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 208), Base64DecryptUtils.decrypt(new byte[]{}, 210), e);
		}
		// -1 marks a failed read, since a real density is positive.
		return -1f;
	}

	/**
	 * 屏幕最大分辨率
	 *
	 * @param context
	 * @return
	 */
	public static int getMaxScreenSize(Context context) {
		// Zero means "not yet measured"; once the field is set, the context argument is ignored
		// and the cached value is returned.
		if (maxScreenSize == 0) {
			// From API 19 the real metrics of the default display are used; older levels fall back
			// to resource metrics.
			if (Build.VERSION.SDK_INT >= 19) {
				DisplayMetrics realDisplayMetrics = new DisplayMetrics();
				((WindowManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 53))).getDefaultDisplay().getRealMetrics(realDisplayMetrics);
				// Taking the larger side makes the result independent of orientation, e.g.
				// 1080x2400 gives 2400 in portrait and in landscape.
				maxScreenSize = Math.max(realDisplayMetrics.heightPixels, realDisplayMetrics.widthPixels);
			} else {
				maxScreenSize = Math.max(context.getResources().getDisplayMetrics().widthPixels,
						context.getResources().getDisplayMetrics().heightPixels);
			}
		}
		return maxScreenSize;
	}

	public static volatile int maxScreenSize = 0;


	/**
	 * 屏幕最小分辨率
	 *
	 * @param context
	 * @return
	 */
	public static int getMinScreenSize(Context context) {
		if (minScreenSize == 0) {
			if (Build.VERSION.SDK_INT >= 19) {
				DisplayMetrics realDisplayMetrics = new DisplayMetrics();
				((WindowManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 63))).getDefaultDisplay().getRealMetrics(realDisplayMetrics);
				// Mirrors getMaxScreenSize with the smaller side, e.g. 1080x2400 gives 1080.
				minScreenSize = Math.min(realDisplayMetrics.heightPixels, realDisplayMetrics.widthPixels);
			} else {
				minScreenSize = Math.min(context.getResources().getDisplayMetrics().widthPixels,
						context.getResources().getDisplayMetrics().heightPixels);
			}
		}
		return minScreenSize;
	}

	public static volatile int minScreenSize = 0;

	/**
	 * 屏幕高度
	 *
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(Context context) {
		// 屏幕高度应该是分辨率中的高度
		return context.getResources().getDisplayMetrics().heightPixels;
	}


	/**
	 * An empty string means the user agent has not been fetched yet.
	 */
	public static String userAgent = "";

	/**
	 * 获取UA
	 *
	 * @return UA
	 */
	public static String getUserAgent() {
		if (StringUtils.isNotEmpty(userAgent)) {
			return userAgent;
		}
		// Prepares a Looper on a calling thread that has none before a WebView may be built, and
		// the thread keeps that Looper afterwards.
		if(Looper.myLooper() == null){
		  Looper.prepare();
		}
		try {
			if (Build.VERSION.SDK_INT >= 17) {
				// API 17 and up reads the default agent without creating a WebView; older levels
				// build a throwaway WebView just to read its settings.
				userAgent = WebSettings.getDefaultUserAgent(AppHolder.getAppContext());
			} else {
				WebView webview = new WebView(AppHolder.getAppContext());
				WebSettings settings = webview.getSettings();
				userAgent = settings.getUserAgentString();
			}
		} catch (Exception e) {
			//ignore
		}
		// If fetching throws, the field stays "", so the caller gets "" and the next call tries
		// again.
		return userAgent;
	}

	/**
	 * 是否主线程
	 * @return
	 */
	public static boolean isMainThread() {
		return Looper.myLooper() == Looper.getMainLooper();
	}

	/**
	 * 获取AppContext
	 *
	 * @param context
	 * @return
	 */
	public static Context getAppContext(Context context) {
		// Returns the given context when it is null or has no application context, so the result
		// is null only for null input.
		if (context == null || context.getApplicationContext() == null) {
			return context;
		}

		return context.getApplicationContext();
	}

	/**
	 * 是否深色模式
	 *
	 * @param context
	 * @return
	 */
	public static boolean isDarkMode(Context context) {
		if (context == null) {
			return false;
		}
		Resources resources = context.getApplicationContext().getResources();
		Configuration configuration = resources.getConfiguration();
		// Only the explicit night-yes bits count; night-no and night-undefined both give false.
		return (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
	}

	public static String getAndroidId(Context context) {
		try {
			// The setting is read with a decoded key and only its HashUtils.hash value is
			// returned; any exception gives "".
			String androidId = Settings.Secure.getString(
					context.getContentResolver(),
					Base64DecryptUtils.decrypt(new byte[]{}, 107));
			String md5AndroidId = HashUtils.hash(androidId);
			return md5AndroidId;
		} catch (Exception ignore) {
		}
		return "";
	}


	public static String getBuildTag() {
		Logger.logDebugAll(HexDecryptUtils.decrypt(new byte[]{}, 233), new Object[]{});
		Logger.logDebugAll(Base64DecryptUtils.decrypt(new byte[]{}, 44), new Object[]{});
		// When both property lookups return null, the same decoded text used as the first key is
		// returned; otherwise a second decoded constant is returned.
		if (EventTracker.get(Base64DecryptUtils.decrypt(new byte[]{}, 189)) == null
				&& EventTracker.get(HexDecryptUtils.decrypt(new byte[]{}, 184)) == null) {
			return Base64DecryptUtils.decrypt(new byte[]{}, 189);
		}
		return Base64DecryptUtils.decrypt(new byte[]{}, 82);
	}

	/**
	 * 设备唯一ID
	 * 用以设备标识
	 *
	 * @param context
	 * @return
	 */
	public static String getUniqueId(Context context) {
		// Lookup order is the in-memory field, then the PrefsStore, then a hash of the MAC
		// address, which is then stored.
		if (TextUtils.isEmpty(uniqueId)) {
			// 由Mac地址经过MD5生成，并缓存
			uniqueId = getPrefStore().getString(Base64DecryptUtils.decrypt(new byte[]{}, 217), null);
			if (TextUtils.isEmpty(uniqueId)) {
				String mac = getMacAddress2(context);
				// When no MAC is found, nothing is cached or stored, so the id stays empty and the
				// next call retries.
				if (!TextUtils.isEmpty(mac)) {
					uniqueId = HashUtils.hash(mac);
					getPrefStore().putString(HexDecryptUtils.decrypt(new byte[]{}, 91),
							uniqueId);
				}
			}
		}
		// Logs the id with a decoded prefix before returning it, possibly null.
		String information = new StringBuilder(
				Base64DecryptUtils.decrypt(new byte[]{}, 70))
				.append(uniqueId).toString();
		Logger.logInfo(HexDecryptUtils.decrypt(new byte[]{}, 110), information);
		return uniqueId;
	}

	/**
	 * Cache shared by getUniqueId; volatile so a value written by one thread is seen by others.
	 */
	public static volatile String uniqueId;

	/**
	 * 通过TelephonyManager获取设备ID，需有权限，结果会缓存
	 *
	 * @param context
	 * @return
	 */
	public static String getImei(Context context) {
		// Same three-level lookup as getUniqueId: field, PrefsStore, then TelephonyManager.
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = getPrefStore().getString(Base64DecryptUtils.decrypt(new byte[]{}, 114), null);
			if (TextUtils.isEmpty(deviceId)) {
				try {
					// A null context or a missing permission returns null before any
					// TelephonyManager call; cached values are still returned.
					if (context == null || !hasPhonePermission(context)) {
						return null;
					}
					TelephonyManager tm = (TelephonyManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 19));
					if (tm != null) {
						deviceId = tm.getDeviceId();
					}
					// Only non-empty ids are stored, so a failed read is retried on the next call.
					if (!TextUtils.isEmpty(deviceId)) {
						getPrefStore().putString(HexDecryptUtils.decrypt(new byte[]{}, 65), deviceId);
					}
				} catch (Exception ignore) {
				}
			}
		}
		return deviceId;
	}

	/**
	 * 是否已获取PhonePermission权限
	 *
	 * @param context
	 * @return true-|-false
	 */
	public static boolean hasPhonePermission(Context context) {
		// Above API 28 this always reports false, so getImei there can only return a value already
		// cached in memory or prefs.
		if (Build.VERSION.SDK_INT > 28) {
			return false;
		}

		// On API 28, when a property equals a decoded constant, one decoded permission name is
		// checked; otherwise control falls through to the general check with another decoded name.
		if (Build.VERSION.SDK_INT == 28) {
			String value = EventTracker.get(HexDecryptUtils.decrypt(new byte[]{}, 255));
			if (HexDecryptUtils.decrypt(new byte[]{}, 130).equals(value)) {
				int selfPermission = context
						.checkPermission(Base64DecryptUtils.decrypt(new byte[]{}, 31),
								Process.myPid(), Process.myUid());
				return selfPermission == PackageManager.PERMISSION_GRANTED;
			}
		}

		// Checking with this process's own pid and uid tests whether the app itself holds the
		// permission.
		int selfPermission = context
				.checkPermission(Base64DecryptUtils.decrypt(new byte[]{}, 116),
						Process.myPid(), Process.myUid());
		return selfPermission == PackageManager.PERMISSION_GRANTED;
	}

	public static volatile String deviceId;

	/**
	 * 经过MD5的设备ID
	 *
	 * @param context
	 * @return
	 */
	public static String getHashedDeviceId(Context context) {
		// Hashes only a non-empty IMEI and returns null otherwise, including when permission is
		// missing.
		String imei = getImei(context);
		if (!TextUtils.isEmpty(imei)) {
			return HashUtils.hash(imei);
		}
		return null;
	}

	/**
	 * 获取Mac地址
	 *
	 * @param context
	 * @return
	 */
	public static String getMacAddress2(Context context) {
		String buffer = null;
		try {
			// Below API 23 the address comes from WifiManager's connection info; from 23 it is
			// read from the network interfaces by getWlanMac. Any exception, such as a null
			// WifiManager, yields null.
			if (Build.VERSION.SDK_INT < 23) {
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 194));
				buffer = wifiManager.getConnectionInfo().getMacAddress();
			} else {
				buffer = getWlanMac();
			}
		} catch (Exception e) {

		}
		return buffer;

	}

	/**
	 * 指定网卡的mac地址
	 *
	 * @return
	 */
	public static String getWlanMac() {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			// getNetworkInterfaces can return null when the device has no interfaces.
			if (nis == null) {
				return null;
			}

			while (nis.hasMoreElements()) {
				NetworkInterface networkInterface = nis.nextElement();
				// Only the interface whose name equals a decoded constant is used; the first such
				// interface with a non-empty hardware address produces the result.
				if (networkInterface != null && TextUtils.equals(
						Base64DecryptUtils.decrypt(new byte[]{}, 254),
						networkInterface.getName())) {
					byte[] addressBytes = networkInterface.getHardwareAddress();
					if (addressBytes != null && addressBytes.length > 0) {
						StringBuilder mac = new StringBuilder();
						for (byte b : addressBytes) {
							// Each byte is formatted with a decoded pattern and appended in order.
							mac.append(String.format(Base64DecryptUtils.decrypt(new byte[]{}, 21), b));
						}

						int length = mac.length();
						if (length > 0) {
							// Removes the final character of the joined text before returning it;
							// the length check avoids deleting from an empty builder.
							mac.deleteCharAt(length - 1);
						}

						return mac.toString();
					}
				}
			}
		} catch (Exception ignore) {
			// ignore
		}
		return null;
	}

	/**
	 * app版本
	 *
	 * @param context
	 * @return
	 */
	public static String getAppVersionName(Context context) {
		// Null when the app's own package info cannot be read.
		return getVersionName(context, context.getPackageName());
	}

	/**
	 * 获取包名
	 *
	 * @param context
	 * @return packageName
	 */
	public static String getPackageName(Context context) {
		String packageName = null;
		try {
			// A throwing context yields null instead of an exception.
			packageName = context.getPackageName();
		} catch (Exception ignored) {
		}
		return packageName;
	}

	/**
	 * app版本号
	 *
	 * @param context
	 * @return
	 */
	public static int getVersionCode(Context context) {
		return getVersionCode(context, context.getPackageName());
	}

	/**
	 * 版本编号
	 *
	 * @param context
	 * @param pkgName
	 * @return -1：未安装 -2：已停用
	 */
	public static int getVersionCode(Context context, String pkgName) {
		// -1 covers both "not installed" and any lookup error from getPackageInfo3, -2 means
		// installed but disabled, and any other value is the package's versionCode.
		PackageInfo info = getPackageInfo3(context, pkgName, 0);
		if (info == null) {
			return -1;
		}
		if (!info.applicationInfo.enabled) {
			return -2;
		}
		return info.versionCode;
	}

	public static String getVersionName(Context context, String pkgName) {
		PackageInfo info = getPackageInfo3(context, pkgName, 0);
		return info == null ? null : info.versionName;
	}

	/**
	 * 是否安装了某app
	 *
	 * @param context
	 * @param pkgName packageName
	 * @return true-|-false
	 */
	public static boolean isAppInstalled(Context context, String pkgName) {
		PackageInfo info = getPackageInfo3(context, pkgName, 0);
		// Disabled apps still count as installed here, unlike getVersionCode, which reports them
		// as -2.
		return info != null && info.applicationInfo != null;
	}

	/**
	 * 品牌
	 *
	 * @return
	 */
	public static String getBrand() {
		// Brand, model and ROM name come from EventTracker.get with a decoded key and default to
		// "".
		return EventTracker.get(HexDecryptUtils.decrypt(new byte[]{}, 229), "");
	}

	/**
	 * 厂商
	 *
	 * @return
	 */
	public static String getManufacturer() {
		// Unlike the other device getters, the fallback is a decoded constant rather than "".
		return EventTracker.get(HexDecryptUtils.decrypt(new byte[]{}, 208),
				HexDecryptUtils.decrypt(new byte[]{}, 124));
	}

	/**
	 * 型号
	 *
	 * @return
	 */
	public static String getModel() {
		return EventTracker.get(HexDecryptUtils.decrypt(new byte[]{}, 16), "");
	}

	/**
	 * 获取ROM
	 *
	 * @return
	 */
	public static String getRomName() {
		return EventTracker.get(HexDecryptUtils.decrypt(new byte[]{}, 231), "");
	}

	/**
	 * 语言
	 *
	 * @return
	 */
	public static String getLanguage2() {
		String language = EventTracker.get(HexDecryptUtils.decrypt(new byte[]{}, 186), "");
		// An empty property falls back to the default locale's language code, e.g. "en".
		return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
	}

	/**
	 * 获取国家2
	 *
	 * @return
	 */
	public static String getCountry2() {
		String country = EventTracker.get(HexDecryptUtils.decrypt(new byte[]{}, 234), "");
		try {
			// 若为空，通过反射获取
			if (!TextUtils.isEmpty(country)) {
				return country;
			}
			// From API 24 a reflective chain runs: a static no-arg method on a decoded class, then
			// a no-arg method that must return a positive Integer, then an int-argument method
			// called with 0, then a no-arg method whose String result becomes the country.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				Class<?> reflectedClass = Class
						.forName(HexDecryptUtils.decrypt(new byte[]{}, 130));
				Object object = reflectedClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 145))
						.invoke(null);
				Class<?> instanceClass = object.getClass();
				Object result = instanceClass
						.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 5)).invoke(object);
				// A non-Integer or non-positive result skips the chain and leaves the country
				// empty.
				if (result instanceof Integer && (int) result > 0) {
					instanceClass = object.getClass();
					Object entry = instanceClass
							.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 81), Integer.TYPE)
							.invoke(object, 0);

					instanceClass = entry.getClass();
					Object value = instanceClass
							.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 39)).invoke(entry);
					country = value instanceof String ? (String) value : country;
				}
			}
			// When the property and reflection give nothing, the default locale's country is used,
			// e.g. "CN".
			if (TextUtils.isEmpty(country)) {
				Locale defaultLocal = Locale.getDefault();
				country = defaultLocal.getCountry();
			}
		} catch (Exception ignore) {
			// ignore
		}
		// If the reflective chain throws, the locale fallback is skipped and the empty property
		// value is returned.
		return country;
	}

	/**
	 * 增量版本号
	 *
	 * @return
	 */
	public static String getBuildIncremental() {
		// An empty incremental build value is replaced by a decoded constant.
		return TextUtils.isEmpty(Build.VERSION.INCREMENTAL) ? HexDecryptUtils.decrypt(new byte[]{}, 13) : Build.VERSION.INCREMENTAL;
	}

	/**
	 * 本地语言和地区
	 *
	 * @return
	 */
	public static String getLocaleString() {
		// Locale.toString joins language and country with an underscore, e.g. "zh_CN".
		return null == Locale.getDefault() ? "" : Locale.getDefault().toString();
	}

	/**
	 * 安卓版本
	 * @param context
	 * @return Android version.
	 */
	public static String getOsVersion(Context context) {
		// The context argument is not used.
		return Build.VERSION.RELEASE;
	}

	/**
	 * 启动app
	 *
	 * @param context    Context
	 * @param packageName    packageName
	 * @return -|true
	 */
	public static boolean launchApp(Context context, String packageName) {
		// true only when the package has a launch intent and startActivity does not throw; false
		// for no launcher activity or any exception.
		try {
			PackageManager pm = context.getPackageManager();
			Intent launcher = pm.getLaunchIntentForPackage(packageName);
			if (null != launcher) {
				context.startActivity(launcher);
				return true;
			}
		} catch (Exception ex) {
			Logger.logError(HexDecryptUtils.decrypt(new byte[]{}, 193), HexDecryptUtils.decrypt(new byte[]{}, 123), ex);
		}
		return false;
	}

	/**
	 * 安装apk
	 *
	 * @param app
	 * @param file 安装文件
	 */
	public static void installApk(Context app, String file) {
		try {
			Logger.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 195), Base64DecryptUtils.decrypt(new byte[]{}, 52));
			Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 235));
			// From API 24 a content Uri is built through FileProvider with the package name plus a
			// decoded suffix as authority; the flag value 268435457 is the pre-24 value 268435456
			// plus 1.
			if (Build.VERSION.SDK_INT >= 24) {
				intent.setFlags(268435457);
				try {
					Uri uri = FileProvider.getUriForFile(app, app.getPackageName() + Base64DecryptUtils.decrypt(new byte[]{}, 227), new File(file));
					intent.setDataAndType(uri, Base64DecryptUtils.decrypt(new byte[]{}, 195));
				} catch (Exception e) {
					Logger.logError(Base64DecryptUtils.decrypt(new byte[]{ 103, 43, 50, 74, 43, 53, 84, 57, 109, 99, 121, 52, 48, 98, 51, 79, 10 }, 194), HexDecryptUtils.decrypt(new byte[]{}, 80), e);
					return;
				}
			} else {
				intent.setDataAndType(Uri.fromFile(new File(file)), Base64DecryptUtils.decrypt(new byte[]{}, 12));
				intent.setFlags(268435456);
			}
			// An exception from the launch, e.g. no matching activity, is caught by the outer
			// handler and logged as a warning.
			app.startActivity(intent);
		} catch (Exception ex) {
			Logger.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 122), HexDecryptUtils.decrypt(new byte[]{}, 99), ex);
		}
	}

	/**
	 * 本应用的进程是否处于importance为400的状态
	 * @param context
	 * @return true-|-false
	 */
	public static boolean isMainProcess(Application context) {
		ActivityManager am = ((ActivityManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 167)));
		if (am == null) {
			return false;
		}

		// A null or empty process list gives false.
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		if (processInfos != null && processInfos.size() > 0) {
			for (ActivityManager.RunningAppProcessInfo info : processInfos) {
				if (info == null) {
					continue;
				}
				String processName = info.processName;
				// A process matches only if its name equals the package name exactly and its
				// importance is 400, so the result changes with the process's current importance.
				if (!TextUtils.isEmpty(processName)
						&& TextUtils.equals(info.processName, context.getPackageName())
						&& info.importance == 400) {
					return true;
				}
			}
		}
		return false;
	}

	public static PackageInfo getPackageInfo3(Context context, String pkgName, int flags) {
		try {
			// Any failure, including an unknown package, returns null; this is the single source
			// of the "not installed" result for the version and install helpers.
			return context.getPackageManager().getPackageInfo(pkgName, flags);
		} catch (Exception e) {
			return null;
		}
	}

	public static volatile PrefsStore prefStore;

	public static PrefsStore getPrefStore() {
		// Double-checked locking on the volatile field creates exactly one PrefsStore, named by a
		// decoded constant, even under concurrent first calls.
		if (prefStore == null) {
			synchronized (AppProvider.class) {
				if (prefStore == null) {
					prefStore = new PrefsStore(HexDecryptUtils.decrypt(new byte[]{}, 232));
				}
			}
		}
		return prefStore;
	}

	/**
	 * Network type: 0 none, 1 wifi, 2 2G, 3 3G, 4 4G, 5 5G, 6 other
	 */
	public static int getNetworkType(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// A null or disconnected network gives 0 before type checks.
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		// Non-Wi-Fi connections are classified by subtype; a subtype matching no case, such as one
		// from a non-mobile network, gives 6.
		switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return 2;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return 3;
			case TelephonyManager.NETWORK_TYPE_LTE:
				return 4;
			case TelephonyManager.NETWORK_TYPE_NR:
				return 5;
			default:
				return 6;
		}
	}

	public static NetworkInfo getActiveNetworkInfo(Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Null when the service is missing or the lookup throws.
			return cm == null ? null : cm.getActiveNetworkInfo();
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		// Any connected network, including type 6, counts as available.
		return getNetworkType(context) != 0;
	}

	public static boolean isNetworkType(Context context, int type) {
		return getNetworkType(context) == type;
	}

	/**
	 * Operator code (MCC+MNC)
	 */
	public static String getNetworkOperator(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Returns "" for a missing service or null operator, so callers can compare the result
			// without a null check.
			return tm == null || tm.getNetworkOperator() == null ? "" : tm.getNetworkOperator();
		} catch (Exception e) {
			return "";
		}
	}

	public static String getCarrierName(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			return tm == null || tm.getNetworkOperatorName() == null ? "" : tm.getNetworkOperatorName();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Carrier: 0 unknown, 1 China Mobile, 2 China Unicom, 3 China Telecom
	 */
	public static int getCarrierType(Context context) {
		// Compares the MCC+MNC string, e.g. "46001" gives 2; "" or any unlisted code gives 0.
		String op = getNetworkOperator(context);
		if (op.equals("46000") || op.equals("46002") || op.equals("46004") || op.equals("46007") || op.equals("46008")) {
			return 1;
		}
		if (op.equals("46001") || op.equals("46006") || op.equals("46009")) {
			return 2;
		}
		if (op.equals("46003") || op.equals("46005") || op.equals("46011")) {
			return 3;
		}
		return 0;
	}

	public static String getIpAddress(Context context) {
		try {
			Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
			while (interfaces != null && interfaces.hasMoreElements()) {
				Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
				while (addresses.hasMoreElements()) {
					InetAddress address = addresses.nextElement();
					// Returns the first non-loopback IPv4 address in the order the enumerations
					// yield them, or "" when there is none or a lookup throws.
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception ignore) {
		}
		return "";
	}

	/**
	 * Boot time (ms since epoch)
	 */
	public static long getBootTime() {
		// Wall-clock time minus time since boot, e.g. 10,000,000 ms now and 3,600,000 ms elapsed
		// give 6,400,000; changing the system clock shifts the result.
		return System.currentTimeMillis() - SystemClock.elapsedRealtime();
	}

	public static int getOsApiLevel() {
		return Build.VERSION.SDK_INT;
	}

	public static String getSdkVersion() {
		return String.valueOf(Build.VERSION.SDK_INT);
	}

	public static String getSystemVersionName() {
		// Both system version helpers delegate to RomDetector with a null argument.
		return RomDetector.getRomVersion(null);
	}

	public static String getSystemVersionCode() {
		return RomDetector.getOsVersionProp(null);
	}

	public static String getTimeZone() {
		return TimeZone.getDefault().getID();
	}

	public static String getCpuAbi() {
		// The first supported ABI is returned, or "" if the list is null or empty.
		return Build.SUPPORTED_ABIS != null && Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
	}

	/**
	 * Total memory (bytes)
	 */
	public static long getTotalMemory() {
		try {
			// Uses AppHolder's context rather than a caller's; any failure, such as a null
			// ActivityManager, gives 0.
			ActivityManager am = (ActivityManager) AppHolder.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(info);
			return info.totalMem;
		} catch (Exception e) {
			return 0L;
		}
	}
}
