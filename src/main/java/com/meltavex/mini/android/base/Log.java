/*
 * Takes the tag and message arguments of Android's v, e, i and d log calls and discards them.
 */
package com.meltavex.mini.android.base;

/**
 * 日志工具，所有方法均为空实现，不输出任何日志
 */
public class Log {
	public static void v(String tag, String message) {
	}

	public static void e(String tag, String message) {
	}

	public static void i(String tag, String message) {
	}

	public static void d(String tag, String message) {
	}
}
