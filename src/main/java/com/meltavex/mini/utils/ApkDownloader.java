/*
 * Downloads APK files on a background thread into a downloads folder on external storage.
 * onPreExecute prepares the target folder. doInBackground opens each URL and keeps it only if the
 * server reports the Android package content type. It then names the file from the URL path and
 * streams the body to disk. At each problem the callback's shouldAbort chooses between cancelling
 * the task and moving on, and onPostExecute reports completion.
 */
package com.meltavex.mini.utils;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @ClassName: ApkDownloader
 * @Description: 下载模块
 */

public class ApkDownloader extends AsyncTask<URL, Object, Void> {

	private File downloadDir;

	private ApkDownloader$Callback callback;

	/**
	 * Returns the connection only when the content type is exactly the APK MIME type; otherwise,
	 * or on IOException, it returns null, first cancelling if the callback asks to abort, and the
	 * caller treats null as "skip this URL".
	 */
	private URLConnection openApkConnection(URL url) {

		URLConnection conn = null;
		try {
			conn = url.openConnection();
			// 检查内容类型
			if (!"application/vnd.android.package-archive"
					.equals(conn.getContentType())) {
				if (callback.shouldAbort()) {
					cancel(true);
				}
				conn = null;
			}
		} catch (IOException e) {
			String errorMsg = "@checkURL " + e.getMessage();
			if (callback.shouldAbort()) {
				cancel(true);
			}
			conn = null;
		}
		return conn;
	}

	/**
	 * 下载的APK文件
	 */
	private File apkFile;

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The task is cancelled only when storage is not mounted and the callback also asks to
		// abort; in every other case the else branch still builds the folder path.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				&& callback.shouldAbort()) {
			cancel(true);
			return;
		} else {
			// 创建/Renren/downloads/目录
			downloadDir = new File(Environment.getExternalStorageDirectory()
					.getAbsoluteFile() + "/Renren/downloads");
			if (!downloadDir.exists()) {
				// When mkdirs fails and no abort is requested, downloadDir stays set and later
				// opens of files inside it raise FileNotFoundException, which doInBackground
				// handles.
				if (downloadDir.mkdirs() == false) {
					if (callback.shouldAbort()) {
						cancel(true);
						return;
					}
				}
			}
		}
	}

	@Override
	protected Void doInBackground(URL... params) {
		int len = 0;
		// A 512 KiB read buffer, reused for every URL in the batch.
		byte[] buf = new byte[1024 * 512];
		OutputStream os = null;
		InputStream is = null;
		URLConnection conn = null;
		for (URL url : params) {
			if ((conn = openApkConnection(url)) == null) {
				continue;
			}
			// A value of -1 means the server sent no length; the size is only checked here and
			// never limits the copy.
			long downloadSize = conn.getContentLength();
			if (downloadSize == -1) {
				if (callback.shouldAbort()) {
					cancel(true);
					return null;
				}
			}
			String fileName = null;
			String renameTo = null;
			// getFile keeps the query string, so only paths ending in .apk match:
			// /files/app-1.2.apk gives app-1.2.apk, while /dl/x.apk?v=2 falls back to the current
			// epoch milliseconds.
			Matcher matcher = Pattern.compile(".*/(.*\\.apk)$").matcher(
					conn.getURL().getFile());
			if (matcher.find()) {
				renameTo = matcher.group(1);
			} else {
				if (callback.shouldAbort()) {
					cancel(true);
					return null;
				}
				renameTo = String.valueOf(Calendar.getInstance()
						.getTimeInMillis());
			}
			apkFile = null;
			try {
				fileName = renameTo;
				apkFile = new File(downloadDir, fileName);
				//文件已存在时
				if (apkFile.exists()) {
					if (callback.shouldAbort()) {
						cancel(true);
						return null;
					}
				}
				//否则重新下载,首先删除此前下载的文件
				apkFile.delete();
				os = new FileOutputStream(apkFile);
				is = conn.getInputStream();
				// 进入下载
				while ((len = is.read(buf)) != -1) {
					// Only the bytes actually read are written, so a short final read doesn't copy
					// stale buffer contents.
					if (len > 0) {
						os.write(buf, 0, len);
					}
				}
				is.close();
				os.flush();
				os.close();
			} catch (FileNotFoundException e) {
				String errorMsg = "@doInBackground " + e.getMessage();
				if (callback.shouldAbort()) {
					cancel(true);
					return null;
				}
			} catch (IOException e) {
				String errorMsg = "@doInBackground " + e.getMessage();
				if (callback.shouldAbort()) {
					cancel(true);
					return null;
				}
			} finally {
				// Both streams are closed again and reset to null so the next URL starts with
				// fresh streams.
				try {
					if (is != null) {
						is.close();
					}
				} catch (IOException e) {
				}
				try {
					if (os != null) {
						os.close();
					}
				} catch (IOException e) {
				}
				is = null;
				os = null;
			}
		}
		return null;
	}

	/**
	 * AsyncTask calls onCancelled instead of this method after cancel, so onFinished runs only for
	 * a task that was not cancelled.
	 */
	@Override
	protected void onPostExecute(Void result) {
		callback.onFinished();
	}



}
