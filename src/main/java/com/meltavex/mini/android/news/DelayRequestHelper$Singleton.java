/*
 * Holds the single DelayRequestHelper, created when this holder class is first initialized.
 */
package com.meltavex.mini.android.news;

public class DelayRequestHelper$Singleton {
	public static final DelayRequestHelper instance;

	static {
		instance = new DelayRequestHelper();
	}
}
