package com.meltavex.mini.android.music.ugc.model;

/**
 * 语音播放的观察者
 */
public interface AudioObserver {

	/**
	 * 语音开始播放
	 */
	public void onPlayStart();

	/**
	 * 获取观察者关联的语音id
	 */
	public long getObservedVoiceId();

	/**
	 * 语音停止播放
	 */
	public void onPlayStop();

	/**
	 * 语音播放完成
	 */
	public void onPlayComplete();

}
