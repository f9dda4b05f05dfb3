/*
 * The subject side of voice playback: it names the voice it plays and sends notices of play,
 * pause, stop and error. The constants number its states, and none uses 2.
 */
package com.meltavex.mini.android.music.ugc.model;

/**
 * 抽象主题。
 */
public interface AudioSubject {
	public static int STATE_IDLE = 0;
	public static int STATE_PREPARING = 1;
	public static int STATE_PAUSED = 3;
	public static int STATE_STOPPED = 4;
	public static int STATE_PLAYING_LOCAL = 5;
	public static int STATE_PLAYING_REMOTE = 6;
	public static int STATE_ERROR = 7;

	public long getSubjectVoiceId();

	/**
	 * 通知语音开始播放
	 */
	public void notifyPlay();

	/**
	 * 通知语音停止播放。
	 */
	public void notifyPause();

	/**
	 * 通知语音播放完成。
	 */
	public void notifyStop();

	/**
	 * 通知播放出现异常，播放终止。
	 */
	public void notifyError();
}
