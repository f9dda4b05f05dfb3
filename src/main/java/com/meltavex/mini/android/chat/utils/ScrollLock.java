/*
 * Class with no members whose static initializer allocates a single Object when the class loads.
 */
package com.meltavex.mini.android.chat.utils;

public class ScrollLock {

	static {
		new Object();
	}
}
