/*
 * Playback callbacks from SoundPlayer, most of them carrying the URL of the clip concerned;
 * togglePlay also sends onPlayStartFailed after a successful pause.
 */
package com.meltavex.mini.android.music.ugc.audio;

/**
 * 内部接口回调（状态变化 1.播放 2.暂停 3.播放停止）
 * 
 */
public interface SoundPlayer$SoundPlayListerner {
	public void onPlayStop(String url);

	public void onPlayLoading(String url);

	public void onPlayStartFailed(String url);

	public void onPlayStarted(String url);

	public void onPlayPause();

	public void onPlayResume();

	public void onPlayFinished(String url);

	public void onProgress(String url, float percent);
}
