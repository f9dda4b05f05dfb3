/*
 * Three private static ints mark an undefined (-1), no (0) and yes (1) state.
 */
package com.meltavex.mini.android.utils;

public final class Variables$BooleanType {
	private static int undefined = -1;
	private static int no = 0;

	private static int yes = 1;
}
