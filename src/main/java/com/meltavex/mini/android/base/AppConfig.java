/*
 * Loads the app's settings once into static fields and serves them through static getters.
 * loadConfig stores the Application, then reads the "appcfg" asset as JSON for fromId and rev,
 * lets a JSON block that ApkExtraUtils reads from the installed APK replace fromId, and finally
 * takes the version name and code from the package manager. Each of the three steps swallows its
 * own failure, so a missing or partial source leaves the earlier value or the field default.
 * readAssetFile and getChannel use the stored Application, so they need loadConfig to have run
 * first.
 */
package com.meltavex.mini.android.base;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.meltavex.android.lib.ext.apkextra.base.ApkExtraUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONObject;

/**
 * 应用配置信息
 */
public final class AppConfig {
	/**
	 * Key names shared by the appcfg asset and the APK extra JSON.
	 */
	private static final String REV_KEY = "rev", FROM_ID_KEY = "fromId";

	private static Application application;
	private static JSONObject configJson;
	private static String rev = "";

	private static JSONObject apkExtraJson;
	private static int fromId = 0;

	private static String versionName = "";
	private static int versionCode;
	@Deprecated
	private static String version = null;

	/**
	 * 读取配置信息
	 * 
	 * @param app
	 */
	static void loadConfig(Application app) {
		application = app;

		try {
			// getInt throws when fromId is absent or not a number, which also skips the rev line
			// and leaves rev as "".
			configJson = new JSONObject(readAssetFile("appcfg"));
			fromId = configJson.getInt(FROM_ID_KEY);
			rev = configJson.getString(REV_KEY);
		} catch (Exception e) {
		}

		try {
			// Runs after the asset step, so a fromId found here wins; if this JSON lacks fromId,
			// getInt throws and the asset's value stays, though apkExtraJson is still kept.
			apkExtraJson = ApkExtraUtils.readJsonExtra(application
					.getPackageResourcePath());
			if (apkExtraJson != null) {
				fromId = apkExtraJson.getInt(FROM_ID_KEY);
			}
		} catch (Exception e) {
		}

		try {
			PackageInfo packageInfo = application.getPackageManager()
					.getPackageInfo(application.getPackageName(), 0);
			versionName = packageInfo.versionName;
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	/**
	 * 读取Assets下的文本文件
	 * 
	 * @param filename
	 * @return
	 * @throws IOException
	 */
	public static String readAssetFile(String filename) throws IOException {
		byte[] buffer = new byte[1024];
		// Throws NullPointerException if loadConfig has not stored the Application yet; the stream
		// is closed in finally even when a read fails.
		InputStream is = application.getAssets().open(filename);
		ByteArrayOutputStream ops = new ByteArrayOutputStream(1024);
		try {
			while (true) {
				int bytesRead = is.read(buffer);
				if (bytesRead < 0)
					break;
				ops.write(buffer, 0, bytesRead);
			}
		} finally {
			is.close();
		}
		return new String(ops.toByteArray(), "UTF-8");
	}

	/**
	 * 获取渠道号(来源ID)
	 * 
	 * @return
	 */
	/**
	 * The text of an asset file, under the name some callers use for readAssetFile.
	 */
	public static String loadAssetJson(String filename) throws IOException {
		return readAssetFile(filename);
	}

	public static int getFromId() {
		return fromId;
	}

	/** The app type named by the appcfg asset ("appType"), 0 when it names none. */
	public static int getAppType() {
		return configJson == null ? 0 : configJson.optInt("appType", 0);
	}

	/**
	 * The channel name packed into the APK as a META-INF/cztchannel_ entry, or "" when there is
	 * none.
	 */
	public static String getChannelId() {
		// Before loadConfig there is no APK to read.
		return application == null ? "" : getChannel();
	}

	
	@Deprecated
	/**
	 * 获取版本名称
	 * @return
	 */
	public static String getVersion() {
		if (version == null) {
			// Takes two-digit fields above the last two digits, e.g. versionCode 1020304 becomes
			// 10203, so builder 3, minor 2, major 1 and "1.2.3"; the result is cached on the first
			// call, so a call before loadConfig fixes it at "0.0.0".
			int builder = versionCode / 100 % 100;
			int minor = versionCode / 100 / 100 % 100;
			int major = versionCode / 100 / 100 / 100 % 100;
			version = String.format("%d.%d.%d", major, minor, builder);
		}
		return version;

	}

	/**
	 * 获取版本号
	 * 
	 * @return
	 */
	public static int getVersionCode() {
		return versionCode;
	}
	
	public static String getVersionName() {
		return versionName;
	}

	/**
	 * 是否调试模式
	 * @return
	 */
	public static Boolean isDebugMode() {
		return false;
	}

	/**
	 * 修正版本号
	 * 
	 * @return
	 */
	public static String getRev() {
		return rev;
	}

	/**
	 * 获取从appcfg文件读取到的JSONObject对象
	 * 
	 * @return
	 */
	public static JSONObject getConfigJson() {
		return configJson;
	}

	/**
	 * 获取从apk文件中扩展ZIP区读取到的JSONObject对象
	 * @return
	 */
	public static JSONObject getApkExtraJson() {
		return apkExtraJson;
	}
	
	/**
	 * 重新读取配置信息
	 */
	private static void reloadConfig() {
		// Repeats the loadConfig steps with the Application already stored, without replacing it.
		try {
			configJson = new JSONObject(readAssetFile("appcfg"));
			fromId = configJson.getInt(FROM_ID_KEY);
			rev = configJson.getString(REV_KEY);
		} catch (Exception e) {
		}

		try {
			apkExtraJson = ApkExtraUtils.readJsonExtra(application
					.getPackageResourcePath());
			if (apkExtraJson != null) {
				fromId = apkExtraJson.getInt(FROM_ID_KEY);
			}
		} catch (Exception e) {
		}

		try {
			PackageInfo packageInfo = application.getPackageManager()
					.getPackageInfo(application.getPackageName(), 0);
			versionName = packageInfo.versionName;
			versionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
	}

	/**
	 * 获取渠道名称
	 * 
	 * @return
	 */
	private static String getChannel() {
		String sourceDir = application.getApplicationInfo().sourceDir;
		String key = "META-INF/";
		String start = key + "cztchannel_";

		String channelNumber = "";
		ZipFile zipfile = null;
		try {
			zipfile = new ZipFile(sourceDir);
			Enumeration<?> entries = zipfile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = ((ZipEntry) entries.nextElement());
				String entryName = entry.getName();

				// The first matching entry in zip order is taken.
				if (entryName.startsWith(start)) {
					channelNumber = entryName;
					break;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (zipfile != null) {
					zipfile.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String str = channelNumber;
		// Keeps everything after the first underscore, e.g. "META-INF/cztchannel_abc_1" gives
		// "abc_1"; with no matching entry the name is "", which splits into one part and yields
		// "".
		String[] strings = str.split("_");
		if (strings != null && strings.length >= 2) {
			channelNumber = str.substring(strings[0].length() + 1);
		} else {
			channelNumber = "";
		}
		return channelNumber;
	}
}
