/*
 * Non-instantiable holder class whose static initializer builds one Random on first load.
 */
package com.meltavex.mini.android.friends.at.view;

import java.util.Random;

public final class MathUtils {
	static {
		new Random();
	}

	private MathUtils() {
	}
}
