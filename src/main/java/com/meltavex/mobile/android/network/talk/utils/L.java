/*
 * Logging helpers with a printf-style interface: the public log and f entry points both forward to
 * logInfo, which runs the pattern and arguments through String.format, so a pattern whose
 * specifiers do not match its arguments throws there.
 */
package com.meltavex.mobile.android.network.talk.utils;

/**
 * Convenient log methods
 */
public final class L
{
	private static String TAG = "cylog";

	private L()
	{

	}

	private static void logRaw(int level, String content)
	{
	}

	public static void logInfo(String pattern, Object... args)
	{
		String s = String.format(pattern, args);
	}

	/**
	 * Same as logInfo; callers use both names.
	 */
	public static void log(String pattern, Object... args)
	{
		logInfo(pattern, args);
	}

	public static void f(String pattern, Object... args)
	{
		logInfo(pattern, args);
	}

	private static void logDebug(String pattern, Object... args)
	{

		String s = String.format(pattern, args);
	}

	private static void logWarn(String pattern, Object... args)
	{

		String s = String.format(pattern, args);
	}

	private static void logError(String pattern, Object... args)
	{

		String s = String.format(pattern, args);
	}

	private static void logVerbose(String pattern, Object... args)
	{

		String s = String.format(pattern, args);
	}

}
