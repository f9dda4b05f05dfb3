package com.meltavex.mini.android.video.editvideoplayer;

/**
 * STOP is the paused state; FINISHED is the initial state and ends both playback loops.
 */
public enum VideoState {
	/**
	 * 播放中
	 */
	PLAYING,
	/**
	 * 停止
	 */
	STOP,
	/**
	 * 完成
	 */
	FINISHED
}
