package com.meltavex.mini.android.view.apng.imageaware;

/**
 * apngsurfaceview的回调接口
 */
public interface ApngSurfaceView$AnimationListener {

	/**
	 * 普通item开始播放
	 */
	void onItemStart();

	/**
	 * 结束
	 */
	void onItemEnd();

	/**
	 * 所有队列中的项目已经播放完成了
	 */
	void onQueueEmpty();

}
