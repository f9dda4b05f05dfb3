/*
 * Appends log entries to a per-day file named talk_log_<userId>_<yyyy_MM_dd>.txt in the same
 * talk_log cache directory that T uses. The static block computes today's date, creates the
 * directory and opens the file. save reopens the file whenever the day, the file's existence or
 * the expected name changes, so a new day or a new user id starts a new file. log mirrors messages
 * to T.logInfo and then saves them when the file was ready.
 */
package com.meltavex.mobile.android.network.talk.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.meltavex.mobile.android.network.talk.TalkManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

public class TLog {

	private static String logDirectory = null;

	private static File currentLogFile = null;

	private static Boolean logFileReady = null;

	private static String currentDate = null;

	static {
		currentDate = getDate();
		String path = Environment.getExternalStorageDirectory().getPath()
				+ "/Android/data/com.meltavex.mobile.android/cache/talk_log/";
		logDirectory = path;
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		openLogFile();
	}

	private static void openLogFile() {
		String path = logDirectory;
		String date = currentDate;
		String filename = getFileName(date);
		File logFile = new File(path + "/" + filename);
		currentLogFile = logFile;
		if (!currentLogFile.exists()) {
			try {
				currentLogFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Records whether the file exists after opening; log checks this before calling save.
		logFileReady = currentLogFile.exists();
	}

	private static void rotateIfDateChanged() {
		String date = getDate();
		if (!TextUtils.isEmpty(currentDate) && currentDate.equals(date)
				&& currentLogFile.exists()) {
			return;
		}
		currentDate = date;
		openLogFile();
	}

	private static String getDate() {
		SimpleDateFormat format = new SimpleDateFormat("yyyy_MM_dd");
		return format.format(System.currentTimeMillis());
	}

	private static String getFileName(String date) {
		// Reads the user id on every call, so the name tracks the current user.
		String filename = "talk_log_" + TalkManager.INSTANCE.getUserId() + "_"
				+ date + ".txt";
		return filename;
	}

	public static File getLogDirectory() {
		return new File(logDirectory);
	}

	public static void save(String content) {
		if (TextUtils.isEmpty(content)) {
			return;
		}
		String date = getDate();
		// The name comparison catches a changed user id on the same day.
		if (!TextUtils.isEmpty(currentDate) && currentDate.equals(date)
				&& currentLogFile.exists()
				&& currentLogFile.getName().equals(getFileName(date))) {
		} else {
			currentDate = date;
			openLogFile();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(currentLogFile, true);
			String text = String.format("time:%s \n\t%s\n", T.currentTime(), content);
			fos.write(text.getBytes());
		} catch (FileNotFoundException ex) {
		} catch (IOException ex) {
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ex) {
				}
			}
		}
	}

	public static void log(String message, Object... args) {
		T.logInfo(message, args);
		// The flag reflects the last open, even though save may reopen the file.
		if (!logFileReady) {
			return;
		}
		if (TextUtils.isEmpty(message)) {
			return;
		}
		String content = String.format(message, args);
		save(content);
	}
}
