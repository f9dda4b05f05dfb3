/*
 * Turns the network callbacks for one DownloadTask's file into calls on that task's listener.
 * Start and progress are reported only to listeners that are OnApngDownloadFileListener. A success
 * with a file becomes onSaved, and a failure or a null file becomes onSaveFailed, both given the
 * task's info and savePath.
 */
package com.meltavex.mini.android.live.giftanim;

import com.meltavex.mini.android.live.giftanim.allGiftFileController.OnApngDownloadFileListener;
import com.meltavex.mini.android.utils.Methods;
import com.meltavex.newnet.FileHttpResponseHandler;

import java.io.File;

class DownloadTask$1 extends FileHttpResponseHandler {
	private final DownloadTask task;
	
	DownloadTask$1(DownloadTask downloadTask) {
		task = downloadTask;
	}

	private void onDownloadError(Throwable arg0, File file) {
		super.onFailure(arg0, file);
		Methods.logInfo("GiftApngAnimManager", "下载" + task.info.name + ":"
				+ arg0.getMessage());
		if (task.listener != null) {
			task.listener.onSaveFailed(task.info, task.savePath);
		}
	}

	private void onDownloadSuccess(File file) {
		if (file == null) {
			if (task.listener != null) {
				task.listener.onSaveFailed(task.info, task.savePath);
			}
			return;
		}
		if (task.listener != null) {
			task.listener.onSaved(task.info, task.savePath);
		}

	}

	@Override
	public final void onFailure(Throwable arg0, Object arg1) {
		// arg1 is cast to File, so any other type throws before the listener hears of the failure.
		super.onFailure(arg0, (File) arg1);
		Methods.logInfo("GiftApngAnimManager", "下载" + task.info.name + ":"
				+ arg0.getMessage());
		if (task.listener != null) {
			task.listener.onSaveFailed(task.info, task.savePath);
		}
	}

	@Override
	public final void onProgress(int curSize, int sumSize) {
		// Only the current size is passed on; sumSize is dropped.
		if (task.listener != null && task.listener instanceof OnApngDownloadFileListener) {
			((OnApngDownloadFileListener) task.listener).onDownloadProgress(curSize);
		}
	}


	@Override
	public final void onStart() {
		super.onStart();
		// onFileDownloaded is called here, when the download begins, not when it ends.
		if (task.listener != null && task.listener instanceof OnApngDownloadFileListener) {
			((OnApngDownloadFileListener) task.listener).onFileDownloaded(task.info);
		}
	}

	@Override
	public final void onSuccess(Object arg0) {
		File file = (File) arg0;
		// A success callback without a file is reported as a failed save.
		if (file == null) {
			if (task.listener != null) {
				task.listener.onSaveFailed(task.info, task.savePath);
			}
			return;
		}
		if (task.listener != null) {
			task.listener.onSaved(task.info, task.savePath);
		}

	}
}
