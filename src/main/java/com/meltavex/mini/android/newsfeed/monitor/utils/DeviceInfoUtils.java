package com.meltavex.mini.android.newsfeed.monitor.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.meltavex.mini.android.base.RenrenApplication;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device, network and installed-app facts that the ad reports carry. Every reader
 * answers "" (or an empty list) when the platform refuses or lacks the value.
 */
public class DeviceInfoUtils {

	private static Context context() {
		return RenrenApplication.getContext();
	}

	public static String getImei() {
		try {
			TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm == null ? null : tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getSubscriberId() {
		try {
			TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
			String imsi = tm == null ? null : tm.getSubscriberId();
			return imsi == null ? "" : imsi;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getNetworkOperator() {
		try {
			TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
			String operator = tm == null ? null : tm.getNetworkOperator();
			return operator == null ? "" : operator;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMacAddress() {
		try {
			WifiManager wm = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wm == null ? null : wm.getConnectionInfo();
			String mac = info == null ? null : info.getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	/** "wifi", the mobile subtype name (e.g. "LTE"), or "" when offline. */
	public static String getNetworkTypeName() {
		try {
			ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
			if (info == null || !info.isConnected()) {
				return "";
			}
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				return "wifi";
			}
			String name = info.getSubtypeName();
			return TextUtils.isEmpty(name) ? info.getTypeName() : name;
		} catch (Exception e) {
			return "";
		}
	}

	public static boolean isPortrait() {
		return context().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}

	/** MD5 (hex) of the Android id, the IMEI and the MAC address: a stable id for this device. */
	public static String getDeviceHash() {
		String androidId = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
		String source = (androidId == null ? "" : androidId) + getImei() + getMacAddress();
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(source.getBytes());
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static List<String> getRunningPackageNames(Context context) {
		List<String> names = new ArrayList<String>();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.pkgList != null) {
					for (String pkg : process.pkgList) {
						if (!names.contains(pkg)) {
							names.add(pkg);
						}
					}
				}
			}
		}
		return names;
	}

	/** The installed package whose label is label, or "" when none is (a null label finds none). */
	public static String findPackageNameByLabel(String label) {
		if (label == null) {
			return "";
		}
		PackageManager pm = context().getPackageManager();
		for (ApplicationInfo info : pm.getInstalledApplications(0)) {
			CharSequence appLabel = pm.getApplicationLabel(info);
			if (appLabel != null && label.equals(appLabel.toString().trim())) {
				return info.packageName;
			}
		}
		return "";
	}

	public static String getPackageNameByAppName(String appName) {
		return findPackageNameByLabel(appName);
	}

	/** The label of an installed package, or "" when it is not installed. */
	public static String getAppLabelByPackage(String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return "";
		}
		try {
			PackageManager pm = context().getPackageManager();
			return pm.getApplicationLabel(pm.getApplicationInfo(packageName.trim(), 0)).toString();
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/** Starts the launcher activity of an installed package; does nothing when it has none. */
	public static void openApp2(String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return;
		}
		Intent intent = context().getPackageManager().getLaunchIntentForPackage(packageName);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context().startActivity(intent);
		}
	}

	/** The device part of a feed ad report, with its report type. */
	public static Map<String, String> getFeedAdParams(int reportType) {
		Map<String, String> params = buildClientParams();
		params.put("report_type", String.valueOf(reportType));
		return params;
	}

	/** The device part of a splash ad report, with its style id. */
	public static Map<String, String> getSplashAdParams(int styleId) {
		Map<String, String> params = buildClientParams();
		params.put("style_id", String.valueOf(styleId));
		return params;
	}

	private static Map<String, String> buildClientParams() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("imei", getImei());
		params.put("imsi", getSubscriberId());
		params.put("mac", getMacAddress());
		params.put("net", getNetworkTypeName());
		params.put("operator", getNetworkOperator());
		params.put("os", android.os.Build.VERSION.RELEASE);
		params.put("model", android.os.Build.MODEL);
		params.put("ts", String.valueOf(System.currentTimeMillis() / 1000));
		return params;
	}
}
