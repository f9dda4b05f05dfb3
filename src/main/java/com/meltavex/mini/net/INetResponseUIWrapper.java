/*
 * Abstract response wrapper whose subclasses supply processOnUiThread; loading the class also
 * builds a main-looper Handler.
 */
package com.meltavex.mini.net;

import android.os.Handler;
import android.os.Looper;

public abstract class INetResponseUIWrapper extends INetResponseWrapper {
	static {
		new Handler(Looper.getMainLooper());
	}

	/**
	 * Does nothing; NoOpTask calls it as its whole task body.
	 */
	public static void noOp() {
	}

	public abstract void processOnUiThread();
}
