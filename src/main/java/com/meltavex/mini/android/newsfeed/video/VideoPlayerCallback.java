package com.meltavex.mini.android.newsfeed.video;

public interface VideoPlayerCallback {
	int STATE_PREPARED = 0;// prepared
	int STATE_DURATION = 1;// duration available
	int STATE_COMPLETED = 2;// completed
	int STATE_BUFFER_START = 3;// buffering start
	int STATE_BUFFER_END = 4;// buffering stop
	int STATE_ERROR = 5;// error
	/**
	 * VideoKSYPlayer never dispatches STATE_PROGRESS.
	 */
	int STATE_PROGRESS = 6;// update position
	int STATE_RELEASED = 7;// released

	/* player state changed */
	void onStateChanged(int state);
}
