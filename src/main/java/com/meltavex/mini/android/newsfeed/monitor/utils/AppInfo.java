/*
 * Collects device, network, locale and app-package facts once into static fields and turns them
 * into URL-encoded query strings for report or config requests. The first getInstance call runs
 * the constructor, which fills every field; the static getters and param builders read those
 * fields, so they see null or zero until that call. buildQueryString picks a parameter set by
 * command id, and getUuidParams gives only the identifier subset. Root state and package name fall
 * back to cached or fixed values when lookups fail.
 */
package com.meltavex.mini.android.newsfeed.monitor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.meltavex.mini.android.base.RenrenApplication;

import java.io.File;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * 读取并记录一些基本信息
 */
public class AppInfo {

	/** 未知 */
	private static final int ROOT_STATE_UNKNOWN = -1;
	/** 没有ROOT */
	private static final int ROOT_STATE_NO = 0;
	/** 已经ROOT */
	private static final int ROOT_STATE_YES = 1;
	/**
	 * Cache for isRooted: it starts unknown and, after the first check, holds yes or no so later
	 * calls skip the file probes.
	 */
	private static int rootState = ROOT_STATE_UNKNOWN;

	/* 设备类型 */
	private static final String SDK_TYPE = "2";
	/** 操作系统 */
	private static String osVersion;
	/** 可访问接入点 */
	private static String accessPoint;
	/** user agent */
	private static String userAgent;
	/** 终端型号 */
	private static String terminalType;
	/** 运营商 */
	private static String netOperator;
	/** 横竖屏 */
	private static String landscape;
	/** 屏幕高度 */
	private static int screenHeight;
	/** 屏幕宽度 */
	private static int screenWidth;
	/** 密度 */
	private static float density = 1.5f;
	/** 国家 */
	private static String nation;
	/** 当前时区 */
	private static String timezone;
	/** 是否越狱 */
	private static String escPrison;
	/** app渠道 */
	private static String mChannel;
	/** SDK */
	private static final String SDK_VERSION = "1.0.9";
	/** 应用名 */
	private static String appName;
	/** 包名 */
	private static String mPackageName;
	/** 设备标识 */
	private static String uuid1;
	/** IMEI */
	private static String uuid2;
	/** IMSI */
	private static String uuid3;

	/**
	 * Set once under the class lock in getInstance; the constructor writes the shared static
	 * fields, so creating it is what fills them.
	 */
	private static AppInfo instance;

	private AppInfo() {
		osVersion = Build.VERSION.RELEASE;
		accessPoint = DeviceInfoUtils.getNetworkTypeName();
		userAgent = Build.BRAND.replace(" ", "");
		terminalType = Build.MODEL.trim().replace(" ", "");
		netOperator = DeviceInfoUtils.getNetworkOperator();
		landscape = DeviceInfoUtils.isPortrait() ? "true" : "false";
		DisplayMetrics dm = RenrenApplication.getContext().getResources()
				.getDisplayMetrics();
		// A density of zero or below would break the divisions that follow, so 1.5 is used
		// instead.
		AppInfo.density = dm.density <= 0 ? 1.5f : dm.density;
		// Sizes are in density-independent units: 1920 px high at density 3.0 gives 640.
		screenHeight = (int) (dm.heightPixels / AppInfo.density);
		screenWidth = (int) (dm.widthPixels / AppInfo.density);
		nation = Locale.getDefault().getCountry();
		timezone = TimeZone.getDefault().getID();
		escPrison = isRooted() ? "true" : "false";
		// Null when the package lookup fails or the app declares no "cid" meta-data. In that case
		// the channel becomes "0".
		mChannel = getMetaData("cid");
		if (TextUtils.isEmpty(mChannel)) {
			mChannel = "0";
		}
		// Must run before the builders read appName and mPackageName, which it sets to fixed
		// fallbacks when the lookup fails.
		loadPackageInfo();
		uuid1 = DeviceInfoUtils.getDeviceHash();
		uuid2 = DeviceInfoUtils.getImei();
		uuid3 = DeviceInfoUtils.getSubscriberId();
	}

	/**
	 * The check and construction sit inside the class lock, so concurrent first calls build only
	 * one instance and fill the static fields once.
	 */
	public static AppInfo getInstance() {
		synchronized (AppInfo.class) {
			if (instance == null) {
				instance = new AppInfo();
			}
		}
		return instance;
	}

	/**
	 * Reads the label and package name of the running app through PackageManager; a
	 * NameNotFoundException is printed and leaves the fields for the fallbacks below.
	 */
	private static void loadPackageInfo() {
		// 记录APP名字与bundle id信息
		PackageManager pm = RenrenApplication.getContext().getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(RenrenApplication.getContext()
					.getPackageName(), 0);
			if (info != null) {
				mPackageName = info.packageName;
				appName = pm.getApplicationLabel(info.applicationInfo)
						.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			// 如果找不到，只有硬编码了
			e.printStackTrace();
		}
		// Empty or null values become fixed placeholders, so bndl_id and app_name are never empty
		// in the query.
		if (TextUtils.isEmpty(mPackageName)) {
			mPackageName = "unknownbndlid";
		}
		if (TextUtils.isEmpty(appName)) {
			appName = "unknownappname";
		}
	}

	/* TODO 重复代码 */
	private static HashMap<String, String> buildBaseParams() {
		// Full parameter set for command 3002: everything in buildDeviceParams plus landscape,
		// density, app name, MAC-based tid and channel.
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("landscape", landscape);
		params.put("sdk_type", SDK_TYPE);
		params.put("scrn_w", String.valueOf(screenWidth));
		params.put("scrn_h", String.valueOf(screenHeight));
		params.put("user_agt", userAgent);
		params.put("os", osVersion);
		params.put("sdk_ver", SDK_VERSION);
		params.put("net_oper", netOperator);
		params.put("esc_prison", escPrison);
		// With no required integer digits, density 3.0 formats as "3.00" and 0.75 as ".75";
		// Locale.US keeps the decimal point a dot on every device.
		DecimalFormat df = new DecimalFormat("###.00", new DecimalFormatSymbols(Locale.US));
		String sdensity = df.format(density);
		sdensity = TextUtils.isEmpty(sdensity) ? "1.50" : sdensity;
		params.put("density", sdensity);
		params.put("acc_point", accessPoint);
		params.put("ter_type", terminalType);
		params.put("uuid1", uuid1);
		params.put("uuid2", uuid2);
		params.put("uuid3", uuid3);
		params.put("app_name", appName);
		params.put("bndl_id", mPackageName);
		// The MAC address is read on each build instead of being cached in a field like the other
		// identifiers.
		params.put("tid", DeviceInfoUtils.getMacAddress());
		params.put("nation", nation);
		params.put("timezone", timezone);
		params.put("channel", mChannel);

		return params;
	}

	/* TODO 重复代码 */
	private static HashMap<String, String> buildDeviceParams() {
		// Smaller set for command 3001, without landscape, density, app name and channel.
		HashMap<String, String> params = new HashMap<String, String>();

		params.put("scrn_h", String.valueOf(screenHeight));
		params.put("timezone", timezone);
		params.put("sdk_type", SDK_TYPE);
		params.put("ter_type", terminalType);
		params.put("tid", DeviceInfoUtils.getMacAddress());
		params.put("sdk_ver", SDK_VERSION);
		params.put("bndl_id", mPackageName);
		params.put("os", osVersion);
		params.put("nation", nation);
		params.put("uuid3", uuid3);
		params.put("esc_prison", escPrison);
		params.put("uuid2", uuid2);
		params.put("scrn_w", String.valueOf(screenWidth));
		params.put("acc_point", accessPoint);
		params.put("net_oper", netOperator);
		params.put("uuid1", uuid1);
		params.put("user_agt", userAgent);

		return params;
	}

	/**
	 * Return the values filled by the constructor, so they are null until getInstance has been
	 * called.
	 */
	public static String getPackageName2() {
		return mPackageName;
	}

	public static String getOsVersion() {
		return osVersion;
	}

	public static String getUuid1() {
		return uuid1;
	}

	public static String getUuid2() {
		return uuid2;
	}

	public static String getUuid3() {
		return uuid3;
	}

	/**
	 * uuid1、uuid2、uuid3 与 tid 参数
	 */
	public static HashMap<String, String> getUuidParams() {
		// Only the identifier subset: the three stored ids plus a MAC address read at call time.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("uuid1", uuid1);
		params.put("uuid2", uuid2);
		params.put("uuid3", uuid3);
		params.put("tid", DeviceInfoUtils.getMacAddress());
		return params;
	}

	/**
	 * 权限检测
	 */
	private static boolean isRooted() {

		// Returns the cached answer so the file system is probed only on the first call.
		if (rootState == ROOT_STATE_YES) {
			return true;
		} else if (rootState == ROOT_STATE_NO) {
			return false;
		}

		// Looks for an "su" binary in each directory; the first hit marks the device rooted.
		String[] paths = new String[] { "/system/bin/", "/system/xbin/",
				"/system/sbin/", "/sbin/", "/vendor/bin/" };

		try {
			for (String path : paths) {
				if (new File(path + "su").exists()) {
					rootState = ROOT_STATE_YES;
					return true;
				}
			}
		} catch (Exception e) {

		}
		// Reached when no path matched or a probe threw, so an exception counts as not rooted and
		// is cached that way.
		rootState = ROOT_STATE_NO;
		return false;
	}

	/**
	 * 获取 SDK版本号
	 */
	public static String getSdkVersion() {
		return SDK_VERSION;
	}

	/**
	 * Sets the same static fields in the same order as the constructor, with the package lookup
	 * written inline instead of calling loadPackageInfo.
	 */
	private void init() {
		osVersion = Build.VERSION.RELEASE;
		accessPoint = DeviceInfoUtils.getNetworkTypeName();
		userAgent = Build.BRAND.replace(" ", "");
		terminalType = Build.MODEL.trim().replace(" ", "");
		netOperator = DeviceInfoUtils.getNetworkOperator();
		landscape = DeviceInfoUtils.isPortrait() ? "true" : "false";
		DisplayMetrics dm = RenrenApplication.getContext().getResources()
				.getDisplayMetrics();
		AppInfo.density = dm.density <= 0 ? 1.5f : dm.density;
		screenHeight = (int) (dm.heightPixels / AppInfo.density);
		screenWidth = (int) (dm.widthPixels / AppInfo.density);
		nation = Locale.getDefault().getCountry();
		timezone = TimeZone.getDefault().getID();
		escPrison = isRooted() ? "true" : "false";
		mChannel = getMetaData("cid");
		if (TextUtils.isEmpty(mChannel)) {
			mChannel = "0";
		}

		// 记录APP名字与bundle id信息
		PackageManager pm = RenrenApplication.getContext().getPackageManager();
		try {
			PackageInfo info = pm.getPackageInfo(RenrenApplication.getContext()
					.getPackageName(), 0);
			if (info != null) {
				mPackageName = info.packageName;
				appName = pm.getApplicationLabel(info.applicationInfo)
						.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			// 如果找不到，只有硬编码了
			e.printStackTrace();
		}
		if (TextUtils.isEmpty(mPackageName)) {
			mPackageName = "unknownbndlid";
		}
		if (TextUtils.isEmpty(appName)) {
			appName = "unknownappname";
		}

		uuid1 = DeviceInfoUtils.getDeviceHash();
		uuid2 = DeviceInfoUtils.getImei();
		uuid3 = DeviceInfoUtils.getSubscriberId();

	}

	/**
	 * Reads a meta-data entry from this app's manifest; returns null when the lookup fails, the
	 * app has no meta-data bundle or the key is absent.
	 */
	private static String getMetaData(String key) {
		Context content = RenrenApplication.getContext();
		ApplicationInfo appInfo;
		try {
			appInfo = content.getPackageManager().getApplicationInfo(
					content.getPackageName(), PackageManager.GET_META_DATA);
			if (null != appInfo && null != appInfo.metaData) {
				Object value = appInfo.metaData.get(key);
				// Any value type is turned into text, so integer meta-data 100 comes back as
				// "100".
				return value == null ? null : String.valueOf(value);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 构建上报或者配置数据的公共参数
	 */
	public final String buildQueryString(int commandId) {
		StringBuilder builder = new StringBuilder();
		HashMap<String, String> params = null;

		// Only 3001 and 3002 are known ids; any other id gives an empty string and builds no
		// params.
		switch (commandId) {
		case 3001:
			params = buildDeviceParams();
			break;
		case 3002:
			params = buildBaseParams();
			break;
		default:
			return "";
		}

		// 将bundle params加进builder
		Set<Map.Entry<String, String>> entries = params.entrySet();
		// Each pair is written as key=value followed by "&", so the result ends with "&"; HashMap
		// iteration order, not insertion order, sets the order of pairs.
		for (Map.Entry<String, String> entry : entries) {
			builder.append(String.format("%s=%s&", entry.getKey(), URLEncoder
					.encode(entry.getValue())));
		}
		return builder.toString();
	}

}
