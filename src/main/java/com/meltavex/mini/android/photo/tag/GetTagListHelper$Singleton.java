/*
 * Holds the single GetTagListHelper, which is created when getInstance first touches this holder
 * class.
 */
package com.meltavex.mini.android.photo.tag;

class GetTagListHelper$Singleton {
	public static final GetTagListHelper instance = new GetTagListHelper();

	private GetTagListHelper$Singleton() {
	}
}
