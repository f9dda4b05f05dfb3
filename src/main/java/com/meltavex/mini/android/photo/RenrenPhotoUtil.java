/*
 * Static helpers for the photo screens: making file paths under the pictures directory, writing a
 * bitmap there as JPEG, rewriting an image URL to ask for a scaled variant, sorting URLs into GIF
 * or not, and prefilling lists. The methods do not depend on each other and share only the
 * directory and URL constants.
 */
package com.meltavex.mini.android.photo;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meltavex.mini.android.newsfeed.binder.NewsfeedImageHelper;
import com.meltavex.mini.android.publisher.BitMapUtil;
import com.meltavex.mini.android.utils.Methods;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * 相册模块的图片工具类
 */

public class RenrenPhotoUtil {
	private final static String TAG = "RenrenPhotoUtil";
	public final static String photoDir = Methods.getRenrenPicturesDir(null)
			+ "/";
	private static String gifSuffix = ".gif";
	private static int gifType = 1;
	private static int defaultType = 0;
	private static int unknownType = -1;


	private static float minAspectRatio = 0.3f;
	private static float wideAspectRatio = 3.33333333f;
	private static String pathSeparator = "/";

	private static String prefix240 = pathSeparator + "p" + pathSeparator
			+ "m2w240hq85lt_";
	private static String prefix480 = pathSeparator + "p" + pathSeparator
			+ "m2w480hq85lt_";
	private static String prefix640 = pathSeparator + "p" + pathSeparator
			+ "m2w640hq85lt_";
	private static String prefix720 = pathSeparator + "p" + pathSeparator
			+ "m2w720hq85lt_";

	/**
	 * 创建一个新的gif文件
	 */
	public static File createGifFile() {
		File photoDicrctory = new File(photoDir);
		if (!photoDicrctory.exists()) {
			photoDicrctory.mkdirs();
		}
		// The name comes from the millisecond clock, so two calls in the same millisecond return
		// the same path; only the File object is built, and nothing is written to disk.
		String picFile = "renren_" + String.valueOf(System.currentTimeMillis())
				+ gifSuffix;
		return new File(photoDicrctory, picFile);
	}

	/**
	 * @return 新图片的路径
	 */
	public static String saveBitmap(Bitmap bitmap, String filename) {
		String str = Methods.getRenrenPicturesDir(null);
		File photoDirectory = new File(str);
		if (!photoDirectory.exists()) {
			photoDirectory.mkdirs();
		}
		File newFile = new File(str + filename);
		if (newFile.exists()) {
			newFile.delete();
		}

		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(new FileOutputStream(newFile));
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			return str + filename;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} finally {
			Methods.closeQuietly(bos);
			// This runs on success and failure alike, so the caller's bitmap is handed to
			// BitMapUtil.recycleBitmap either way and should not be drawn again after this call.
			BitMapUtil.recycleBitmap(bitmap);
		}
	}

	/**
	 * 根据原图url为其添加规定的scale
	 *
	 * @param url 原图url
	 * @param w   图片宽度
	 * @param h   图片高度
	 * @return 添加scale的url，如果调用方传错了真实图片大小，返回的url无意义
	 */
	public static String getScaledImageUrl(String url, int w, int h) {
		new StringBuilder("getImageDownloadUrLWithScale url = ")
				.append(url).append(" imageWidth = ").append(w)
					.append(" imageHeight = ").append(h);
		int baseEndIndex = url.lastIndexOf("/");
		String baseUrl = url.substring(0, baseEndIndex);
		String prefix = pathSeparator;
		if (NewsfeedImageHelper.isLowBandwidth()) {
			prefix = prefix720;
		}
		if (w > 0 && h > 0) {
			// Very wide images keep the plain separator, which rebuilds the original url
			// unchanged: 1000x200 gives 5.0, above 3.333, so no scale prefix is added even on low
			// bandwidth. A zero or negative size skips this check.
			if (w / (float) h >= wideAspectRatio) {
				prefix = pathSeparator;
			}
		}
		String finalUrl = baseUrl + prefix
				+ url.substring(baseEndIndex + 1);

		new StringBuilder("getImageDownloadUrLWithScale result = ").append(finalUrl);
		return finalUrl;

	}

	/**
	 * 检查URL对应的图片的类型，主要有GIF
	 */
	public static int getImageType(String url) {
		if (TextUtils.isEmpty(url)) {
			return unknownType;
		}
		// Lowercasing lets '.GIF' match as well; anything not ending in .gif counts as the default
		// type, including a URL with a query string after the extension.
		url = url.toLowerCase();
		new StringBuilder("checkImageType urlInLowCase = ")
				.append(url);
		if (url.endsWith(gifSuffix)) {
			return gifType;
		} else {
			return defaultType;
		}
	}

    /** A new list of size entries, each value; the page lists of the photo screens start so. */
    public static <T> List<T> createFilledList(int size, T value) {
        // Every slot holds the same reference, so a mutable value is shared by all entries; a
        // negative size makes the ArrayList constructor throw.
        List<T> list = new ArrayList<T>(size);
        for (int i = 0; i < size; i++) {
            list.add(value);
        }
        return list;
    }
}
