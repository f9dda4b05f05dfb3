/*
 * Writes debug-only logs to a single text file under the app's external cache talk_log directory.
 * The static block creates the directory and file and records in logFileEnabled whether the file
 * exists. Every write path checks Config.isDebugEnabled and that flag, then opens the file in
 * append mode, writes, and closes it. Text lines go through logLine or logAndCount, which prefix
 * the thread id and reach appendToFile; exceptions go to Log.w and appendExceptionLog. currentTime
 * is shared with TLog for timestamps.
 */
package com.meltavex.mobile.android.network.talk.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.TimeZone;

public final class T
{
	private static String PACKAGE_NAME = "com.meltavex.mobile.android";
	
	private static String TAG = "talk_log";

	/**
	 * count of characters logged through logAndCount
	 */
	private static long bytesLogged = 0;

	/**
	 * Shared, mutable calendar; currentTime locks it while setting and reading the time.
	 */
	final static Calendar calendar = Calendar.getInstance(TimeZone
			.getDefault());

	private static File logFile;

	private static Boolean logFileEnabled;
	static {
		String path = Environment.getExternalStorageDirectory()
				.getPath()
				+ "/Android/data/" + PACKAGE_NAME
				+ "/cache/" + TAG + "/";
		File dir = new File(path);
		if (!dir.exists())
		{
			dir.mkdirs();
		}
		logFile = new File(path + "/" + "talk_net_log.txt");
		if (!logFile.exists())
		{
			try
			{
				logFile.createNewFile();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// Computed once at class load; if the file could not be created, every file write is
		// skipped for the life of the process.
		logFileEnabled = logFile.exists();
	}


	private static void logLine(int level, String line) {
		if (!Config.isDebugEnabled()) {
			return;
		}
		// Each line is prefixed with the thread id, so thread 12 logging ok produces 12:ok.
		String t = String.format("%d:%s", Thread.currentThread().getId(),
				line);
		appendToFile(t);
	}

	private static String repeat(String value, int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(value);
		}
		return sb.toString();
	}



	public static void logInfo(String pattern, Object... args) {
		if (!Config.isDebugEnabled()) {
			return;
		}

		String line = String.format(pattern, args);
		logLine(Log.VERBOSE, line);

	}

	/**
	 * Same as logInfo; callers use both names.
	 */
	public static void f(String pattern, Object... args) {
		logInfo(pattern, args);
	}

	/**
	 * Logs the stack of the calling thread.
	 */
	public static void trace() {
		logInfo("%s", Log.getStackTraceString(new Throwable("trace")));
	}

	public static void logException(Throwable e) {
		if (!Config.isDebugEnabled()) {
			return;
		}

		if (Config.isDebugEnabled()) {
			String h = String.format("%d:%s", Thread.currentThread().getId(),
					e.getMessage());
			Log.w(TAG, e);
			appendExceptionLog(e);
		}
	}

	/**
	 * Pretty-prints XML-like text by splitting on '<' and indenting each tag 6 spaces plus 2 per
	 * nesting level. For <a><b>x</b></a> the pieces are a>, b>x, /b> and /a>. <a> goes at level 0
	 * and <b>x at level 1. Because the output before </b> ends in x rather than '>', the newline
	 * is removed and </b> joins that line, and </a> returns to level 0.
	 */
	private static String format(String xml) {
		StringBuilder sb = new StringBuilder();

		String[] parts = xml.split("<");
		int level = 0;

		for (int i = 0; i < parts.length; i++) {
			String part = parts[i];
			if (part.length() == 0) {
				continue;
			} else if (i == 0) {
				if (xml.charAt(0) != '<') {
					sb.append(part.toString());
					sb.append('\n');
					continue;
				}
			}

			part = "<" + part.trim();

			if (!part.startsWith("</")) {
				sb.append(repeat(" ", 6));

				sb.append(repeat("  ", level));
				sb.append(part);
				sb.append("\n");

				level++;
			} else if (part.startsWith("<")) {
				// The character before the trailing newline shows whether the previous line ended
				// with a tag.
				if (sb.charAt(sb.length() - 2) == '>') {
					level--;

					sb.append(repeat(" ", 6));

					sb.append(repeat("  ", level));
					sb.append(part);
					sb.append("\n");
				} else {
					sb.delete(sb.length() - 1, sb.length());
					sb.append(part);
					sb.append("\n");
					level--;
				}
			}

			// A self-closing tag opens no nesting level, so the increment above is undone.
			if (sb.toString().trim().endsWith("/>")) {
				level--;
			}
		}
		return sb.toString();
	}

	private static void logDebug(String pattern, Object... args) {
		if (!Config.isDebugEnabled()) {
			return;
		}

		String line = String.format(pattern, args);
		logLine(Log.DEBUG, line);

	}

	private static void writeExceptionLog(Throwable e) {
		if (!Config.isDebugEnabled()) {
			return;
		}

		String h = String.format("%d:%s", Thread.currentThread().getId(),
				e.getMessage());
		if (Config.isDebugEnabled()) {
			Log.w(TAG, e);
		}

		if (!logFileEnabled) {
			return;
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(logFile, true);
			e.printStackTrace(new PrintStream(fos));
			String content = String.format("time:%s \n", currentTime());
			fos.write(content.getBytes());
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

	private static void logWarn(String pattern, Object... args) {
		if (!Config.isDebugEnabled()) {
			return;
		}

		String line = String.format(pattern, args);
		logLine(Log.ERROR, line);

	}

	/**
	 * Writes the stack trace followed by a time line; it checks only logFileEnabled, so callers
	 * must do the debug-mode check.
	 */
	private static void appendExceptionLog(Throwable e) {
		if (!logFileEnabled) {
			return;
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(logFile, true);
			e.printStackTrace(new PrintStream(fos));
			String content = String.format("time:%s \n", currentTime());
			fos.write(content.getBytes());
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


	private static void logError(String pattern, Object... args) {
		if (!Config.isDebugEnabled()) {
			return;
		}

		String line = String.format(pattern, args);
		logLine(Log.INFO, line);

	}

	public static void logVerbose(String pattern, Object... args) {
		if (!Config.isDebugEnabled()) {
			return;
		}

		String line = String.format(pattern, args);
		logLine(Log.WARN, line);

	}

	/**
	 * Log arguments of a method
	 */
	private static void logArgs(Object... args) {
		if (!Config.isDebugEnabled()) {
			return;
		}

		StringBuilder sb = new StringBuilder();
		for (int i = 0, length = args.length; i < length; i++) {
			sb.append("arg[").append(i).append("]:");
			sb.append(args[i]).append(",\t");
		}
		logLine(Log.INFO, sb.toString());

	}

	public static void logAndCount(String content) {
		if (!Config.isDebugEnabled()) {
			return;
		}

		// Adds the content length minus 7, so 20 characters add 13.
		bytesLogged += content.length() - 7;
		String t = String.format("%d:%s", Thread.currentThread().getId(),
				content);
		appendToFile(t);
	}

	/**
	 * Append log to file
	 * 
	 */
	private static void appendToFile(String msg) {
		if (!Config.isDebugEnabled()) {
			return;
		}

		if (!logFileEnabled) {
			return;
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(logFile, true);
			// Each entry is a time header line followed by the message on a tab-indented line.
			String content = String.format("time:%s \n\t%s\n", currentTime(), msg);
			fos.write(content.getBytes());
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

	/**
	 * Returns Date.toString of the current instant in the default time zone; the lock keeps
	 * concurrent callers, including TLog, from interleaving the set and the read.
	 */
	static String currentTime() {
		synchronized (calendar) {
			calendar.setTimeInMillis(System.currentTimeMillis());
			return calendar.getTime().toString();
		}
	}

	/**
	 * Describe the stack frame at the given depth.
	 */
	private static String describeCaller(int offset) {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		// The index is clamped to the last frame, and the result reads
		// [threadId]SimpleClassName.method(line).
		StackTraceElement element = elements[Math.min(offset,
				elements.length - 1)];

		String className = element.getClassName();
		className = className.substring(className.lastIndexOf(".") + 1);
		CharSequence s = String.format("[%d]%s.%s(%d)", Thread.currentThread()
				.getId(), className, element.getMethodName(), element
				.getLineNumber());
		return s.toString();
	}
}
