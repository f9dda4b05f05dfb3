/*
 * Debug logging that appends timestamped text to talk_net_log.txt on external storage, gated on
 * Config.isDebugEnabled at every public entry. The static block creates the directory and file
 * once and records in logFileReady whether the file exists; file writers check that flag. Message
 * loggers format the text, add the thread id in logFormatted and append through writeToFile.
 * Throwable loggers send the stack trace to logcat and append it to the same file. TLog also uses
 * currentTime.
 */
package com.meltavex.mini.android.network.talk.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.TimeZone;

/**
 * 调试日志,仅在 Config.isDebugEnabled() 时写入 talk_net_log.txt.
 */
public final class T
{
	private static String TAG = "talk_log";
	private static String PACKAGE_NAME = "com.meltavex.mini.android";
	private static File logFile;
	private static long logSize;
	static final Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
	static
	{

		// With TAG and PACKAGE_NAME this resolves to the same cache/talk_log directory that TLog
		// writes its daily files into.
		String dirPath = Environment.getExternalStorageDirectory().getPath()
				+ "/Android/data/" + PACKAGE_NAME + "/cache/" + TAG + "/";
		File dir = new File(dirPath);
		if (!dir.exists())
		{
			dir.mkdirs();
		}
		logFile = new File(dirPath + "/talk_net_log.txt");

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
		// logFileReady is declared further down without an initializer, so the value set here
		// during class initialization is kept. It is not rechecked if the file is later deleted.
		logFileReady = logFile.exists();
		logSize = 0L;
	}

	/**
	 * 记录错误信息
	 * 
	 * @param format
	 * @param args
	 */
	@SuppressWarnings("unused")
	private static void logError(String format, Object... args)
	{
		if (Config.isDebugEnabled())
		{
			String message = String.format(format, args);
			logFormatted(Log.ERROR, message);
		}
	}

	/** 记录警告信息 **/
	public static void logWarn(String format, Object... args)
	{
		if (Config.isDebugEnabled())
		{
			String message = String.format(format, args);
			logFormatted(Log.WARN, message);
		}
	}

	/** 记录输出信息 **/
	@SuppressWarnings("unused")
	private static void logInfo(String format, Object... args)
	{
		if (Config.isDebugEnabled())
		{
			String message = String.format(format, args);
			logFormatted(Log.INFO, message);
		}
	}

	@SuppressWarnings("unused")
	private static void logDebug(String format, Object... args)
	{
		if (Config.isDebugEnabled())
		{
			String message = String.format(format, args);
			logFormatted(Log.DEBUG, message);
		}
	}

	/** 记录调试信息 **/
	public static void logVerbose(String format, Object... args)
	{
		if (Config.isDebugEnabled())
		{
			String message = String.format(format, args);
			logFormatted(Log.VERBOSE, message);
		}
	}

	/** 记录异常和保存异常到日志文件 **/
	public static void logThrowable(Throwable throwable)
	{
		if (Config.isDebugEnabled())
		{
			String message = String.format("%d:%s", Thread.currentThread().getId(),
					throwable.getMessage());
			if (Config.isDebugEnabled())
			{

				Log.w(TAG, throwable);
				writeThrowableToFile(throwable);
			}
		}
	}

	/**
	 * 记录各参数的值
	 * 
	 * @param args
	 */
	@SuppressWarnings("unused")
	private static void logArgs(Object... args)
	{
		if (Config.isDebugEnabled())
		{
			// The assert only runs when the VM has assertions enabled.
			assert (args != null);

			StringBuilder builder = new StringBuilder();
			int index = 0;

			for (Object obj : args)
			{
				// Produces, for example, arg[0]:a,\targ[1]:7,\t for the arguments a and 7, logged
				// at INFO priority, which logFormatted ignores.
				builder.append("arg[").append(index).append("]:").append(obj).append(",\t");
				++index;
			}

			logFormatted(Log.INFO, builder.toString());
		}
	}

	/**
	 * 按标签缩进格式化 xml 字符串
	 * 
	 * @param xml
	 * @return
	 */
	@SuppressWarnings("unused")
	private static String format(String xml)
	{
		// Splitting on < gives one piece per tag. Each tag goes on its own line, indented by 6
		// spaces plus 2 per depth, and a closing tag that follows text is pulled back onto that
		// text's line. For <a><b>x</b></a> the lines are "      <a>", "        <b>x</b>" and "
		// </a>".
		StringBuilder builder = new StringBuilder();
		String[] items = xml.split("<");
		int tablen = 0;
		for (int i = 0; i < items.length; ++i)
		{
			String item = items[i];
			if (item.length() == 0)
			{
				continue;
			}
			// 第一个"<"之前的文本原样输出
			if (0 == i && xml.charAt(0) != '<')
			{
				builder.append(item).append('\n');
				continue;
			}
			item = "<" + item.trim();

			if (!item.startsWith("</"))
			{
				builder.append(repeat(" ", 6));
				builder.append(repeat("  ", tablen));
				builder.append(item);
				builder.append("\n");
				tablen++;
			} else if (item.startsWith("<"))
			{
				// If the previous line ends in >, that line was a tag with no text after it, so
				// the closing tag gets its own line one level out. Otherwise the trailing newline
				// is deleted so the closing tag joins the text.
				if (builder.charAt(builder.length() - 2) == '>')
				{
					tablen--;
					builder.append(repeat(" ", 6));
					builder.append(repeat("  ", tablen));
					builder.append(item);
					builder.append("\n");
				} else
				{
					builder.delete(builder.length() - 1, builder.length());
					builder.append(item);
					builder.append("\n");
					tablen--;
				}
			}

			// A self-closing tag such as <c/> raised the depth when it was printed as an opening
			// tag, so the depth is lowered again here.
			if (builder.toString().trim().endsWith("/>"))
			{
				tablen--;
			}
		}

		return builder.toString();
	}

	/**
	 * 输出异常并保存到日志文件
	 * 
	 * @param throwable
	 */
	@SuppressWarnings("unused")
	private static void logThrowableToFile(Throwable throwable)
	{
		if (Config.isDebugEnabled())
		{
			String message = String.format("%d:%s", Thread.currentThread().getId(),
					throwable.getMessage());

			// Does in one method what logThrowable and writeThrowableToFile do together, with the
			// same file layout: the stack trace first, then a time line.
			Log.w(TAG, throwable);
			if (logFileReady)
			{
				FileOutputStream out = null;
				try
				{
					out = new FileOutputStream(logFile, true);
					PrintStream print = new PrintStream(out);
					throwable.printStackTrace(print);
					String time = String.format("time:%s \n", currentTime());
					out.write(time.getBytes());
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

	/**
	 * logFileReady变量是判断logFile是否存在
	 */
	private static Boolean logFileReady;

	/**
	 * Has no debug check of its own and relies on the caller's check; open, write and close errors
	 * are all swallowed.
	 */
	private static void writeThrowableToFile(Throwable throwable)
	{
		if (logFileReady)
		{
			FileOutputStream out = null;
			try
			{
				out = new FileOutputStream(logFile, true);
				PrintStream print = new PrintStream(out);
				throwable.printStackTrace(print);
				String time = String.format("time:%s \n", currentTime());
				out.write(time.getBytes());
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

	/**
	 * 记录信息到日志文件.
	 * 
	 * @param message
	 */
	public static void logMessage(String message)
	{
		if (Config.isDebugEnabled())
		{
			logSize += message.length() - 7L;
			writeToFile(String.format("%d:%s", Thread.currentThread().getId(), message));
		}
	}

	/**
	 * 将日志信息写入到日志文件中.
	 * 
	 * @param message
	 *            写入日志的文本
	 */
	private static void writeToFile(String message)
	{
		if (Config.isDebugEnabled() && logFileReady)
		{
			FileOutputStream out = null;
			try
			{
				// Each call reopens the file in append mode and closes it, so no handle stays open
				// between entries. An entry is "time:<date> ", a newline, a tab and then
				// threadId:message.
				out = new FileOutputStream(logFile, true);
				out.write(String.format("time:%s \n\t%s\n", currentTime(),
						message).getBytes());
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

	/**
	 * 取调用栈中指定位置的类名、方法名和行号
	 * 
	 * @param callerIndex
	 * @return
	 */
	private static String getCallerInfo(int callerIndex)
	{
		StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
		StackTraceElement element = stackTraceElements[Math.min(callerIndex,
				stackTraceElements.length - 1)];
		String className = element.getClassName();
		className = className.substring(className.lastIndexOf(".") + 1);

		return String.format("[%d]%s.%s(%d)", Thread.currentThread().getId(), className,
				element.getMethodName(), element.getLineNumber());
	}

	/**
	 * 加上线程号后写入日志文件,priority 不参与输出.
	 * 
	 * @param priority
	 * @param message
	 */
	private static void logFormatted(int priority, String message)
	{
		if (Config.isDebugEnabled())
		{
			writeToFile(String.format("%d:%s", Thread.currentThread().getId(), message));
		}
	}

	static String currentTime()
	{
		// Calendar is not thread-safe, so the shared instance is locked while it is set and read.
		// Date.toString gives day of week, month, day, time, zone and year.
		synchronized (calendar)
		{
			calendar.setTimeInMillis(System.currentTimeMillis());
			return calendar.getTime().toString();
		}
	}

	private static String repeat(String s, int count)
	{
		StringBuilder builder = new StringBuilder();
		int i = 0;
		while (i < count)
		{
			builder.append(s);
			++i;
		}

		return builder.toString();
	}
}
