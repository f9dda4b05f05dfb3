/*
 * Download handler for the background prefetch. On success it moves the temp file into the cache
 * keyed by the model's gifUrl, and it posts no reload, so no view is redrawn.
 */
package com.meltavex.mini.android.profile;

import com.meltavex.mini.android.view.apng.assist.ApngDownloadUtil;
import com.meltavex.newnet.FileHttpResponseHandler;

import java.io.File;

// 下载成功后将APNG文件移入缓存
class HonorWallFragment$8$1 extends FileHttpResponseHandler {
	private HonorWallFragment$8 task;
	private String localPath;

	private void cacheApng() {
		ApngDownloadUtil.moveToCache(new File(localPath), task.honorModel.gifUrl);
	}

	@Override
	public final void onSuccess(Object obj) {
		ApngDownloadUtil.moveToCache(new File(localPath), task.honorModel.gifUrl);
	}

	HonorWallFragment$8$1(HonorWallFragment$8 task, String localpath) {
		super();
		this.task = task;
		localPath = localpath;
	}
}
