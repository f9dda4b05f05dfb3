/*
 * Answers isActive with the owning task's active flag, so the request reflects whether that task
 * is still active.
 */
package com.meltavex.mini.android.live.giftanim;

import com.meltavex.newnet.IRequestHost;

class DownloadTask$2 implements IRequestHost {
	private final DownloadTask task;

	DownloadTask$2(DownloadTask downloadTask) {
		task = downloadTask;
	}

	@Override
	public final boolean isActive() {
		return task.active;
	}
}
