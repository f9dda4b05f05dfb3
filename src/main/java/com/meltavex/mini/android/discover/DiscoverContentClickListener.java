/*
 * Callback fired when a discover content item of type T is clicked.
 */
package com.meltavex.mini.android.discover;

public interface DiscoverContentClickListener <T> {
	public void onContentClicked(T contentModel);
}
