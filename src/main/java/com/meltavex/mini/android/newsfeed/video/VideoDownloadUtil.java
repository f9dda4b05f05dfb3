/*
 * Maps video URLs to file paths in the app's "video" files subdirectory and moves finished
 * downloads into place. A URL is lowercased and trimmed, then hashed with MD5 into "<hash>.mp4",
 * so URLs that differ only in case or outer spaces share one cache file. Downloads go to a temp
 * path with a time prefix, and moveToCache then renames the temp file onto the cache path after
 * deleting any old file there.
 */
package com.meltavex.mini.android.newsfeed.video;

import android.text.TextUtils;

import com.meltavex.mini.android.R;
import com.meltavex.mini.android.base.RenrenApplication;
import com.meltavex.mini.android.utils.FileTools;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.mini.utils.Md5;
import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.IRequestHost;
import com.meltavex.newnet.http.FileDownloader;

import java.io.File;

public class VideoDownloadUtil {
	/* 下载文件到指定路径 */
	public static void download(String url, String filePath,
			FileHttpResponseHandler handler, IRequestHost requestHost) {
		FileDownloader.download(url, filePath, handler, requestHost);
	}

	public static File moveToCache(File tempFile, String url) {
		if (tempFile.exists()) {
			// Returns null without touching the temp file when no cache path is available, either
			// because space is low or because there is no directory.
			String cachePath = VideoDownloadUtil.getFileCachePath(url);
			if (cachePath == null) {
				return null;
			}
			File file = new File(cachePath);
			file.delete();
			tempFile.renameTo(file);
			return file;
		}
		return null;
	}

	public static String getFileCachePath(String url) {
		/* 剩余空间检查 */
		if (!FileTools.hasFreeSpace()) {
			Methods.showToast(RenrenApplication.getContext().getString(
					R.string.audio_message_sd_full), false);
			return null;
		}

		File file = null;
		String basePath = Methods.getFilesSubDir("video");
		if (basePath != null) {
			url = url.toLowerCase().trim();
			file = new File(basePath, Md5.toMd5(url) + ".mp4");
			return file.getAbsolutePath();
		}
		return null;
	}
	
	public static String getTempFilePath(String url) {
		if (!FileTools.hasFreeSpace()) {
			return null;
		}

		File file = null;
		String basePath = Methods.getFilesSubDir("video");
		if (!TextUtils.isEmpty(basePath)) {
			url = url.toLowerCase().trim();
			// The millisecond timestamp keeps two downloads of the same URL from sharing a temp
			// file.
			file = new File(basePath, "temp_" + System.currentTimeMillis() + "_" + Md5.toMd5(url) + ".mp4");
			return file.getAbsolutePath();
		}
		return null;
	}

	public static boolean isCached(String url) {

		String filePath = getFileCachePath(url);
		if (filePath == null) {
			return false;
		}

		File file = new File(filePath);
		if (file.exists()) {
			return true;
		}

		return false;
	}
}
