/*
 * Runs APNG downloads one at a time on a single background thread. download wraps one record in a
 * DownloadTask, and downloadAll wraps an array in a MultiDownloadTask. shutdown interrupts running
 * work through shutdownNow and drops the executor. After that isStopped is true, and new requests
 * are skipped without notice.
 */
package com.meltavex.mini.android.live.giftanim;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApngDownloadManager {

	private static final String TAG = "ApngDownloadManager";

	private ExecutorService executor = null;

	public ApngDownloadManager() {
		executor = Executors.newSingleThreadExecutor();
	}

	public final boolean download(ApngDownloadInfo info, String filePath,
			OnApngDownloadListener listener) {
		// Only filePath is checked; a null info or listener is passed on to the task.
		if (filePath == null) {
			throw new NullPointerException("Input parameter should not be null");
		}
		DownloadTask task = new DownloadTask(info, filePath, listener);
		if (!isStopped()) {
			executor.submit(task);
		}
		// Returns true even when the request was skipped because the manager is stopped.
		return true;
	}

	public final boolean downloadAll(ApngDownloadInfo[] infos,
			OnMultiApngDownloadListener listener) {
		MultiDownloadTask task = new MultiDownloadTask(infos, listener);
		if (!isStopped()) {
			executor.submit(task);
		}
		return true;
	}

	/**
	 * Destroy this download manager
	 */
	public final void shutdown() {
		if (executor != null && !executor.isShutdown()) {
			executor.shutdownNow();
			executor = null;
		}
	}

	public final boolean isStopped() {
		return (executor == null || executor.isShutdown());
	}
}
