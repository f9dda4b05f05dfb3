/*
 * Callback with a single no-argument tab-click method.
 */
package com.meltavex.mini.android.newsfeed.view;

public interface TabClickInterface {
	public abstract void onTabClick();
}
