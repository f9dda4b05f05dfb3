/*
 * Receives video events as an integer code plus an optional payload.
 */
package com.meltavex.mini.android.newsfeed.video;

public interface VideoObserver {
	void onVideoEvent(int event, Object obj);
}
