/*
 * Callbacks a download task reports through, each receiving the task's DownloadBaseInfo.
 */
package com.meltavex.mini.android.downloadWithNotify;

/**
 * 下载结果回调接口，针对下载任务需要进行任务下载进度、结果监听的对象可实现此接口。
 */
public interface OnFileDownloadListener
{
    /**
     * 任务准备开始下载时回调
     */
    void onStart(DownloadBaseInfo info);

    /**
     * 任务正在进行下载时时回调
     */
    void onProgress(DownloadBaseInfo info, int percent, int current);

    /**
     * 任务下载成功时回调
     */
    void onComplete(DownloadBaseInfo info);

    /**
     * 任务下载失败时回调
     */
    void onFailed(DownloadBaseInfo info);

	/**
	 * Error callback that also receives a text tip alongside the task info.
	 */
	void onError(DownloadBaseInfo info, String tip);
}
