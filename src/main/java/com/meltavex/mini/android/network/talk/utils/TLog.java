/*
 * Appends timestamped messages to a per-day, per-user file in the same cache/talk_log directory
 * that T uses. The static block sets currentDate before createLogFile, because the file name is
 * built from it and from TalkManager's user id. Before every write, save checks whether the date
 * or the expected file name has changed and, if so, creates a new file.
 */
package com.meltavex.mini.android.network.talk.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.meltavex.mini.android.network.talk.TalkManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;

/**
 * 记录信息到日志文件.
 * 
 * 默认以天为单位日志轮转
 * 
 */
public class TLog
{
	/** 日志文件目录 **/
	private static String logDirectory;
	/** 记录数据文件 **/
	private static File logFile;
	/** 记录当前日志文件时间 **/
	private static String currentDate;

	private static Boolean logFileReady;

	static
	{
		currentDate = getDate();
		logDirectory = Environment.getExternalStorageDirectory().getPath()
				+ "/Android/data/com.meltavex.mini.android/cache/talk_log/";
		File dir = new File(logDirectory);
		if (!dir.exists())
		{
			dir.mkdirs();
		}

		createLogFile();
	}

	public static File getLogDirectory()
	{
		return new File(logDirectory);
	}

	private static void createLogFile()
	{
		String logDir = logDirectory;
		String date = currentDate;
		String logFileName = getFileName(date);
		String logFilePath = logDir + "/" + logFileName;

		logFile = new File(logFilePath);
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
		logFileReady = logFile.exists();
	}

	/**
	 * 对日志进行检查,按天进行日志切割
	 */
	private static void rotateLogFileIfNeeded()
	{
		String date = getDate();
		if (!TextUtils.isEmpty(currentDate) && currentDate.equals(date) && logFile.exists())
		{
			return;
		} else
		{
			currentDate = date;
			// 说明需要记录到下一天的日志文件中
			createLogFile();
		}
	}

	/**
	 * 输出调试日志,并把格式化后的信息保存到当天的日志文件.
	 * 
	 * @param format
	 * @param args
	 */
	public static void log(String format, Object... args)
	{
		T.logVerbose(format, args);
		// The message also goes through T.logVerbose, which writes to talk_net_log.txt only in
		// debug mode. The save here happens whatever the debug flag is, whenever the last created
		// file existed.
		if (logFileReady && !TextUtils.isEmpty(format))
		{
			save(String.format(format, args));
		}
	}

	/**
	 * 获取当前时间
	 * 
	 * @return
	 */
	private static String getDate()
	{
		// A new SimpleDateFormat per call avoids sharing a formatter that is not thread-safe. The
		// zero-padded year_month_day string changes only at local midnight.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd");
		return sdf.format(System.currentTimeMillis());
	}

	private final static String getFileName(String date)
	{
		return "talk_log_" + TalkManager.INSTANCE.getUserId() + "_" + date + ".txt";
	}

	public static void save(String message)
	{
		if (!TextUtils.isEmpty(message))
		{
			String date = getDate();
			// A missing file, a new day or a user id that no longer matches the file name all lead
			// to createLogFile. Unlike rotateLogFileIfNeeded, this check also compares the file
			// name.
			if (!TextUtils.isEmpty(currentDate) && currentDate.equals(date) && logFile.exists()
					&& logFile.getName().equals(getFileName(date)))
			{
			} else
			{
				currentDate = date;
				// 说明需要记录到下一天的日志文件中
				createLogFile();
			}

			FileOutputStream out = null;
			try
			{
				out = new FileOutputStream(logFile, true);
				// Unlike T's entries, this line has no thread id; failures to open or write the
				// file are swallowed.
				out.write(String.format("time:%s \n\t%s\n",
						T.currentTime(), message).getBytes());
			} catch (FileNotFoundException e)
			{
			} catch (IOException e)
			{
			} finally
			{
				if (out != null)
				{
				    try
                    {
                        out.close();
                    } catch (IOException e)
                    {
                    }
				}
			}
		}
	}
}
