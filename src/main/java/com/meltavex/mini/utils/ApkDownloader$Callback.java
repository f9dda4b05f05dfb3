/*
 * Hooks for the downloader: shouldAbort decides whether each problem cancels the task, and
 * onFinished reports completion.
 */
package com.meltavex.mini.utils;

public interface ApkDownloader$Callback {

	public void onFinished();

	public boolean shouldAbort();
}
