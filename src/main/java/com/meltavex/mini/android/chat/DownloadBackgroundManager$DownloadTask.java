/*
 * Runnable for one background download, executed by DownloadBackgroundManager's thread pool. run()
 * downloads info.url into savePath + ".tmp" with resume enabled. Callbacks go to the $1 handler,
 * and task state is read through the $2 host.
 */
package com.meltavex.mini.android.chat;

import com.meltavex.newnet.FileHttpResponseHandler;
import com.meltavex.newnet.IRequestHost;
import com.meltavex.newnet.http.FileDownloader;

public class DownloadBackgroundManager$DownloadTask implements Runnable 
{
	public DownloadBackgroundBaseInfo info;
	private boolean paused;
	/**
	 * Package-visible, so the $1 handler reads it directly and must check it for null.
	 */
	OnBackgroundDownloadListener listener;
	public int progress;
	private FileHttpResponseHandler responseHandler;
	private IRequestHost requestHost;
	/**
	 * Read by the $2 host's isActive; cancel() sets it to false.
	 */
	public boolean active = true;
	/**
	 * Reference the $1 handler passes to DownloadBackgroundManager.removeTask.
	 */
	DownloadBackgroundManager$DownloadTask self = this;

	
	public DownloadBackgroundManager$DownloadTask(DownloadBackgroundBaseInfo info,OnBackgroundDownloadListener listener,boolean paused) 
	{
		this.info = info;
		this.listener = listener;
		responseHandler = new DownloadBackgroundManager$DownloadTask$1(this);
		requestHost = new DownloadBackgroundManager$DownloadTask$2(this);
	}

	public final void setListener(OnBackgroundDownloadListener listener) {
		this.listener = listener;
	}

	private void cancel() 
	{
		active = false;
	}

	private void init() 
	{
		// Replaces both the handler and the host with fresh instances bound to this task.
		responseHandler = new DownloadBackgroundManager$DownloadTask$1(this);
		requestHost = new DownloadBackgroundManager$DownloadTask$2(this);
	}

	//创建任务
	@Override
	public void run() 
	{
		FileDownloader.downloadWithResume(info.url,info.savePath + ".tmp", responseHandler, requestHost,true);
	}

}
