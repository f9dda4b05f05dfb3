/*
 * Process-wide singleton that runs background downloads on a fixed pool of three threads. It
 * tracks every started task in a synchronized list and allows only one task per savePath. A task
 * stays in the list until its response handler calls removeTask on success or failure. Until then,
 * startDownload rejects the same path and isDownloading reports it.
 */
package com.meltavex.mini.android.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadBackgroundManager 
{
	private final static String TAG = DownloadBackgroundManager.class
			.getSimpleName();
	
	private ExecutorService executor = null;//线程池
	
	public List<DownloadBackgroundManager$DownloadTask> tasks = null;//存放所有任务
	private static DownloadBackgroundManager instance;

	/**
	 * With three threads, a fourth concurrent download waits in the executor's queue until a
	 * thread frees up.
	 */
	private DownloadBackgroundManager() 
	{
		//创建一个线程池
		executor = Executors.newFixedThreadPool(3);
		//创建一个线程安全的ArrayList
		tasks = Collections.synchronizedList(new ArrayList<DownloadBackgroundManager$DownloadTask>());
	}

	public static DownloadBackgroundManager getInstance() 
	{
		//如果单例类等于空，则重新创建一个
		if (instance == null) 
		{
			instance = new DownloadBackgroundManager();
		}

		return instance;
	}

	//开始下载
	public final boolean startDownload(DownloadBackgroundBaseInfo info,OnBackgroundDownloadListener listener,boolean encrypt) 
	{
		//判断路径
		if (info.savePath==null) 
		{
			// A null info fails one step earlier, when info.savePath is read.
			throw new NullPointerException("Input parameter should not be null");
		}
		
		// Iterating a synchronizedList requires holding its lock, or a concurrent add or remove
		// can throw ConcurrentModificationException.
		synchronized (tasks) {
		Iterator<DownloadBackgroundManager$DownloadTask> iterator = tasks.iterator();
		while (iterator.hasNext()) 
		{
			DownloadBackgroundManager$DownloadTask task = iterator.next();
			// Paths are compared as exact strings, so two spellings of the same file count as
			// different.
			if (task.info.savePath.equals(info.savePath)) 
			{
				// A duplicate path starts nothing, and the listener is not called.
				return false;
			}
		}
		}
		
		DownloadBackgroundManager$DownloadTask task = new DownloadBackgroundManager$DownloadTask(info, listener, false);
		//向线程池添加任务
		tasks.add(task);
		executor.execute(task);
		// The listener must be non-null, because it is called without a check after the task is
		// already queued.
		listener.onBackgroundStart();
		return true;
	}
	//移除任务的方法
	public final void removeTask(DownloadBackgroundManager$DownloadTask task)
	{
		// DownloadTask does not override equals, so only the same task object is removed.
		tasks.remove(task);
	}
	//判断是否为下载
	public final boolean isDownloading(DownloadBackgroundBaseInfo info)
	{
		//判断路径
		if(info.savePath == null)
		{
			throw new NullPointerException();
		}
		
		// Holds the list's lock while iterating, as startDownload does.
		synchronized (tasks) {
		Iterator<DownloadBackgroundManager$DownloadTask> iterator = tasks.iterator();
		while(iterator.hasNext()){
			DownloadBackgroundManager$DownloadTask task = iterator.next();
			if(task.info.savePath.equals(info.savePath))
			{
				return true;
			}
		}
		}
		return false;
	}

}
