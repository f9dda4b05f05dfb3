/*
 * Holds one static method, noop, whose body is empty.
 */
package com.meltavex.mini.utils;

public final class CLog {
	// 空操作
	public static void noop() {
	}
}
