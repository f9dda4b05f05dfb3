/*
 * Stores report state (public key, last send time, key version) in one private SharedPreferences
 * file, gzips outgoing text and reads fields from XML responses. The parse methods walk the
 * document with an XmlPullParser and pull values out of named start tags. Each storage method
 * opens the same preferences file by name, so values written by the setters are what the getters
 * return.
 */
package com.meltavex.mini.android.newsfeed.monitor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Xml;

import com.meltavex.mini.android.newsfeed.monitor.gather.ConfigItemData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 负责处理数据打包压缩，处理底层返回的数据
 */
public class DataProcessUtils {

	/**
	 * Shared preferences file name used by every getter and setter here, so they all read and
	 * write one store.
	 */
	private static final String REPORT_INFO_PREFS = "report_info";
	// 公钥
	private static final String PUBLIC_KEY = "publickey";
	// 最后一次数据发送时间
	private static final String LAST_SEND_TIME_KEY = "lastsendtime";
	// 密钥版本
	private static final String KEY_VERSION_KEY = "keyversion";

	public static void setPublicKey(Context context, final String publicKey) {
		SharedPreferences.Editor editor = context.getSharedPreferences(REPORT_INFO_PREFS, Context.MODE_PRIVATE)
				.edit();
		editor.putString(PUBLIC_KEY, publicKey);
		// commit writes to disk synchronously before returning, so a later get in any process sees
		// the value.
		editor.commit();
	}

	public static String getPublicKey(Context context, String defaultKey) {
		return context.getSharedPreferences(REPORT_INFO_PREFS, Context.MODE_PRIVATE).getString(
				PUBLIC_KEY, defaultKey);
	}

	public static void setLastSendTime(Context context, long lastSendTime) {
		SharedPreferences.Editor editor = context.getSharedPreferences(REPORT_INFO_PREFS, Context.MODE_PRIVATE)
				.edit();
		editor.putLong(LAST_SEND_TIME_KEY, lastSendTime);
		editor.commit();
	}

	public static byte[] gzipCompress(String content) {
		byte[] compression = null;
		ByteArrayOutputStream bos;
		try {
			// The text length is only the starting buffer size; the stream grows as needed.
			bos = new ByteArrayOutputStream(content.length());
			GZIPOutputStream gzip = new GZIPOutputStream(bos);
			// getBytes uses the platform default charset, so the compressed bytes depend on it.
			gzip.write(content.getBytes());
			// Closing the gzip stream writes the trailer; reading the buffer before this would
			// give an incomplete archive. On an IOException the method returns null.
			gzip.close();
			compression = bos.toByteArray();
			bos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return compression;
	}

	public static int parseResultCode(InputStream is) {
		XmlPullParser pullParser = Xml.newPullParser();
		// Stays -1 when no "code" tag is found or parsing fails.
		int code = -1;
		try {
			pullParser.setInput(is, "UTF-8");
			int event = pullParser.getEventType(); // 触发第一个事件
			while (event != XmlPullParser.END_DOCUMENT) {
				// Each start tag in the document is checked, so with several "code" tags the last
				// one wins.
				event = pullParser.next();
				// 开始元素事件
				if (event == XmlPullParser.START_DOCUMENT) {

				} else if (event == XmlPullParser.START_TAG) {
					String name = pullParser.getName();
					if (name.equalsIgnoreCase("code")) {
						// Non-numeric text throws NumberFormatException out of the method, since
						// only parser and I/O exceptions are caught.
						code = Integer.parseInt(pullParser.nextText());
					}
				}
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return code;
	}

	public static void setKeyVersion(Context context, final int keyVersion) {
		SharedPreferences.Editor editor = context.getSharedPreferences(REPORT_INFO_PREFS, Context.MODE_PRIVATE)
				.edit();
		editor.putInt(KEY_VERSION_KEY, keyVersion);
		editor.commit();
	}

	public static int getKeyVersion(Context context, final int defaultKeyVersion) {
		return context.getSharedPreferences(REPORT_INFO_PREFS, Context.MODE_PRIVATE).getInt(
				KEY_VERSION_KEY, defaultKeyVersion);
	}

	public static ConfigItemData parseConfigItem(InputStream is) {
		// Fields of the item keep their defaults for any tag that is missing.
		ConfigItemData configItem = new ConfigItemData();
		XmlPullParser pullParser = Xml.newPullParser();
		try {
			pullParser.setInput(is, "UTF-8");
			int event = pullParser.getEventType(); // 触发第一个事件
			while (event != XmlPullParser.END_DOCUMENT) {
				event = pullParser.next();
				// 开始元素事件
				if (event == XmlPullParser.START_DOCUMENT) {

				} else if (event == XmlPullParser.START_TAG) {
					String name = pullParser.getName();
					if (name.equalsIgnoreCase("code")) {
						// The "code" and "nh" values are parsed but not stored; text that is not a
						// number ends parsing through the catch below.
						Integer.parseInt(pullParser.nextText());
					} else if (name.equalsIgnoreCase("a")) {
						configItem.updateFlag = Integer.parseInt(pullParser
								.nextText());
					} else if (name.equalsIgnoreCase("kv")) {
						configItem.version = Integer.parseInt(pullParser
								.nextText());
					} else if (name.equalsIgnoreCase("k")) {
						configItem.configKey = pullParser.nextText();
					} else if (name.equalsIgnoreCase("u")) {
						configItem.reportUrl = pullParser.nextText();
					} else if (name.equalsIgnoreCase("nh")) {
						Integer.parseInt(pullParser.nextText());
					}
				}
			}
		} catch (Exception e) {
		}
		// Every exception is swallowed, so a bad response gives an item with only the fields read
		// before the failure.
		return configItem;
	}

}
