package com.meltavex.mini.android.newsfeed.video;

/**
 * 通用视频播放相关操作接口
 */
public interface VideoPlayer {
	/**
	 * 暂停播放
	 */
	void pause();

	/**
	 * 释放资源
	 */
	void release();

	/**
	 * 开始播放
	 */
	void start();

	/**
	 * 停止播放
	 */
	void stop();

	/**
	 * 判断是否是playing状态
	 */
	boolean isPlaying();

	/**
	 * 设置回调
	 */
	void setCallback(VideoPlayerCallback callback);
}
