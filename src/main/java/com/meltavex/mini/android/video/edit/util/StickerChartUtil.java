/*
 * Unpacks zip archives of sticker assets into a directory tree, then reads a JSON file named
 * "config" from such a directory into DyStickerConfig, DyStickersParam or ChartParams objects.
 * Charts are cached under one app-private directory, where each one is stored under the MD5 hash
 * of its URL, as isChartCached shows. Extraction is meant to run before loading, since every
 * loader first checks that the directory and its config file exist. Each failure is printed and
 * reported as false or null instead of being thrown.
 */
package com.meltavex.mini.android.video.edit.util;

import android.content.Context;

import com.meltavex.mini.android.base.RenrenApplication;
import android.text.TextUtils;

import com.meltavex.filter.gpuimage.util.DyStickerConfig;
import com.meltavex.filter.gpuimage.util.DyStickersParam;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.android.video.entity.ChartParams;
import com.meltavex.mini.utils.Md5;
import com.meltavex.networkdetection.Utils.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StickerChartUtil {
	
	/**
	 * Name of the app-private directory that holds every cached chart, resolved through getDir in
	 * getStickerChartDir.
	 */
	private static String chartName = "StickerChart";
	
	/**
	 * Returns false when the archive cannot be opened; otherwise it returns whatever extractZip
	 * reports, and extractZip closes the stream.
	 */
	public static boolean extractZipFile(String zipPath, String desPath) {
		boolean result = false;
		try {
			result = extractZip(new FileInputStream(zipPath), desPath);
		}
		catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * The ".zip" extension is appended here, so callers pass the bare asset name; the result is
	 * null if the asset cannot be opened.
	 */
	private static InputStream openAssetZip(Context context, String assetsZipName) {
		InputStream inputStream = null;
		try {
			inputStream = context.getAssets().open(assetsZipName + ".zip");
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		return inputStream;
	}
	
	/**
	 * Reads entries one after another; a failure on one entry is printed and that entry is
	 * skipped, so a true result means the loop reached the end of the archive, not that every
	 * entry was written.
	 */
	private static boolean extractZip(InputStream inputStream,
			String desPath) {
		boolean result = false;
		ZipInputStream zipStream = null;
		try {
			zipStream = new ZipInputStream(new BufferedInputStream(
					inputStream));
			ZipEntry entry = null;
			while ((entry = zipStream.getNextEntry()) != null) {
				// ZipEntry's string form is its name, and a trailing "/" marks a directory entry;
				// for "img/" the last slash is at index 3, which equals length 4 minus 1.
				if ((entry + "").lastIndexOf("/") == (entry + "")
						.length() - 1) {
					try {
						String filename = entry.getName();
						File fileTemp = new File(desPath + "/" + filename);
						// skip entries that would escape the destination directory
						if (!fileTemp.getCanonicalPath().startsWith(
								new File(desPath).getCanonicalPath() + File.separator)) {
							continue;
						}
						if (!fileTemp.exists()) {
							fileTemp.mkdirs();
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					try {
						byte data[] = new byte[4096];
						int count;
						String filename = entry.getName();
						File fileTemp = new File(desPath + "/" + filename);
						// skip entries that would escape the destination directory
						if (!fileTemp.getCanonicalPath().startsWith(
								new File(desPath).getCanonicalPath() + File.separator)) {
							continue;
						}
						// Parent directories are created here as well, because a file entry can
						// arrive without a preceding directory entry.
						File tempDir = new File(fileTemp.getParent());
						if (!tempDir.exists()) {
							tempDir.mkdirs();
						}
						FileOutputStream fos = new FileOutputStream(fileTemp);
						BufferedOutputStream dest = new BufferedOutputStream(fos,
								4096);
						try {
							// read returns -1 at the end of the current entry, not of the whole
							// archive, so this loop copies exactly one entry.
							while ((count = zipStream.read(data, 0, 4096)) != -1) {
								dest.write(data, 0, count);
							}
							dest.flush();
						}
						finally {
							dest.close();
						}
					}
					catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
			zipStream.close();
			result = true;
			
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// The finally block closes the stream even when an exception skipped the close inside
			// the try.
			if (zipStream != null) {
				try {
					zipStream.close();
				}
				catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}
	
	private static String getStickerChartDir() {
		return RenrenApplication.getContext().getDir(chartName, Context.MODE_APPEND).getAbsolutePath();
	}
	
	/**
	 * Returns null when the directory or its config file is missing, when the file is empty, when
	 * the point count is invalid, or when the JSON is malformed.
	 */
	private static DyStickerConfig loadDyStickerConfig(String chartDir) {
		if (TextUtils.isEmpty(chartDir) || !(new File(chartDir).exists())) {
			return null;
		}
		String destPath = chartDir + File.separator + "config";
		File configFile = new File(destPath);
		if (!configFile.exists()) {
			return null;
		}
		String jsonStr = FileUtils.readFile(destPath);
		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		}
		
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonStr);
			DyStickerConfig config = null;
			
			String type = "";
			String name = "";
			long num = 0;
			long height = 0;
			long width = 0;
			long refptsNum = 0;
			float[] refpts = null;
			boolean ifbackground = false;
			String bkname = "";
			int bknum = 0;
			int bkwidth = 0;
			int bkheight = 0;
			String music = "";
			
			if (jsonObject.has("type")) {
				type = jsonObject.getString("type");
			}
			if (jsonObject.has("name")) {
				name = jsonObject.getString("name");
				// Names in config are relative to the chart directory and are made absolute here;
				// bkname is handled the same way.
				name = chartDir + File.separator + name;
			}
			
			if (jsonObject.has("num")) {
				num = jsonObject.getLong("num");
			}
			if (jsonObject.has("height")) {
				height = jsonObject.getLong("height");
			}
			if (jsonObject.has("width")) {
				width = jsonObject.getLong("width");
			}
			
			if (jsonObject.has("refpts_num")) {
				refptsNum = jsonObject.getLong("refpts_num");
			}
			JSONArray refptsArray = jsonObject.has("refpts") ? jsonObject.getJSONArray("refpts") : null;
			int refptsLength = refptsArray != null ? refptsArray.length() : 0;
			// refpts_num counts points, and each point takes two floats. With 7 array values, 7/2
			// = 3, so a count of 4 returns null and a count of 3 reads the first 6 values. Without
			// an array the length is 0, so only a count of 0 passes, and it yields an empty array.
			if (refptsNum < 0 || refptsNum > refptsLength / 2) {
				return null;
			}
			refpts = new float[(int) refptsNum * 2];
			for (int i = 0; i < refpts.length; i++) {
				// Parsing through toString accepts both JSON numbers and numeric strings; a
				// non-numeric value throws NumberFormatException, which the JSONException handler
				// does not catch.
				refpts[i] = Float.valueOf(refptsArray.get(i).toString());
			}
			
			if (jsonObject.has("ifbackground")) {
				ifbackground = jsonObject.getBoolean("ifbackground");
			}
			
			if (jsonObject.has("bkname")) {
				bkname = jsonObject.getString("bkname");
				bkname = chartDir + File.separator + bkname;
			}
			
			if (jsonObject.has("bknum")) {
				bknum = jsonObject.getInt("bknum");
			}
			if (jsonObject.has("bkwidth")) {
				bkwidth = jsonObject.getInt("bkwidth");
			}
			if (jsonObject.has("bkheight")) {
				bkheight = jsonObject.getInt("bkheight");
			}
			
			// Only the presence of the key matters: its value is ignored, and the fixed file
			// music.wav is used only if it exists, otherwise music stays empty.
			if (jsonObject.has("music")) {
				String musicPath = chartDir + File.separator + "music.wav";
				if (new File(musicPath).exists()) {
					music = musicPath;
				}
			}
			// The long fields are narrowed to int by casting, so values beyond the int range wrap
			// around.
			config = new DyStickerConfig(
					type, (int) num, (int) width, (int) height, name,
					refpts, (int) refptsNum, ifbackground, bknum, bkwidth, bkheight, bkname, music);
			return config;
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Parses config exactly as loadDyStickerConfig does; the directory is the given path with
	 * ".zip" removed, so "/x/abc.zip" becomes "/x/abc", and replace removes every occurrence.
	 */
	public static DyStickersParam loadDyStickersParam(String zipName) {
		if (TextUtils.isEmpty(zipName)) {
			return null;
		}
		String chartDir = zipName.replace(".zip", "");
		if (TextUtils.isEmpty(chartDir) || !(new File(chartDir).exists())) {
			return null;
		}
		String configPath = chartDir + File.separator + "config";
		File configFile = new File(configPath);
		if (!configFile.exists()) {
			return null;
		}
		String jsonStr = FileUtils.readFile(configPath);
		if (TextUtils.isEmpty(jsonStr)) {
			return null;
		}
		
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(jsonStr);
			DyStickersParam param = null;
			
			String type = "";
			String name = "";
			long num = 0;
			long height = 0;
			long width = 0;
			long refptsNum = 0;
			float[] refpts = null;
			boolean ifbackground = false;
			String bkname = "";
			int bknum = 0;
			int bkwidth = 0;
			int bkheight = 0;
			String music = "";
			
			if (jsonObject.has("type")) {
				type = jsonObject.getString("type");
			}
			if (jsonObject.has("name")) {
				name = jsonObject.getString("name");
				name = chartDir + File.separator + name;
			}
			
			if (jsonObject.has("num")) {
				num = jsonObject.getLong("num");
			}
			if (jsonObject.has("height")) {
				height = jsonObject.getLong("height");
			}
			if (jsonObject.has("width")) {
				width = jsonObject.getLong("width");
			}
			
			if (jsonObject.has("refpts_num")) {
				refptsNum = jsonObject.getLong("refpts_num");
			}
			JSONArray refptsArray = jsonObject.has("refpts") ? jsonObject.getJSONArray("refpts") : null;
			int refptsLength = refptsArray != null ? refptsArray.length() : 0;
			if (refptsNum < 0 || refptsNum > refptsLength / 2) {
				return null;
			}
			refpts = new float[(int) refptsNum * 2];
			for (int i = 0; i < refpts.length; i++) {
				refpts[i] = Float.valueOf(refptsArray.get(i).toString());
			}
			
			if (jsonObject.has("ifbackground")) {
				ifbackground = jsonObject.getBoolean("ifbackground");
			}
			
			if (jsonObject.has("bkname")) {
				bkname = jsonObject.getString("bkname");
				bkname = chartDir + File.separator + bkname;
			}
			
			if (jsonObject.has("bknum")) {
				bknum = jsonObject.getInt("bknum");
			}
			if (jsonObject.has("bkwidth")) {
				bkwidth = jsonObject.getInt("bkwidth");
			}
			if (jsonObject.has("bkheight")) {
				bkheight = jsonObject.getInt("bkheight");
			}
			
			if (jsonObject.has("music")) {
				String musicPath = chartDir + File.separator + "music.wav";
				if (new File(musicPath).exists()) {
					music = musicPath;
				}
			}
			param = new DyStickersParam(
					type, (int) num, (int) width, (int) height, name,
					refpts, (int) refptsNum, ifbackground, bknum, bkwidth, bkheight, bkname, music);
			return param;
		}
		catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 加载贴图配置
	 */
	public static ChartParams loadChartParams(String chartDir) {
		if (TextUtils.isEmpty(chartDir) || !(new File(chartDir).exists())) {
			return null;
		}
		String configPath = chartDir + File.separator + "config";
		File configFile = new File(configPath);
		if (!configFile.exists()) {
			return null;
		}
		
		String jsonStr = FileUtils.readFile(configPath);
		// Parsing of the text, including an empty or null result from readFile, is left entirely
		// to ChartParams.parse.
		return ChartParams.parse(jsonStr);
	}
	
	/**
	 * 对string进行md5加密
	 */
	public static String hashName(String key) {
		// The hash serves as the on-disk name of a cached chart, so the same key always maps to
		// the same directory.
		return Md5.toMD5(key);
	}
	
	/**
	 * 根据传入名称获取路径
	 */
	public static String getChartPath(String chartName) {
		// getDir creates the base directory if it is missing, so the returned path has a parent
		// that exists, even when the chart itself does not.
		return getStickerChartDir() + File.separator + chartName;
	}
	
	/**
	 * 传入zip名称
	 */
	public static boolean isChartCached(String url) {
		// Hashes the URL before the lookup, whereas isChartPresent takes a name that is used as
		// given.
		return isChartPresent(hashName(url));
	}
	
	public static boolean isChartPresent(String name) {
		File chart = new File(getChartPath(name));
		return chart.exists();
	}
}
