/*
 * Lets a caller set and read a video layout mode and fullscreen state.
 */
package com.meltavex.mini.android.newsfeed.video;

public interface VideoLayoutListener {
	void setLayoutMode(int layoutMode);

	int getLayoutMode();

	void setFullscreen(boolean full);

	void onLayoutStarted();
}
